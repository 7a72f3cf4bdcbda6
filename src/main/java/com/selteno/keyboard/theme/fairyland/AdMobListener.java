/*
 * Puts the AdMob banner into the test screen's banner container once it loads, removing whatever
 * view was there before.
 */
package com.selteno.keyboard.theme.fairyland;

import com.google.android.gms.ads.AdListener;

class AdMobListener extends AdListener {

    final TestKeyboardActivity activity;

    AdMobListener(TestKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.bannerLayout.removeAllViews();
        activity.bannerLayout.addView(activity.bannerAdmob);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
