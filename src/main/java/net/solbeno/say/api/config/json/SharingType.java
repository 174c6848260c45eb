/*
 * One sharing option read from JSON: its label, MIME type and icon name, flags that turn on the
 * subject, the item or the text, and the subject and text strings. TypeDefinition looks these
 * entries up by their icon value.
 */
package net.solbeno.say.api.config.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class SharingType implements Serializable {

	@Key("label")
	public String label;

	@Key("mime_type")
	public String mimeType;

	@Key("icon")
	public String icon;

	@Key("enable_subject")
	public boolean enableSubject;

	@Key("subject")
	public String subject;

	@Key("enable_item")
	public boolean enableItem;

	@Key("enable_text")
	public boolean enableText;

	@Key("text")
	public String text;

	@Key("description")
	public String description;
}
