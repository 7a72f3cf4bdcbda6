// Stand-in for Facebook Audience Network's com.facebook.ads.AdSettings, not the real library: no
// request is ever made, so a test device changes nothing.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
