// Stand-in for Facebook Audience Network's com.facebook.ads.AdView, not the real library: an empty
// RelativeLayout; the network is never reached and every load answers "no fill" through the
// listener on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null)
                    adListener.onError(AdView.this, AdError.NO_FILL);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
