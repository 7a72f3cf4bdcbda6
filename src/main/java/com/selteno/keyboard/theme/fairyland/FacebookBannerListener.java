/*
 * Runs the Facebook banner on the test keyboard screen. A loaded ad replaces the banner
 * container's contents. A load error falls back to an AdMob banner, but only when the small AdMob
 * banner is enabled.
 */
package com.selteno.keyboard.theme.fairyland;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.selteno.keyboard.theme.fairyland.util.Global;

class FacebookBannerListener implements AdListener {

    final TestKeyboardActivity activity;

    FacebookBannerListener(TestKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (Global.isSmallBannerEnabled("admob"))
            activity.loadAdMobBanner();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.bannerLayout.removeAllViews();
        activity.bannerLayout.addView(activity.bannerFacebook);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
