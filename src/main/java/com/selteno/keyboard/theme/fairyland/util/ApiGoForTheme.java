/*
 * Applies fonts and themes to a keyboard app through that app's content provider. setupAPI looks
 * the target package up in two static maps and stores the font-table and theme-table URIs in
 * shared static fields. It must run before the apply and query methods, which insert a row or read
 * a column at those URIs. These methods swallow exceptions and show failure only through a null
 * result.
 */
package com.selteno.keyboard.theme.fairyland.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

public class ApiGoForTheme {

    /**
     * Only the two package names below are keys; any other name yields null URIs.
     */
    private static final HashMap<String, Uri> mapFonturi = new HashMap<>();
    private static final HashMap<String, Uri> mapPhonethemeuri;
    static {
        mapFonturi.put("com.jb.gokeyboard", Uri.parse("content://com.jb.gokeyboard.provider.ProviderForAttach/fonttable"));
        mapFonturi.put("com.jb.emoji.gokeyboard", Uri.parse("content://com.jb.emoji.gokeyboard.provider.ProviderForAttach/fonttable"));

        mapPhonethemeuri = new HashMap<>();
        mapPhonethemeuri.put("com.jb.gokeyboard", Uri.parse("content://com.jb.gokeyboard.provider.ProviderForAttach/themetable"));
        mapPhonethemeuri.put("com.jb.emoji.gokeyboard", Uri.parse("content://com.jb.emoji.gokeyboard.provider.ProviderForAttach/themetable"));
    }

    /**
     * Set only by setupAPI and shared by all callers, so a later setupAPI call retargets every
     * following insert and query.
     */
    static Uri fonturi;
    static Uri phonethemeuri;

    /**
     * An unknown package sets both fields to null rather than keeping the previous URIs.
     */
    public static void setupAPI(String packagename) {
        fonturi = mapFonturi.get(packagename);
        phonethemeuri = mapPhonethemeuri.get(packagename);
    }

    public static Uri applyAssetsFonts(Context context, String packagename, String fontpath) {
        Uri uri = null;

        ContentValues values = new ContentValues();
        values.put("fontpath", fontpath);
        values.put("type", 1); // Set Type to 1 which represents that fonts are in Assets folder
        values.put("packagename", packagename);

        try {
            // A null result covers both a thrown exception and a provider that returns no URI, and
            // callers cannot tell the two apart.
            uri = context.getContentResolver().insert(fonturi, values);
        } catch (Exception e) {
        }

        return uri;
    }

    public static Uri applyOtherFonts(Context context, String packagename, String fontpath) {
        Uri uri = null;

        ContentValues values = new ContentValues();
        values.put("fontpath", fontpath);
        values.put("type", 0);   // Set Type to 0 for fonts outside the Assets folder
        values.put("packagename", packagename);

        try {
            // Same insert as applyAssetsFonts; only the type value differs.
            uri = context.getContentResolver().insert(fonturi, values);
        } catch (Exception e) {
        }

        return uri;
    }

    /**
     * Phone and pad themes go to the same theme table and differ only in type: 0 here and 1 in
     * applyPadTheme.
     */
    public static Uri applyphoneTheme(Context context, String packagename) {

        Uri uri = null;

        ContentValues values = new ContentValues();
        values.put("type", 0); // Set Type to 0 for Phone themes
        values.put("packagename", packagename);

        try {
            uri = context.getContentResolver().insert(phonethemeuri, values);
        } catch (Exception e) {
        }

        return uri;

    }

    public static Uri applyPadTheme(Context context, String packagename) {

        Uri uri = null;

        ContentValues values = new ContentValues();
        values.put("type", 1); // Set Type to 1 for Tablet themes
        values.put("packagename", packagename);

        try {
            uri = context.getContentResolver().insert(phonethemeuri, values);
        } catch (Exception e) {
        }

        return uri;

    }

    /**
     * Returns "" when there is no cursor or no row, and null when the query throws.
     */
    public static String queryCurrentTheme(Context context) {
        String CurrentThemePackageName = null;

        try {
            Cursor cursor = context.getContentResolver().query(phonethemeuri,
                    new String[]{"currentthemename"}, null, null, null);
            // Only the first row is read; if the column is missing, getColumnIndex returns -1 and
            // getString throws, and the catch turns that into a null result.
            if (null != cursor && cursor.moveToFirst()) {
                CurrentThemePackageName = cursor.getString(cursor.getColumnIndex("currentthemename"));
            } else {
                CurrentThemePackageName = "";
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
        }

        return CurrentThemePackageName;
    }

    /**
     * Same contract as queryCurrentTheme but for lastthemename: "" when there is no cursor or no
     * row, and null when the query or read throws.
     */
    public static String queryLastTheme(Context context) {
        String LastThemePackageName = null;

        try {
            Cursor cursor = context.getContentResolver().query(phonethemeuri,
                    new String[]{"lastthemename"}, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                LastThemePackageName = cursor.getString(cursor.getColumnIndex("lastthemename"));
            } else {
                LastThemePackageName = "";
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
        }

        return LastThemePackageName;
    }
}
