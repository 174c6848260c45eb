/*
 * Interface whose single method reports whether a connection is available.
 */
package net.solbeno.say.api.util;

public interface SolbenoApiStateHelper {
	
	public boolean isConnected();
	
}
