/*
 * Wraps a response body as a raw InputStream instead of parsing it. Only the InputStream-and-Class
 * form of the parser works; it hands the still-open stream to the response, so whoever reads
 * getInputStream() must close it.
 */
package net.solbeno.say.api.response;

import com.google.api.client.util.ObjectParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class InputStreamApiResponse extends BaseBinaryApiResponse
{

    InputStream inputStream;

    public InputStream getInputStream()
    {
        return inputStream;
    }

    public static class Parser implements ObjectParser
    {
        @Override
        public <T> T parseAndClose(InputStream in, Charset charset, Class<T> dataClass)
            throws IOException
        {
            // dataClass must be InputStreamApiResponse or a supertype such as Object; anything
            // else throws.
            if (!dataClass.isAssignableFrom(InputStreamApiResponse.class))
            {
                throw new IllegalArgumentException("InputStreamApiResponse.Parser only support " +
                        "parsing InputStreamApiResponse objects");
            }
            InputStreamApiResponse response = new InputStreamApiResponse();
            // The stream is kept open despite the method name, because closing it here would leave
            // the response unreadable.
            response.inputStream = in;
            return (T) response;
        }

        @Override
        public Object parseAndClose(InputStream inputStream, Charset charset, Type type)
            throws IOException
        {
            throw new UnsupportedOperationException("Use parseAndClose(InputStream, Charset, Class<T>");
        }

        @Override
        public <T> T parseAndClose(Reader reader, Class<T> tClass)
            throws IOException
        {
            // Delegates to the Type overload, which always throws, so Reader input is never
            // supported.
            return (T)parseAndClose(reader, (Type) tClass);
        }

        @Override
        public Object parseAndClose(Reader reader, Type type)
            throws IOException
        {
            throw new UnsupportedOperationException("InputStreamApiResponse.Parser do not support " +
                "parsing Reader");
        }
    }
}
