package com.selteno.keyboard.theme.fairyland;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * Loading screen of MainActivity. It closes once no interstitial is still loading (adLoaded), by
 * asking for the "open" interstitial, whose listener dismisses it when the ad is shown or refused;
 * at the latest after the loading timeout.
 */
class LoadingScreenDialog extends Dialog {

    static final int LOADING_TIMEOUT_MILLIS = 8000;

    private final MainActivity activity;
    private final Handler handler = new Handler();
    private boolean openInterstitialAsked;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            adLoaded();
        }
    };

    LoadingScreenDialog(final MainActivity activity) {
        super(activity, R.style.AppTheme_NoActionBar);
        this.activity = activity;
        setContentView(R.layout.loading_screen);
        setCancelable(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(timeoutRunnable);
                activity.onLoaderDismissed();
            }
        });
    }

    /**
     * Starts the wait once the settings are known.
     */
    void startTimeout() {
        handler.postDelayed(timeoutRunnable, LOADING_TIMEOUT_MILLIS);
    }

    void adLoaded() {
        if (openInterstitialAsked)
            return;
        openInterstitialAsked = true;
        handler.removeCallbacks(timeoutRunnable);
        activity.displayInterstitial("open", new InterstitialCloseListener(activity));
    }
}
