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

    /**
     * A String target type gets the raw body; any other type is parsed by Gson. Every failure,
     * including a parse error, becomes a ConversionException.
     */
    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        InputStream in = null;
        try {
            in = body.in();
            String json = fromStream(in);
            // The stream is closed only on success; if an exception is thrown it stays open.
            in.close();

            return String.class.equals(type) ? json : new Gson().fromJson(json, type);
        } catch (Exception e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        // Returns null, so this converter cannot serialize request bodies.
        return null;
    }

    /**
     * Reads with the platform default charset. Every line ends in CRLF, including the last, so
     * "a\nb" becomes "a\r\nb\r\n".
     */
    private static String fromStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line);
            out.append("\r\n");
        }
        return out.toString();
    }
}
