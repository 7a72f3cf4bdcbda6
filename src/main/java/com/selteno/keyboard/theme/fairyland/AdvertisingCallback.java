/*
 * Handles interstitial events for the main activity. When a provider becomes ready or fails, the
 * loading dialog may be told the ad has loaded. When an ad closes, the activity's close handling
 * runs and the visible fragment is refreshed on the UI thread. After that, the action tied to the
 * placement that raised the ad runs. Whether the dialog may close depends first on the preferred
 * provider of the "open" placement. If that provider has not settled, the interstitials are
 * checked in index order.
 */
package com.selteno.keyboard.theme.fairyland;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.selteno.keyboard.theme.fairyland.advertising.TMEAdvertisingCallback;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitial;
import com.selteno.keyboard.theme.fairyland.api.response.ButtonResponse;
import com.selteno.keyboard.theme.fairyland.api.response.InterstitialToogleResponse;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants.fragmentType;
import com.selteno.keyboard.theme.fairyland.util.Global;
import com.selteno.keyboard.theme.fairyland.util.Utils;

class AdvertisingCallback implements TMEAdvertisingCallback {

    final MainActivity activity;

    AdvertisingCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void oneReady(String provider) {
        Log.d("ALDEN", "oneReady " + provider);

        maybeStopLoading();
    }

    @Override
    public void oneFailed(String provider) {
        Log.d("ALDEN", "oneFailed " + provider);

        maybeStopLoading();
    }

    @Override
    public void onShow(String placement, String ad) {
    }

    @Override
    public void oneClosed(String placement) {
        activity.handleOneClosed();

        // runOnUiThread runs the refresh at once when already on the UI thread and queues it
        // otherwise.
        activity.runOnUiThread(new FragmentRefreshRunnable(this));

        // A null placement still gets the refresh but no follow-up action. A placement matching no
        // case also gets none.
        if (placement == null)
            return;

        switch (placement) {
            case "btn_moreth":
                Utils.moreApps(activity);
                break;
            case "btn_set":
                // The extra carries true under the same key as the action name.
                Intent dismiss = new Intent(BaseConstants.APPLY_BUTTON_DISMISS_AD);
                dismiss.putExtra(BaseConstants.APPLY_BUTTON_DISMISS_AD, true);
                LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(dismiss);
                break;
            case "btn_dynamic":
                ButtonResponse button = Global.getDynamicButton(activity);
                assert button != null;

                // A button with no screenshots is opened directly. Otherwise its screenshots go to
                // the preview fragment, and the static carousel flag is set after the swap.
                if (button.screenshots == null || button.screenshots.size() <= 0) {
                    Utils.openDynamicButton(activity, button);
                } else {
                    activity.swapToFragment(
                            fragmentType.TOP_THEMES_PREVIEW_FRAGMENT,
                            button.id,
                            button.screenshots,
                            -1,
                            -1);
                    MainActivity.isCarouselFragmentLauncher = true;
                }
                break;
        }
    }

    /**
     * Nothing happens when the activity has no loading dialog.
     */
    private void maybeStopLoading() {
        if (activity.loadingScreenDialog != null)
            if (canCloseLoadingDialog())
                activity.loadingScreenDialog.adLoaded();
    }

    /**
     * Checks run in a fixed order. If every provider failed, the wait ends. If the preferred
     * provider is still loading, the wait continues; if it is ready, the wait ends. Otherwise the
     * interstitials are scanned by index, and the first one that is ready or loading decides. For
     * example, with [failed, loading, ready] the scan returns false at index 1, even though index
     * 2 is ready.
     */
    private boolean canCloseLoadingDialog() {
        if (activity.mTMEAdvertising.allFailed())
            return true;

        InterstitialToogleResponse toogle = Global.getInterstitialOnObject("open");
        if (toogle != null && toogle.preferred != null && activity.mTMEAdvertising.hasProvider(toogle.preferred)) {
            if (activity.mTMEAdvertising.isProviderLoading(toogle.preferred)) {
                return false;
            }
            if (activity.mTMEAdvertising.isProviderReady(toogle.preferred)) {
                return true;
            }
        }

        for (int i = 0; i < activity.mTMEAdvertising.getInterstitalsCount(); i++) {
            TMEInterstitial interstitial = activity.mTMEAdvertising.getInterstitial(i);
            if (interstitial.isReady()) {
                return true;
            }
            if (interstitial.isLoading()) {
                return false;
            }
        }
        // An empty list also allows closing, as does a list where no interstitial is ready or
        // loading.
        return true;
    }
}
