/*
 * Receives slot events keyed by the slot name.
 */
package com.selteno.keyboard.theme.fairyland.advertising;

public interface TMEInterstitialCallbacks {
    void onReady(String name);
    void onFailed(String name, String error);
    void onShow(String name, String action);
    void onClosed(String name, String action);
}
