/*
 * Dismisses the main activity's loading dialog both when an interstitial is shown and when it is
 * closed. It then sets the activity's loader-dismissed flag to false.
 */
package com.selteno.keyboard.theme.fairyland;

import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitial;

class InterstitialCloseListener implements TMEInterstitial.ShowCloseListener {

    final MainActivity activity;

    InterstitialCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        dismissLoadingScreen();
    }

    @Override
    public void onClose() {
        dismissLoadingScreen();
    }

    private void dismissLoadingScreen() {
        // loadingScreenDialog must be non-null whenever either callback fires.
        activity.loadingScreenDialog.dismiss();
        activity.isLoaderDismissed = false;
    }
}
