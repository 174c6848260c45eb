/*
 * Maximum width and height that cap requested screenshot sizes.
 */
package net.solbeno.say.api.config.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class ImageLimit implements Serializable{

	@Key("max_width")
	public int maxWidth;
	
	@Key("max_height")
	public int maxHeight;
}
