/*
 * Outer listener for interstitial show, failure, close and ready events.
 */
package com.selteno.keyboard.theme.fairyland.advertising;

public interface TMEAdvertisingCallback {
    void onShow(String networkName, String action);

    void oneFailed(String networkName);
    void oneClosed(String action);

    void oneReady(String networkName);
}
