/*
 * Single-method contract for producing an HttpContent body on demand.
 */
package net.solbeno.say.api.util;

import com.google.api.client.http.HttpContent;

public interface SolbenoApiHttpContentBuilder {
    public HttpContent build();
}
