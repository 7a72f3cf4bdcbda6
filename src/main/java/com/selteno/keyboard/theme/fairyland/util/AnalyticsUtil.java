package com.selteno.keyboard.theme.fairyland.util;

import android.content.Context;

import com.google.android.gms.analytics.e;
import com.google.android.gms.analytics.g;
import com.google.android.gms.analytics.i;
import com.google.android.gms.analytics.j;
import com.google.android.gms.analytics.l;

/**
 * Process-wide wrapper around one analytics tracker.
 */
public class AnalyticsUtil {

    private static AnalyticsUtil instance = null;
    private l mTracker;

    private AnalyticsUtil() {}

    /**
     * Must be called before any send method; until then mTracker is null and every send throws
     * NullPointerException.
     */
    public void setContext(Context context) {
        mTracker = e.a(context).a(BaseConstants.GOOGLE_ANALYTICS_ID);
    }

    public void sendEvent(String category, String action, String label) {
        mTracker.a(new g().a(category).b(action).c(label).a());
    }

    public void sendTimeEvent(String category, long value) {
        mTracker.a(new j().a(category).a(value).a());
    }

    /**
     * Sets the current screen name on the tracker, then sends a screen view that is reported under
     * that name.
     */
    public void sendScreen(String name) {
        mTracker.a(name);

        // Send a screen view.
        mTracker.a(new i().a());
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AnalyticsUtil getInstance() {
        if (instance == null) {
            instance = new AnalyticsUtil();
        }
        return instance;
    }
}
