/*
 * Width and height pair read from JSON, used for thumb size.
 */
package net.solbeno.say.api.config.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class ImageSize implements Serializable {

	@Key("width")
	public int width;
	
	@Key("height")
	public int height;
	
}
