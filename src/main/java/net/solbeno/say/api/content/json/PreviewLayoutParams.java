/*
 * Empty serializable type serving as ClickAction's preview layout parameters.
 */
package net.solbeno.say.api.content.json;

import java.io.Serializable;

public class PreviewLayoutParams implements Serializable {
}
