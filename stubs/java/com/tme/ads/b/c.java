// Stand-in for the maker's own ad library (custom native interstitial, kept under its obfuscated
// name com.tme.ads.b.c), not the real library: the network is never reached; every load answers
// "no fill" through the listener on the main thread, so nothing is ever shown.
package com.tme.ads.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class c implements Ad {

    private InterstitialAdListener listener;
    private boolean destroyed;

    public c(Activity activity, String placementId, int selectedCTAIndex, boolean disableFullClick,
             boolean isDismissButtonInCustomInterstitial, boolean isCarouselInCustomInterstitial) {
    }

    /**
     * Custom call-to-action switch; without an ad it changes nothing.
     */
    public void a(boolean enableCustomCTA) {
    }

    /**
     * Global call-to-action switch; without an ad it changes nothing.
     */
    public void b(boolean useGlobalCTA) {
    }

    public void a(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads: answers "no fill" to the listener set at delivery time.
     */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null)
                    listener.onError(c.this, AdError.NO_FILL);
            }
        });
    }

    /**
     * Shows: nothing is ever loaded, so nothing is shown.
     */
    public void b() {
    }

    /**
     * Destroys.
     */
    public void d() {
        destroyed = true;
    }
}
