// Stand-in for Facebook Audience Network's com.facebook.ads.AdListener, not the real library: the
// callbacks the app implements.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
