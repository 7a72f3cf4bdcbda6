/*
 * Launches MainActivity again and again while switching the proxy between the stub server and a
 * closed port. It checks where settings come from without network, whether facebook interstitials
 * are kept, the one-time /download report, and the experiment button labels and click events.
 * launch() returns only once both the server response and the apply button exist. count() tallies
 * every request the shared server has logged since it started, so each assertion compares against
 * a count taken earlier in the same test.
 */
package com.selteno.keyboard.theme.fairyland;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.util.Experiments;
import com.selteno.keyboard.theme.fairyland.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Offline start, the real-time download report and the experiments, from a launch of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServerRule.server();
        StubServerRule.online();
    }

    private MainActivity launch() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServerRule.waitFor(() -> activity.getServerResponse() != null && activity.findViewById(R.id.btn_apply_theme) != null);
        return activity;
    }

    private int count(String path) {
        int n = 0;
        for (String request : server.requests())
            if (request.startsWith(path))
                n++;
        return n;
    }

    @Test
    public void offlineWithNothingStoredTheBundledSettingsOpenTheMainScreen() throws Exception {
        // offline() aims both proxies at a port that was just freed, so every request fails. With
        // nothing stored, the launch must fall back to the settings packaged with the app.
        StubServerRule.offline();
        MainActivity activity = launch();

        assertNull(Global.getInterstitialOnObject("click_button_gift"));
        assertEquals("Redraw Keyboard", activity.getServerResponse().apply_to_name);
        assertTrue(activity.findViewById(R.id.btn_wallpapers).isShown());
    }

    @Test
    public void offlineTheStoredSettingsComeBeforeTheBundledOnes() throws Exception {
        // The first, online launch stores the served settings. The count taken after going offline
        // is the baseline that shows the second launch asked for no settings.
        launch();
        StubServerRule.offline();
        int asked = count("/api/theme/settings");
        MainActivity offline = launch();

        assertEquals(asked, count("/api/theme/settings"));

        assertNotNull(Global.getInterstitialOnObject("click_button_gift"));
        assertEquals(3, offline.getServerResponse().promoted.size());
    }

    /**
     * Counts, across every interstitial TMEAdvertising holds, those whose name is facebook.
     */
    private static int facebookInterstitials(MainActivity activity) {
        int n = 0;
        for (int i = 0; i < activity.mTMEAdvertising.getInterstitalsCount(); i++)
            if (activity.mTMEAdvertising.getInterstitial(i).getName().equals("facebook"))
                n++;
        return n;
    }

    @Test
    public void facebookInterstitialsAreLeftOutFromTheFirstLaunchWhenTheSettingsAskAndFacebookIsMissing() throws Exception {
        MainActivity.withFacebook = true;
        ServerResponse settings = StubServerRule.settings();
        settings.disableFacebookAdsIfMissing = true;
        // storeAndGoOffline commits the settings as settings_json and cuts the proxy, so launch()
        // reads exactly these settings instead of fetching them.
        StubServerRule.storeAndGoOffline(settings);
        assertEquals(0, facebookInterstitials(launch()));

        // The same object is flipped and stored again. With the flag off, at least one facebook
        // interstitial must remain.
        settings.disableFacebookAdsIfMissing = false;
        StubServerRule.storeAndGoOffline(settings);
        assertTrue(facebookInterstitials(launch()) > 0);
    }

    @Test
    public void theRealTimeReportIsSentOnceAndRememberedOnlyAfterSuccess() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        StubServerRule.offline();
        launch();
        // The offline launch cannot complete /download, so the real_time_request flag must still
        // be false afterwards.
        assertFalse(prefs.getBoolean("real_time_request", false));

        StubServerRule.online();
        int before = count("/download");
        launch();
        // Waiting on the flag also waits for the successful request, and the count must rise by
        // exactly one.
        StubServerRule.waitFor(() -> prefs.getBoolean("real_time_request", false));
        assertEquals(before + 1, count("/download"));

        // With the flag already set, a third launch must not send /download again.
        launch();
        assertEquals(before + 1, count("/download"));
    }

    @Test
    public void experimentsLabelTheButtonsAndAClickIsReportedOncePerVariant() throws Exception {
        MainActivity activity = launch();
        Button apply = (Button) activity.findViewById(R.id.btn_apply_theme);
        // Both labels come from the experiments in the served settings, not from layout defaults.
        assertEquals("Apply Fairyland", apply.getText().toString());
        assertEquals("Try Our #1 Keyboard", ((Button) activity.findViewById(R.id.btn_dynamic)).getText().toString());

        // what earlier tests in this JVM reported is forgotten, as on a new process
        Field events = Experiments.class.getDeclaredField("events");
        // Experiments is reached through getInstance and its events list is private, so the list
        // is opened with setAccessible and emptied by reflection.
        events.setAccessible(true);
        ((List<?>) events.get(Experiments.getInstance())).clear();
        // Baseline count of click events for variant 202, taken after the list is cleared and
        // before the clicks.
        int before = count("/experiments/event?a=click&v=202");
        apply.performClick();
        // Two clicks on the same button must yield one event request, since a variant's click is
        // reported once.
        apply.performClick();
        StubServerRule.waitFor(() -> count("/experiments/event?a=click&v=202") > before);
        // After the first request shows up, 300 ms more gives a second request time to appear if
        // one were sent.
        Thread.sleep(300);
        assertEquals(before + 1, count("/experiments/event?a=click&v=202"));
    }
}
