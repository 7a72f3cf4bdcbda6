/*
 * Holds keyboard-app choices in static fields shared across the app. The constructor, reached once
 * through getInst, parses an embedded JSON list of two packages into responseDefault, while
 * response and sChosen are set elsewhere. getChosenPkgWithTracking appends a fixed referrer query
 * to sChosen.pkg, so sChosen must be set before it is called. storeMultiKeyboardResponse and
 * restoreMultiKeyboardResponse pass the same store name, mode and key.
 */
package com.selteno.keyboard.theme.fairyland.api;

import a.a.a.a.a.a.a_2;

import android.content.Context;

import com.google.gson.Gson;
import com.selteno.keyboard.theme.fairyland.api.response.MultiKeyboardResponse;
import com.selteno.keyboard.theme.fairyland.api.response.SingleKeyboardResponse;

public class MultiKeyboard {

    private static final String MULTIKEYBOARDRESPONSE_SHARE_PREFS = "MULTIKEYBOARDRESPONSE_SHARE_PREFS";
    private static final String MULTIKEYBOARDRESPONSE_KEY = "MULTIKEYBOARDRESPONSE_KEY";
    public static MultiKeyboardResponse response;
    public static MultiKeyboardResponse responseDefault;
    public static SingleKeyboardResponse sChosen;
    private static MultiKeyboard mInstance = null;

    /**
     * Creates the single instance on the first call; until then responseDefault is null, because
     * only the constructor assigns it.
     */
    public static MultiKeyboard getInst() {
        if (mInstance == null) {
            mInstance = new MultiKeyboard();
        }
        return mInstance;
    }
    private MultiKeyboard(){
        responseDefault = new Gson().fromJson("[{\"available\": true, \"forced\": false, \"name\": \"GO Keyboard - Emoji, Emoticons\", \"pkg\": \"com.jb.emoji.gokeyboard\"}, {\"available\": true, \"forced\": false, \"name\": \"GO Keyboard\", \"pkg\": \"com.jb.gokeyboard\"}]",MultiKeyboardResponse.class);
    }
    public static String getChosenPkgWithTracking(){
        // The result is the package name followed by the referrer text. For example, pkg
        // "com.jb.gokeyboard" gives "com.jb.gokeyboard&referrer=utm_source%3D..." with the rest
        // unchanged. A null sChosen throws NullPointerException here.
        return sChosen.pkg + "&referrer=utm_source%3DthemeTMECategory%26utm_medium%3Dhyperlink%26utm_campaign%3Dfreeandads";
    }
    public static void storeMultiKeyboardResponse(Context ctx, MultiKeyboardResponse serverResponse){
        // Opens the same named store with MODE_PRIVATE as restoreMultiKeyboardResponse, so both methods
        // must keep matching names and keys.
        a_2 storage = a_2.a(ctx, MULTIKEYBOARDRESPONSE_SHARE_PREFS, Context.MODE_PRIVATE);
        storage.a(MULTIKEYBOARDRESPONSE_KEY, serverResponse);
        storage.a();
    }

    public static MultiKeyboardResponse restoreMultiKeyboardResponse(Context ctx){
        a_2 storage = a_2.a(ctx, MULTIKEYBOARDRESPONSE_SHARE_PREFS, Context.MODE_PRIVATE);
        return storage.a(MULTIKEYBOARDRESPONSE_KEY, MultiKeyboardResponse.class);
    }

}
