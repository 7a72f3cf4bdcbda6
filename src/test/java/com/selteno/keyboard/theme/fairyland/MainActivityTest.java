/*
 * Launches MainActivity under Robolectric, with the JVM's proxy aimed at the stub server, and
 * checks the first start. That start must download the theme settings, save them to the default
 * shared preferences and show MainFragment with its buttons. setUp runs before each launch:
 * server() builds the shared server on first use, and online() sets the HTTP and HTTPS proxy
 * properties to its ports.
 */
package com.selteno.keyboard.theme.fairyland;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selteno.keyboard.theme.fairyland.fragments.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServerRule.server();
        // online() is called again because the proxy properties belong to the whole JVM, and an
        // earlier test may have left them on a closed port through offline().
        StubServerRule.online();
    }

    @Test
    public void startFetchesAndStoresSettingsThenShowsTheApplyPage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();

        // waitFor checks the condition, then runs 100 ms of main-looper time between checks, and
        // throws after 20 seconds. Both the response and the apply button must exist before the
        // asserts below can pass.
        StubServerRule.waitFor(() -> activity.getServerResponse() != null
                && activity.findViewById(R.id.btn_apply_theme) != null);

        String stored = PreferenceManager.getDefaultSharedPreferences(activity).getString("settings_json", null);
        assertNotNull(stored);
        // The stored JSON must hold the click_button_gift key from the served settings, so an
        // empty or unrelated string fails here.
        assertTrue(stored.contains("click_button_gift"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_settings_json_available", false));
        Fragment onScreen = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(onScreen instanceof MainFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_wallpapers).getVisibility());
        // requests() is the server's log of request paths; toString joins them so that contains
        // can match a substring of any entry.
        assertTrue(StubServerRule.server().requests().toString().contains("/api/theme/settings"));
        // the keyboard app named by the settings is kept for the next start
        assertEquals("com.selteno.keyboard", PreferenceManager.getDefaultSharedPreferences(activity).getString("apply_to_package", null));
    }
}
