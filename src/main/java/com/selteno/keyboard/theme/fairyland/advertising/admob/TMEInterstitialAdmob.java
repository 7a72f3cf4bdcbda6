/*
 * Adapts a Google Mobile Ads InterstitialAd to the TMEInterstitial lifecycle. The AdListener turns
 * SDK events into base-class calls, or into a recorded StateInPause while the slot is paused.
 * load() sends at most one request until success or failure frees the budget, and failures never
 * reload on their own. The two factories differ only in the slot name passed to the base class.
 */
package com.selteno.keyboard.theme.fairyland.advertising.admob;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.selteno.keyboard.theme.fairyland.advertising.AdvertisingError;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitial;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitial.ShowCloseListener;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitial.StateInPause;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitial.States;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitialCallbacks;

public class TMEInterstitialAdmob extends TMEInterstitial {

    private InterstitialAd admobInterstitial;
    /**
     * Not final, so destroy() can drop it.
     */
    private AdListener admobListener = new AdListener() {

        @Override
        public void onAdLoaded() {
            if (mPaused)
                mStateInPause = StateInPause.ad_loaded;
            else
                adLoaded();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Stored even while paused so restore() can later pass it to adFailed; only the error
            // code varies.
            lastError = new AdvertisingError(errorCode, "some admob error");
            if (mPaused)
                mStateInPause = StateInPause.ad_failed;
            else
                adFailed(lastError);
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClosed() {
            if (mPaused)
                mStateInPause = StateInPause.ad_closed;
            else
                adClosed();
        }

        @Override
        public void onAdLeftApplication() {
            // Leaving the app counts as a click, which suppresses close tracking.
            adClicked();
        }
    };

    public static TMEInterstitialAdmob newCpmInterstitial(String groupName, TMEInterstitialCallbacks irc, Activity activity, String adUnitId) {
        return new TMEInterstitialAdmob("admob-cpm", groupName, irc, activity, adUnitId);
    }

    public static TMEInterstitialAdmob newFillInterstitial(String groupName, TMEInterstitialCallbacks irc, Activity activity, String adUnitId) {
        return new TMEInterstitialAdmob("admob", groupName, irc, activity, adUnitId);
    }

    private TMEInterstitialAdmob(String name, String groupName, TMEInterstitialCallbacks irc, Activity activity, String adUnitId) {
        super(name, groupName, irc, activity);
        // With a null activity no SDK ad is created; load() then falls into its catch and marks
        // the slot invalid.
        if (activity != null) {
            // Uses the application context, so the SDK object does not hold the passed activity.
            admobInterstitial = new InterstitialAd(activity.getApplicationContext());
            admobInterstitial.setAdUnitId(adUnitId);
            admobInterstitial.setAdListener(admobListener);
        }
    }

    @Override
    public void load() {
        // At most one request per budget; the counter resets in setReady() and on a failure.
        if (retries < 1) {
            // Example: the first load() raises retries from 0 to 1 and sends a request; another
            // load() before a result does nothing; a failure resets it to 0 so the next load()
            // proceeds.
            retries++;
            Log.d("[===]", getGroupName() + "." + getName());
            try {
                // Set before the request so a thrown exception can fall back to invalid.
                mState = States.loading;
                admobInterstitial.loadAd(AdmobUtils.newReq());
            } catch (Exception ex) {
                mState = States.invalid;
            }
        }
    }

    /**
     * Overridden so a failure does not spend the retry budget through the base reload; it frees
     * the budget for the next load() instead.
     */
    @Override
    public void handleAdFailedErrorCode(int errorCode) {
        // No automatic reload on failure; retries are counted in load()
        retries = 0;
    }

    @Override
    public void show(String action, ShowCloseListener showCloseListener) {
        // The base show runs first so timestamps, callbacks and the listener are in place before
        // the SDK shows the ad.
        super.show(action, showCloseListener);
        admobInterstitial.show();
    }

    @Override
    public void resume(TMEInterstitialCallbacks irc, Activity activity) {
        super.resume(irc, activity);
        try {
            // Reattaches the listener; any exception is ignored, such as when no SDK ad exists
            // after destroy() or a null activity.
            admobInterstitial.setAdListener(admobListener);
        } catch (Exception e) {

        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if (admobInterstitial != null) {
            // Detaching the listener stops further SDK events from reaching this slot; a later
            // load() ends in its catch.
            admobInterstitial.setAdListener(null);
            admobListener = null;
            admobInterstitial = null;
        }
    }

}
