/*
 * Size limits for the icon, thumb, featured image and screenshot of a type. Only the screenshot
 * limit is read in getFields.
 */
package net.solbeno.say.api.config.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class ImageLimits implements Serializable{

	@Key("icon")
	public ImageLimit iconSizeLimit;
	
	@Key("thumb")
	public ImageLimit thumbSizeLimit;
	
	@Key("featured")
	public ImageLimit featuredImageSizeLimit;
	
	@Key("screenshot")
	public ImageLimit screenshotSizeLimit;
}
