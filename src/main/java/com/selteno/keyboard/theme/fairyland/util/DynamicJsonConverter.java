/*
 * Serves as a Retrofit 1 response converter: it buffers the whole body as UTF-8 text, picks raw
 * text or Gson mapping by the target type, and reports every failure as a ConversionException.
 */
package com.selteno.keyboard.theme.fairyland.util;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Converter that returns the raw body for String types and parses JSON with Gson otherwise.
 */
public class DynamicJsonConverter implements Converter {

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        InputStream in = null;
        try {
            in = body.in();
            // The full body is read before the type check, so both branches see the same text. For
            // a body of {"a":1}, a String target gets exactly that text, while a Map target gets a
            // parsed map.
            String json = fromStream(in);

            return String.class.equals(type) ? json : new Gson().fromJson(json, type);
        } catch (Exception e) {
            // Read errors and Gson parse errors are wrapped alike, so Retrofit receives a single
            // exception type.
            throw new ConversionException(e);
        } finally {
            // Closing runs even when reading or parsing failed. A failure while closing is
            // dropped, so it does not replace the result or the exception already thrown.
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        return null;
    }

    /**
     * Reads the body as it is, in UTF-8.
     */
    private static String fromStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder out = new StringBuilder();
        char[] buffer = new char[4096];
        int read;
        while ((read = reader.read(buffer)) != -1) {
            out.append(buffer, 0, read);
        }
        return out.toString();
    }
}
