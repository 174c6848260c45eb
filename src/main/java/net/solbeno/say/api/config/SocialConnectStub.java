/*
 * Enum of account-related endpoint names, where each constant's toString returns its lowercase
 * name string.
 */
package net.solbeno.say.api.config;

public enum SocialConnectStub {
	VALIDATE("validate"), PASSWORD("password"), DELETE_ACCOUNT("deleteaccount"), EMAIL(
			"email"), REGISTER("register"), ACCOUNT("account"), WEBVIEW("webview");

	private String value;

	SocialConnectStub(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value;
	}
}
