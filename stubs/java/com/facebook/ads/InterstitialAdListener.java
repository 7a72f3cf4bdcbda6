// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAdListener, not the real
// library: the callbacks the app implements.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
