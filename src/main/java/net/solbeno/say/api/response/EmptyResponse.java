/*
 * Implements ObjectParser so that a call whose body is irrelevant still yields a response object.
 */
package net.solbeno.say.api.response;

import com.google.api.client.util.ObjectParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Response with no content. Its parser builds one without reading the input, then closes it.
 */
public class EmptyResponse extends BaseBinaryApiResponse
{
    public EmptyResponse()
    {

    }

    public static class Parser implements ObjectParser
    {
        /**
         * dataClass is ignored and the result is cast unchecked, so asking for a class that is not
         * a supertype of EmptyResponse fails with ClassCastException at the caller.
         */
        @Override
        public <T> T parseAndClose(InputStream in, Charset charset, Class<T> dataClass)
            throws IOException
        {
            // Closing first releases the stream even though nothing is read from it.
            in.close();
            return (T) new EmptyResponse();
        }

        @Override
        public Object parseAndClose(InputStream inputStream, Charset charset, Type type)
            throws IOException
        {
            inputStream.close();
            return new EmptyResponse();
        }

        @Override
        public <T> T parseAndClose(Reader reader, Class<T> tClass)
            throws IOException
        {
            reader.close();
            return (T) new EmptyResponse();
        }

        @Override
        public Object parseAndClose(Reader reader, Type type)
            throws IOException
        {
            reader.close();
            return new EmptyResponse();
        }
    }
}
