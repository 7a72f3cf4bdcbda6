/*
 * Watches the secure settings store. Once ApplyUtils reports the keyboard enabled, it brings the
 * hosting MainActivity or ActivateActivity back to the front with a marker extra and stops
 * watching. The constructor only captures the context and the input method manager; nothing is
 * observed until enableObserver registers this observer.
 */
package com.selteno.keyboard.theme.fairyland.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import com.selteno.keyboard.theme.fairyland.ActivateActivity;
import com.selteno.keyboard.theme.fairyland.MainActivity;

/**
 * Listener for whether our keyboard is enabled or not. This is used to relaunch the setup
 * activity once the keyboard becomes enabled. See
 * {@link ApplyUtils#KeyboardIsEnabled(InputMethodManager)}.
 */
public class KeyboardEnabledObserver extends ContentObserver {
    public static final String OBSERVER_ACTIVATE = "observerActivate";
    public static final String OBSERVER_MAIN = "observerMain";
    private InputMethodManager imeManager;
    private Context mContext;

    public KeyboardEnabledObserver(Context c) {
        super(null);
        this.mContext = c;
        imeManager = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }

    /**
     * Any change under the secure settings triggers this check, including changes unrelated to
     * input methods. While the keyboard stays disabled, the observer remains registered.
     */
    @Override
    public void onChange(boolean selfChange) {
        if (ApplyUtils.KeyboardIsEnabled(imeManager))
            relaunchSetupActivity();
    }

    public void enableObserver(Context c) {
        ContentResolver cr = c.getContentResolver();
        cr.registerContentObserver(Settings.Secure.CONTENT_URI, true, this);
    }

    /**
     * Reorder-to-front reuses an existing instance of the activity, and the boolean extra marks
     * the launch as coming from this observer. A context of any other type starts nothing, yet the
     * observer is still unregistered, so it fires at most once per registration.
     */
    private void relaunchSetupActivity() {
        Intent intent;
        if (mContext instanceof MainActivity) {
            intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra(OBSERVER_MAIN, true);
            mContext.startActivity(intent);
        } else if (mContext instanceof ActivateActivity) {
            intent = new Intent(mContext, ActivateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra(OBSERVER_ACTIVATE, true);
            mContext.startActivity(intent);
        }

        mContext.getContentResolver().unregisterContentObserver(this);
    }
}
