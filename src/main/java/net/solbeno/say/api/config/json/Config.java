/*
 * Layout and filter settings for one content type, read from JSON; TypeDefinition reads the
 * package-private layout ids directly.
 */
package net.solbeno.say.api.config.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class Config implements Serializable{

	@Key("browse_type")
	int browseType;
	
	@Key("item_page_type")
	int itemPageType;
	
	@Key("default_filter")
	public String defaultFilter;
	
	@Key("path")
	public String path;
	
	@Key("remote_icon_path")
	public String iconPath;

}
