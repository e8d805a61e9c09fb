/*
 * Gives the body stream of an Apache HTTP response, rethrowing an IOException as
 * UncheckedIOException so callers need no throws clause.
 */
package com.pellaro.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.apache.http.HttpResponse;

public class ResponseReader {
    public static InputStream getContentStream(HttpResponse httpResponse) {
        try {
            return httpResponse.getEntity().getContent();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
