package net.solbeno.say.api.response;

import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.ObjectParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;

/**
 * Error response returned by the api, holding the error message and error code.
 */
public class SolbenoErrorResponse extends BaseJsonApiResponse {
    /**
     * The default parser of {@link JsonObjectParser} throws IllegalArguments and IO exceptions is case of invalid input format of the json-respons.
     * This parser falls back to using the raw response body as the error message.
     */
    public static class Parser implements ObjectParser {
        /**
         * Error code given when the body is not valid JSON. Callers can then tell a raw-text
         * message apart from a code sent by the server.
         */
        protected static final int UNKNOWN_ERROR_CODE = 0;
        
        protected JsonObjectParser jsonParser = new JsonObjectParser(new JacksonFactory());
        
        @Override
        public <T> T parseAndClose(InputStream in, Charset charset, Class<T> dataClass) throws IOException {
            // Accepts SolbenoErrorResponse or any supertype of it, such as Object, because the
            // result is cast to T without a check.
            if(!dataClass.isAssignableFrom(SolbenoErrorResponse.class)) {
                //Only support this specific type.
                throw new IllegalArgumentException("SolbenoErrorResponse.Parser only support parsing SolbenoErrorResponse objects");
            }
            
            // Stays null when the stream is null, so callers get null rather than an empty
            // response.
            SolbenoErrorResponse solbenoErrorResponse = null;
            if(in != null) {
                // Read whole first, so the fallback can reset to the start after the JSON parser
                // has read and closed this copy.
                InputStream body = new ByteArrayInputStream(IOUtils.toByteArray(in));
                try {
                    solbenoErrorResponse = jsonParser.parseAndClose(body, charset, SolbenoErrorResponse.class);
                } catch (IOException ex) {
                    // On either kind of parse failure, the body text becomes the error message and
                    // UNKNOWN_ERROR_CODE is set.
                    solbenoErrorResponse = fallbackToGetRawString(body, charset);
                } catch (IllegalArgumentException parseException) {
                    solbenoErrorResponse = fallbackToGetRawString(body, charset);
                } finally {
                    // The stream is closed here on every path, including after the fallback has
                    // read it.
                    in.close();
                }  
            }
            
            return (T) solbenoErrorResponse;
        }

        private SolbenoErrorResponse fallbackToGetRawString(InputStream in, Charset charset) throws IOException {
            // Rewinds so the raw body is read from its start.
            in.reset();
            SolbenoErrorResponse solbenoErrorResponse = new SolbenoErrorResponse();
            solbenoErrorResponse.error = IOUtils.toString(in, charset);
            solbenoErrorResponse.errorCode = UNKNOWN_ERROR_CODE;
            return solbenoErrorResponse;
        }
        
        @Override
        public Object parseAndClose(InputStream in, Charset charset, Type dataType) throws IOException {
            throw new UnsupportedOperationException("Use parseAndClose(InputStream, Charset, Class<T>");
        }

        @Override
        public <T> T parseAndClose(Reader reader, Class<T> dataClass) throws IOException {
            // Goes to the Reader/Type overload, so this call always ends in
            // UnsupportedOperationException.
            return (T) parseAndClose(reader, (Type)dataClass);
        }

        @Override
        public Object parseAndClose(Reader reader, Type dataType) throws IOException {
            throw new UnsupportedOperationException("SolbenoErrorResponse.Parser do not support parsing Reader");
        }
    }
    
    /**
     * The error message of the response.
     */
    @Key("error")
    public String error;
    
    /**
     * The error code of the response.
     */
    @Key("errorCode")
    public int errorCode;
    
    public String getError() {
        return error;
    }
    
    public int getErrorCode() {
        return errorCode;
    }
    
    public int getStatusCode() {
        // Returns 0 when no HTTP response is attached.
        return getResponse() != null ? getResponse().getStatusCode() : 0;
    }
}
