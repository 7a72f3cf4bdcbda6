/*
 * Wraps one Google Analytics tracker behind a lazily created singleton. getInstance returns the
 * instance, setContext builds the tracker and must run before any send call, and each send method
 * builds one hit and passes it to that tracker.
 */
package com.selteno.keyboard.theme.fairyland.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.HitBuilders.TimingBuilder;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsUtil {

    private static AnalyticsUtil instance = null;
    private Tracker mTracker;

    private AnalyticsUtil() {}

    /**
     * Each call builds a new tracker and replaces the old one; the send methods throw
     * NullPointerException until the first call.
     */
    public void setContext(Context context) {
        mTracker = GoogleAnalytics.getInstance(context).newTracker(BaseConstants.GOOGLE_ANALYTICS_ID);
    }

    public void sendEvent(String category, String action, String label) {
        mTracker.send(new EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    public void sendTimeEvent(String category, long value) {
        mTracker.send(new TimingBuilder().setCategory(category).setValue(value).build());
    }

    public void sendScreen(String name) {
        // The screen name stays set on the tracker, so later event hits from it also carry that
        // name.
        mTracker.setScreenName(name);

        // Send a screen view.
        mTracker.send(new ScreenViewBuilder().build());
    }

    public static synchronized AnalyticsUtil getInstance() {
        if (instance == null) {
            instance = new AnalyticsUtil();
        }
        return instance;
    }
}
