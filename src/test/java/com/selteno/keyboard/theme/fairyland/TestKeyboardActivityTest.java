/*
 * Checks TestKeyboardActivity's toolbar title, its delayed soft keyboard and its two banners. It
 * then follows the go_font button's intent into fresh MainActivity launches, first without and
 * then with the target keyboard package installed. The first test launches MainActivity before
 * TestKeyboardActivity so the served settings are in place. The second test puts edited settings
 * straight into Global.
 */
package com.selteno.keyboard.theme.fairyland;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;

import com.selteno.keyboard.theme.fairyland.api.response.BannersToggleResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.util.Global;
import com.selteno.keyboard.theme.fairyland.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestKeyboardActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServerRule.server();
        StubServerRule.online();
    }

    @Test
    public void requestsTheKeyboardFallsBackToAdMobAndGoFontOpensTheGoFontScreenOrItsStorePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServerRule.waitFor(() -> main.getServerResponse() != null);

        TestKeyboardActivity activity = Robolectric.buildActivity(TestKeyboardActivity.class).setup().get();
        assertEquals(activity.getString(R.string.keyboard_test_title), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Right after setup the soft keyboard is hidden. Only after 200 ms of main-looper time has
        // run is it visible, so it is shown with a delay.
        assertFalse(shadowOf(imm).isSoftInputVisible());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // With the served settings both banners are created. The second test shows that
        // bannerAdmob depends on the admob toggle.
        assertNotNull(activity.bannerFacebook);
        assertNotNull(activity.bannerAdmob);

        activity.findViewById(R.id.go_font).performClick();
        // The click starts an activity for result. Its intent carries hyper_type gofont and is
        // reused below to relaunch MainActivity.
        Intent goFont = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("gofont", goFont.getStringExtra("hyper_type"));
        // without the GO keyboard the main screen stays and the GO keyboard's store page opens
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Registers a store activity that handles VIEW intents with market URIs.
        // checkActivities(true) makes starting an unresolvable intent fail, so the market intent
        // must resolve to it.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        packages.addActivityIfNotPresent(store);
        packages.addIntentFilterForActivity(store, market);
        shadowOf(activity.getApplication()).checkActivities(true);
        // Drops the intents recorded before the relaunch, so the next started activity checked
        // below comes from the new launch.
        shadowOf(activity).clearNextStartedActivities();
        MainActivity withoutGo = Robolectric.buildActivity(MainActivity.class, goFont).setup().get();
        StubServerRule.waitFor(() -> shadowOf(withoutGo).peekNextStartedActivity() != null);
        // Without the keyboard package, the launch opens its store page through a market URI and
        // MainActivity does not finish.
        assertEquals("market://details?id=com.jb.emoji.gokeyboard", shadowOf(withoutGo).getNextStartedActivity().getDataString());
        assertFalse(withoutGo.isFinishing());
        // Each getNextStartedActivityForResult call removes one entry, so the empty loop pops
        // until null.
        while (shadowOf(withoutGo).getNextStartedActivityForResult() != null) {
            // forgets what the launch without the GO keyboard started
        }

        // Registering the keyboard package's main activity makes it resolvable, so this launch
        // starts it for result with GO_REQUEST_FONT instead of opening the store.
        packages.addActivityIfNotPresent(new ComponentName("com.jb.emoji.gokeyboard", "com.jb.gokeyboard.MainActivity"));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, goFont).setup().get();
        StubServerRule.waitFor(() -> shadowOf(opened).peekNextStartedActivityForResult() != null);
        IntentForResult font = shadowOf(opened).getNextStartedActivityForResult();
        assertEquals(Utils.GO_REQUEST_FONT, font.requestCode);
        assertEquals("com.jb.emoji.gokeyboard/com.jb.gokeyboard.MainActivity", font.intent.getComponent().flattenToString());
    }

    @Test
    public void noAdMobFallbackWhenTheSettingsDisableIt() throws Exception {
        ServerResponse settings = StubServerRule.settings();
        // &= turns enabled off only for the admob toggle and leaves every other toggle as served.
        for (BannersToggleResponse banner : settings.advertising.bannersOn)
            banner.enabled &= !banner.name.equals("admob");
        // Settings go straight into Global, so this test needs neither a MainActivity launch nor
        // the network.
        Global.setServerResponse(settings);

        TestKeyboardActivity activity = Robolectric.buildActivity(TestKeyboardActivity.class).setup().get();
        // Runs 500 ms of posted main-looper work before the banners are checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(activity.bannerFacebook);
        assertNull(activity.bannerAdmob);
    }
}
