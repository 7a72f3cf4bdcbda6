/*
 * Adapts the object held in nativeAd, of type c, to the shared TMEInterstitial lifecycle. The
 * constructor reads three display flags from the server response and builds nativeAd from them,
 * the placement and the CTA index, then passes nativeAd the two CTA booleans. resume gives
 * facebookListener to nativeAd. The listener's callbacks either forward to adLoaded, adFailed,
 * adClosed and adClicked or, while mPaused is set, store the outcome in mStateInPause. destroy
 * clears nativeAd and the listener, so load, show and resume cannot be used after it.
 */
package com.selteno.keyboard.theme.fairyland.advertising.facebook;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.AdError;
import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.advertising.AdvertisingError;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitial;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitialCallbacks;
import com.selteno.keyboard.theme.fairyland.util.Global;
import com.selteno.keyboard.theme.fairyland.util.Utils;
import com.tme.ads.b.c;

/**
 * Wraps the custom native interstitial from the tme ads package behind the common TMEInterstitial
 * lifecycle, always under the name "t-me".
 */
public class TMECustomInterstitialFacebook extends TMEInterstitial {
	private c nativeAd;
	/**
	 * All callbacks share one rule: while mPaused is true, a load, failure or dismissal is
	 * recorded in mStateInPause instead of being forwarded at once.
	 */
	private InterstitialAdListener facebookListener = new InterstitialAdListener() {
		@Override
		public void onInterstitialDisplayed(Ad ad) {
		}

		@Override
		public void onInterstitialDismissed(Ad ad) {
			if (mPaused) {
				mStateInPause = StateInPause.ad_closed;
			} else {
				adClosed();
			}
		}

		@Override
		public void onError(Ad ad, AdError error) {
			// lastError is built before the pause check so that it is still held while paused; it
			// is cleared only after adFailed has received it.
			lastError = new AdvertisingError(error.getErrorCode(), error.getErrorMessage());
			if (mPaused) {
				mStateInPause = StateInPause.ad_failed;
			} else {
				adFailed(lastError);
				lastError = null;
			}
		}

		@Override
		public void onAdLoaded(Ad ad) {
			if (mPaused) {
				mStateInPause = StateInPause.ad_loaded;
			} else {
				adLoaded();
			}
		}

		@Override
		public void onAdClicked(Ad ad) {
			// Clicks are forwarded even while paused, and displays are ignored.
			adClicked();
		}
	};
	private boolean disableFullClick, isDismissButtonInCustomInterstitial, isCarouselInCustomInterstitial;

	public TMECustomInterstitialFacebook(String groupName,
			TMEInterstitialCallbacks delegate, Activity activity,
			String placementID, boolean enableCustomCTA, boolean useGlobalCTA, int selectedCTAIndex) {
		super("t-me", groupName, delegate, activity);
        Log.d(mName, enableCustomCTA +" " + useGlobalCTA + " " + selectedCTAIndex);
		FacebookUtils.setup();
        if(Global.getServerResponse() != null) {
            // When there is no server response, all three flags keep their false defaults.
            disableFullClick = Global.getServerResponse().disableCustomInterstitialFullClick;
            isDismissButtonInCustomInterstitial = Global.getServerResponse().isDismissButtonInCustomInterstitial;
            isCarouselInCustomInterstitial = Global.getServerResponse().isCarouselInCustomInterstitial;
        }
		// The flags must be read before this line because their current values are copied into the
		// constructor call.
		nativeAd = new c(activity, placementID, selectedCTAIndex, disableFullClick, isDismissButtonInCustomInterstitial, isCarouselInCustomInterstitial);
        nativeAd.a(enableCustomCTA);
        nativeAd.b(useGlobalCTA);
	}

	@Override
	public void load() {
		// At most one load attempt per instance, because retries is never reset here; an
		// exception marks the ad invalid.
		if(retries < 1){
			retries ++;
			// The state is set before the call so that an exception can overwrite it with invalid.
			mState = States.loading;
			try{
				nativeAd.a();
			}catch(Exception e){
				mState = States.invalid;
			}
		}
	}
	
    @Override
    public void show(String action, ShowCloseListener listener) {
        // The base show runs before nativeAd.b().
        super.show(action, listener);
        nativeAd.b();
    }

	@Override
	public void resume(TMEInterstitialCallbacks delegate, Activity activity) {
		super.resume(delegate, activity);
		// This class gives the listener to nativeAd only here, not in the constructor.
		nativeAd.a(facebookListener);
	}

	public void destroy() {
		super.destroy();
        // nativeAd is called and detached before the fields are nulled; reversing the order would
        // dereference null.
        nativeAd.d();
        nativeAd.a(null);
		facebookListener = null;
        nativeAd = null;
	}

	@Override
	public void handleAdFailedErrorCode(int errorCode) {
		if(mDelegate instanceof MainActivity) {
			if(!Utils.isFacebookInstalled(mDelegate)) {

			}
		}
	}
}
