/*
 * Adapts the Facebook ads SDK InterstitialAd to the shared TMEInterstitial lifecycle. The private
 * constructor creates the ad for one placement and attaches facebookListener at once, and resume
 * attaches it again. load requests one ad, and show runs the base show before displaying it. SDK
 * callbacks either reach adLoaded, adFailed, adClosed and adClicked or, while mPaused is set, are
 * stored in mStateInPause. destroy releases the SDK ad and clears both references.
 */
package com.selteno.keyboard.theme.fairyland.advertising.facebook;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.AdError;
import com.selteno.keyboard.theme.fairyland.advertising.AdvertisingError;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitial;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitialCallbacks;

/**
 * Facebook interstitial adapter; the two factories differ only in name, "facebook" for fill
 * and "facebook-cpm" for CPM.
 */
public class TMEInterstitialFacebook extends TMEInterstitial {
	private InterstitialAd facebookInterstitial;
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
			// The error is built before the pause check and kept while paused; otherwise it is
			// cleared once adFailed has it.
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
			// Clicks bypass the pause check.
			adClicked();
		}
	};

    public static TMEInterstitialFacebook newFillInterstitial(String groupName, TMEInterstitialCallbacks delegate, Activity activity, String placementID) {
        return new TMEInterstitialFacebook("facebook", groupName, delegate, activity, placementID);
    }

    public static TMEInterstitialFacebook newCpmInterstitial(String groupName, TMEInterstitialCallbacks delegate, Activity activity, String placementID) {
        return new TMEInterstitialFacebook("facebook-cpm", groupName, delegate, activity, placementID);
    }

	private TMEInterstitialFacebook(String name, String groupName, TMEInterstitialCallbacks delegate, Activity activity, String placementID) {
		super(name, groupName, delegate, activity);
		FacebookUtils.setup();
		facebookInterstitial = new InterstitialAd(activity, placementID);
		facebookInterstitial.setAdListener(facebookListener);
	}

	@Override
	public void load() {
		// The request runs only while retries is below 1; the increment turns a second call into a
		// no-op unless retries is reset.
		if(retries < 1){
			retries ++;
            // Logs the group and the adapter name joined by a dot, under the tag [===].
            Log.d("[===]", getGroupName() + "." + getName());
			mState = States.loading;

			try{
				facebookInterstitial.loadAd();
			}catch(Exception e){
				mState = States.invalid;
			}
		}
	}

	@Override
	public void handleAdFailedErrorCode(int errorCode) {
		switch (errorCode) {
			// 2001 is the only code handled. The load() call still respects the retries limit, so
			// a reload happens only if retries is below 1 at that point.
			case 2001:
				load();
				break;
		}
	}

    @Override
    public void show(String action, ShowCloseListener listener) {
        super.show(action, listener);
        // The base show runs first, then the SDK ad is displayed.
        facebookInterstitial.show();
    }

	@Override
	public void resume(TMEInterstitialCallbacks delegate, Activity activity) {
		super.resume(delegate, activity);
		// The same listener object set in the constructor is attached again after the base resume.
		facebookInterstitial.setAdListener(facebookListener);
	}



	public void destroy() {
		super.destroy();
		// The SDK ad is destroyed and detached before the fields are nulled; after this, load,
		// show and resume would dereference null.
		facebookInterstitial.destroy();
		facebookInterstitial.setAdListener(null);
		facebookListener = null;
		facebookInterstitial = null;
	}
}
