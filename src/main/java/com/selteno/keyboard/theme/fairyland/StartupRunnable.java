/*
 * Runs the main activity's startup sequence and needs serverResponse and its interstitial list to
 * be set. Every "open" entry is disabled first, and then the interstitial override, Hyperpush
 * override, intent resolution and VIP check run in that order.
 */
package com.selteno.keyboard.theme.fairyland;

import com.selteno.keyboard.theme.fairyland.api.response.InterstitialToogleResponse;

class StartupRunnable implements Runnable {

    final MainActivity activity;

    StartupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (InterstitialToogleResponse interstitialOn : activity.serverResponse.advertising.interstitialsOn)
            if (interstitialOn.name.equals("open"))
                interstitialOn.enabled = false;

        activity.overrideInterstitialBehaviour();
        activity.overrideWithHyperpushData();
        activity.resolveIncomingIntent();
        activity.checkForVip();
    }
}
