/*
 * Named section of a content type, paired with its stub string.
 */
package net.solbeno.say.api.config.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class Section implements Serializable {

	@Key("label")
	public String label;
	
	@Key("stub")
	public String stub;
	
}
