// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdsManager, not the real library:
// the network is never reached; every load answers "no fill" through the listener on the main
// thread, and no native ad is ever handed out.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdError(AdError.NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Always null: no ad is ever loaded.
     */
    public NativeAd nextNativeAd() {
        return null;
    }
}
