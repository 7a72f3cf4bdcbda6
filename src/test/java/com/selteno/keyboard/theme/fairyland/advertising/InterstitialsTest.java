/*
 * Robolectric tests that walk MainActivity through its interstitial flows: the loading screen, the
 * more-themes button, the follow-up after apply or the dynamic button, and an AdMob failure that
 * arrives while paused. Each test builds the activity against StubServerRule's server and waits
 * for its server response. It then registers a FakeInterstitial under a provider name and drives
 * it by hand, marking it loaded before an action and closed after it. Between steps the paused
 * main looper is advanced by a fixed number of milliseconds, so any delayed follow-up runs before
 * the assertions.
 */
package com.selteno.keyboard.theme.fairyland.advertising;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.StubServerRule;
import com.selteno.keyboard.theme.fairyland.advertising.admob.TMEInterstitialAdmob;
import com.selteno.keyboard.theme.fairyland.store.TopThemesFragment;
import com.selteno.keyboard.theme.fairyland.store.TopThemesPreviewFragment;
import com.selteno.keyboard.theme.fairyland.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Interstitials as the main screen asks for them; no ad network answers here, so a ready
 * interstitial is the tests' own.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialsTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server is started and marked online before buildActivity, so whatever the activity
        // fetches while it is created can be answered.
        StubServerRule.server();
        StubServerRule.online();
        // setup() takes the activity through create, start and resume, so the activity is already
        // on screen when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Added as the app adds its own; a pause and resume hands it the activity's callbacks.
     */
    private FakeInterstitial addInterstitial(String name) throws Exception {
        FakeInterstitial interstitial = FakeInterstitial.addTo(activity.mTMEAdvertising, name);
        controller.pause().resume();
        return interstitial;
    }

    /**
     * The main looper stays paused in these tests; a delayed post runs only when this advances the
     * clock past its time.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theLoadingScreenWaitsForThePreferredProviderThenShowsTheOpenInterstitial() throws Exception {
        StubServerRule.waitFor(() -> activity.getServerResponse() != null);
        FakeInterstitial preferred = addInterstitial("t-me");
        Dialog loader = ShadowDialog.getLatestDialog();
        // With no loaded ad after a full second, the loading dialog must still be up, because it
        // is waiting for the "t-me" provider.
        idle(1000);
        assertTrue(loader.isShowing());

        preferred.adLoaded();
        // Half a second after the load is enough for the loader to show the ad once and dismiss
        // itself.
        idle(500);

        assertEquals(1, preferred.shows);
        assertFalse(loader.isShowing());
        // the startup steps ran once the loading screen was gone
        assertFalse(Global.getInterstitialOnObject("open").enabled);
    }

    @Test
    public void moreThemesShowsTheReadyInterstitialAndItsCloseOpensTheMoreAppsPage() throws Exception {
        // Also waiting for the loading dialog to close keeps the open-interstitial step of startup
        // from taking the fake's show.
        StubServerRule.waitFor(() -> activity.getServerResponse() != null && !ShadowDialog.getLatestDialog().isShowing());
        FakeInterstitial admob = addInterstitial("admob");
        admob.adLoaded();
        // Clearing first means the later reads see only the activities started by the click and
        // the close.
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.btn_more_themes).performClick();
        assertEquals(1, admob.shows);
        // Nothing is started yet: the more-apps page waits for the interstitial's close.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        admob.adClosed();
        idle(100);

        Intent moreApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue(moreApps.getDataString().startsWith("market://"));
    }

    @Test
    public void closingRunsTheFollowUpOfApplyAndOfTheDynamicButton() throws Exception {
        StubServerRule.waitFor(() -> activity.getServerResponse() != null && !ShadowDialog.getLatestDialog().isShowing());
        FakeInterstitial admob = addInterstitial("admob");

        admob.adLoaded();
        // After each close, 100 ms of looper time lets the follow-up fragment change land in
        // frame_container.
        activity.displayInterstitial("btn_set");
        admob.adClosed();
        idle(100);
        assertTrue(onScreen() instanceof TopThemesFragment);

        // The fake is marked loaded again so that it is ready for the second action.
        admob.adLoaded();
        activity.displayInterstitial("btn_dynamic");
        admob.adClosed();
        idle(100);
        assertTrue(onScreen() instanceof TopThemesPreviewFragment);
    }

    @Test
    public void anAdmobFailureWhilePausedIsToldOnResumeAndTheSlotLoadsAgain() throws Exception {
        StubServerRule.waitFor(() -> activity.getServerResponse() != null);
        // The test asserts that the slot at index 2 is the app's AdMob interstitial and is already
        // loading.
        TMEInterstitial admob = activity.mTMEAdvertising.mTMEInterstitials.get(2);
        assertTrue(admob instanceof TMEInterstitialAdmob && admob.isLoading());
        // The private AdMob listener is read by reflection, so the test can fire a no-fill failure
        // directly.
        Field field = TMEInterstitialAdmob.class.getDeclaredField("admobListener");
        field.setAccessible(true);

        // The failure arrives between pause and resume, and only the state after resume is
        // asserted.
        controller.pause();
        ((AdListener) field.get(admob)).onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        controller.resume();
        assertTrue(admob.isInvalid());

        // oneReady() puts the invalid slot back into loading.
        activity.mTMEAdvertising.oneReady();
        assertTrue(admob.isLoading());
    }

    private Fragment onScreen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }
}
