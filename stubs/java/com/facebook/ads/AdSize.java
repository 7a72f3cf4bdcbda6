// Stand-in for Facebook Audience Network's com.facebook.ads.AdSize, not the real library: the banner
// size the app asks for; the empty stand-in AdView does not read it.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
