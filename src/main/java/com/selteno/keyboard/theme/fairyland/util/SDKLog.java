/*
 * Thin wrappers over android.util.Log that tag each line "TMESDKLog" and prefix it with the
 * calling thread's id, e.g. "THREAD 1 ...".
 */
package com.selteno.keyboard.theme.fairyland.util;

import android.util.Log;

public class SDKLog {

    public static final String TAG = "TMESDKLog";

    /**
     * Formats with String.format. A call with only a message binds to the single-argument
     * overload, which logs it verbatim, so a bare "%" needs no escaping there.
     */
    public static void d(String msg, Object... args) {
        Log.d(TAG, "THREAD " + Thread.currentThread().getId() + " " + String.format(msg, args));
    }
    public static void d(String msg) {
        Log.d(TAG, "THREAD " + Thread.currentThread().getId() + " " + msg);
    }

    public static void w(String msg, Object... args) {
        Log.w(TAG, "THREAD " + Thread.currentThread().getId() + " " +String.format(msg, args));
    }
    public static void w(String msg) {
        Log.w(TAG, "THREAD " + Thread.currentThread().getId() + " " +msg);
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, "THREAD " + Thread.currentThread().getId() + " " +String.format(msg, args));
    }
    public static void e(String msg) {
        Log.e(TAG, "THREAD " + Thread.currentThread().getId() + " " +msg);
    }
}
