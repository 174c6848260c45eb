/*
 * Display strings for one content type, such as its singular and plural names, read from JSON
 * keys.
 */
package net.solbeno.say.api.config.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class Translations implements Serializable {

	@Key("name")
	public String name;

	@Key("plural_name")
	public String pluralName;

	@Key("ctype_settings")
	public String ctypeSettings;

	@Key("rate_this_ctype")
	public String rateThisCtype;
}
