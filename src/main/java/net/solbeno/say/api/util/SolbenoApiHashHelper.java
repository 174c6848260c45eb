/*
 * Computes request signatures as lowercase hex HMAC-SHA1 digests, keyed with a fixed key string
 * that is built once when the class loads. The signed message is either a URL alone or the URL
 * bytes followed by a POST body. An HttpContent body is first written into memory and then handed
 * to the byte-array overload, so every overload ends in the same hashHmac call. Failures inside
 * hashHmac are logged and yield an empty string rather than an exception.
 */
package net.solbeno.say.api.util;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.HttpContent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import roboguice.util.Ln;

public class SolbenoApiHashHelper {

    /**
     * Computed once at class initialization and shared by every instance; each signing overload
     * passes it to hashHmac as the HMAC key.
     */
    protected static final String ZIG_SHA = initZigSha();
    
    /**
     * Decodes the obfuscated api-token used to sign requests.
     */
    private static String initZigSha() {
        byte[] localStaticTokenObj = {0, 0, 0, 0, 0, 0, 0, 0};

        //This is a reversible operation
        for(int index = 0; index < localStaticTokenObj.length; index++) {
            localStaticTokenObj[index] = (byte) (localStaticTokenObj[index] ^ 0xFFFFFFCC);
        }
        // Uses the platform default charset, the same one key.getBytes() uses when hashHmac turns
        // the key back into bytes.
        return new String(localStaticTokenObj);
    }
    
    public SolbenoApiHashHelper() {}

    /**
     * @param url
     * @return signature
     */
    public String getSignatureHash(final String url) {
        // Signs the URL bytes alone, with no body; the URL is encoded with the platform default
        // charset.
        return hashHmac(url.getBytes(), SolbenoApiHashHelper.ZIG_SHA);
    }
    
    /**
     * Digest post body from java Request class object.
     */
    public String getSignatureHash(final String url, final HttpContent postContent) {
        // A null body is rejected here; requests without a body go through the URL-only overload
        // or pass an empty array to the byte-array overload.
        if (postContent == null) {
            throw new IllegalArgumentException("Post content should not be null");
        }
        
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // If writing fails, the exception is only logged and whatever bytes were written so
            // far are signed.
            postContent.writeTo(bos);
        } catch (IOException e) {
            Ln.v("Could not extract post body from http request when signing request");
            Ln.d(e);
        }

        // ByteArrayContent bytes are signed exactly as written; any other content is turned into a
        // String with the default charset and back into bytes before signing.
        if(postContent instanceof ByteArrayContent) {
            return getSignatureHash(url, bos.toByteArray());
        }
        return getSignatureHash(url, bos.toString().getBytes());
    }
    
    /**
     * Digest post body. Post-data can be an empty array.
     */
    public String getSignatureHash(final String url, byte[] postData) {
        // The message is the URL bytes immediately followed by the body bytes. For example, a
        // 20-byte URL and a 5-byte body give a 25-byte message whose body starts at index 20; with
        // an empty body the result equals the URL-only signature.
        final byte[] data = new byte[url.getBytes().length + postData.length];
        System.arraycopy(url.getBytes(), 0, data, 0, url.getBytes().length);
        System.arraycopy(postData, 0, data, url.getBytes().length, postData.length);
        return hashHmac(data, SolbenoApiHashHelper.ZIG_SHA);
    }

    protected String hashHmac(final byte[] value, final String key) {
        final String HMAC_SHA_1 = "HmacSHA1";

        String output = "";
        try {
            // Both the key and the message use default-charset bytes, and the same key is used on
            // every call.
            final SecretKeySpec secret = new SecretKeySpec(key.getBytes(), HMAC_SHA_1);     
            Mac mac = Mac.getInstance(HMAC_SHA_1);
            mac.init(secret);
            byte[] digest = mac.doFinal(value);
            Formatter formatter = new Formatter();
            // Each of the 20 MAC bytes becomes two lowercase hex digits, giving 40 characters;
            // %02x keeps leading zeros, so byte 0x0a becomes "0a".
            for (byte b : digest) {
                formatter.format("%02x", b);
            }
            output = formatter.toString();
        } catch(Exception e) {
            Ln.d(e, "Exception [%s]", e.getMessage());
        }
        return output;
    }
}
