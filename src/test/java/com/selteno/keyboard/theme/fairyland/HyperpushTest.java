/*
 * Robolectric tests of the hyperpush cycle: a fired alarm fetches push items from the stub server,
 * posts a notification for the best unseen item, records its id as seen and keeps the next alarm's
 * time in shared preferences. A tapped notification opens the matching screen (wallpapers fragment
 * or the themes card list) and records the click. getBestItem's filtering and the boot receiver's
 * rescheduling are tested directly. setUp clears HyperpushHandler's and Global's statics by
 * reflection so that no handler or server response carries over between tests.
 */
package com.selteno.keyboard.theme.fairyland;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selteno.keyboard.theme.fairyland.advertising.TMEAdvertising;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitial;
import com.selteno.keyboard.theme.fairyland.api.response.HyperpushResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.fragments.WallpapersFragment;
import com.selteno.keyboard.theme.fairyland.hyperpush.HyperpushAlarm;
import com.selteno.keyboard.theme.fairyland.hyperpush.HyperpushHandler;
import com.selteno.keyboard.theme.fairyland.themes.ThemesActivity;
import com.selteno.keyboard.theme.fairyland.util.DynamicPackageName;
import com.selteno.keyboard.theme.fairyland.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.selteno.keyboard.theme.fairyland.hyperpush.HyperpushConsts.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HyperpushTest {

    private Context ctx;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        StubServerRule.server();
        StubServerRule.online();
        ctx = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInst build a fresh handler that reads this test's
        // preferences.
        field(HyperpushHandler.class, "mInst").set(null, null);
        field(Global.class, "serverResponse").set(null, null);
        DynamicPackageName.getInstance().setServerResponse(new ServerResponse());
        alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // Only the stock LATIN keyboard is enabled, so no GO keyboard is present for the push
        // filtering.
        shadowOf((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo("com.android.latin", "com.android.latin.Ime", "Latin", null)));
    }

    @Test
    public void firstAlarmFetchesPushesPostsNotificationSetsNextAlarmAndTapOpensWallpapers() throws Exception {
        // With stub_themes_1 already seen, the alarm's pick must be another item, here
        // stub_wallpapers_1 as asserted below.
        seen("stub_themes_1");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starting MainActivity is what schedules the first alarm; the test then fires it by hand.
        StubServerRule.waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());

        Notification n = waitForNotification();
        assertEquals("New wallpapers", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pick a wallpaper to match your keyboard", n.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(HyperpushHandler.getInst(ctx).getStoreSeenItems().contains("stub_wallpapers_1"));
        ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertEquals(ctx.getSharedPreferences(SHAREDPREFS_NAME, 0).getLong(KEY_ALARM, 0), next.triggerAtTime);
        // The next alarm is one day ahead (86,400,000 ms), give or take 60 s for the time the test
        // takes to run.
        assertEquals(86400_000L, next.triggerAtTime - System.currentTimeMillis(), 60_000L);

        MainActivity opened = Robolectric.buildActivity(MainActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        StubServerRule.waitFor(() -> opened.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof WallpapersFragment);
        // Opening from the notification sets the "wallpapers" click flag, which getBestItem later
        // uses to skip such items.
        assertTrue(ctx.getSharedPreferences(SHAREDPREFS_CLICKS, 0).getBoolean("wallpapers", false));
    }

    @Test
    public void themesPushOpensCardsAndACardOpensItsStorePageWithInterstitial() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putString("settings_json", new String(Files.readAllBytes(Paths.get("stubs/server/data/settings.json")), "UTF-8")).commit();
        // Sends the alarm's broadcast directly, with the package name as its action, instead of
        // waiting on a scheduled alarm.
        ctx.sendBroadcast(new Intent(ctx, HyperpushAlarm.class).setAction(ctx.getPackageName()));
        Notification n = waitForNotification();

        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        // The fake is added before the idle, so it is already ready when the card is clicked.
        List<String> shown = addReadyInterstitial(themes);
        shadowOf(getMainLooper()).idle();
        RecyclerView list = (RecyclerView) themes.findViewById(R.id.themes_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        assertEquals("Rose Keyboard", ((TextView) card.findViewById(R.id.themeText)).getText().toString());
        assertEquals(Color.parseColor("#E91E63"), ((ColorDrawable) card.findViewById(R.id.bottom_layout).getBackground()).getColor());

        card.findViewById(R.id.card_view).performClick();
        assertEquals("market://details?id=com.example.keyboard.theme.rose", shadowOf(themes).getNextStartedActivity().getDataString());
        // The card click showed exactly one interstitial, for the action "hyperpush_click_theme".
        assertEquals(Collections.singletonList("hyperpush_click_theme"), shown);

        // without a store app the store's web page opens
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(browser, web);
        // A browser now resolves https VIEW intents, and with checkActivities on, the market:
        // intent fails to resolve, so the click must open the https store page.
        shadowOf(themes.getApplication()).checkActivities(true);
        card.findViewById(R.id.card_view).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.keyboard.theme.rose",
                shadowOf(themes).getNextStartedActivity().getDataString());
    }

    @Test
    public void bestItemSkipsExpiredSeenClickedGoOnlyAndFullyInstalledInstallItems() {
        seen("seen");
        ctx.getSharedPreferences(SHAREDPREFS_CLICKS, 0).edit().putBoolean("wallpapers", true).commit();
        PackageInfo present = new PackageInfo();
        present.packageName = "com.example.present";
        shadowOf(ctx.getPackageManager()).installPackage(present);
        // f closes the type string and adds a far-future expiration; Gson reads the single-quoted,
        // unquoted-key JSON leniently.
        String f = "',expiration:'2099-12-31'";
        HyperpushResponse payload = new Gson().fromJson("{list:[{id:'old',type:'themes',expiration:'2000-01-01'},"
                + "{id:'seen',type:'themes" + f + "},{id:'clicked',type:'wallpapers" + f + "},{id:'font',type:'gofont" + f + "},"
                + "{id:'had',type:'install" + f + ",check_packages:['com.example.present']},"
                + "{id:'best',type:'install" + f + ",check_packages:['com.example.present','com.example.missing']}]}",
                HyperpushResponse.class);
        // In order: old is expired, seen is in the seen list, clicked's type has a click flag,
        // font is gofont with no GO keyboard enabled, and had's only checked package is installed;
        // best is left because com.example.missing is not installed.
        assertEquals("best", HyperpushHandler.getInst(ctx).getBestItem(payload).id);
    }

    @Test
    public void bootSetsTheKeptAlarmAgain() {
        // One hour ahead; the assertion allows 2 s for the time between writing and rescheduling.
        long at = System.currentTimeMillis() + 3600_000L;
        ctx.getSharedPreferences(SHAREDPREFS_NAME, 0).edit().putLong(KEY_ALARM, at).commit();
        ctx.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();

        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(at, alarm.triggerAtTime, 2000);
        // The rescheduled alarm must target the HyperpushAlarm receiver, the same one the first
        // test fires.
        assertEquals(HyperpushAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        // setAccessible lets the tests read and reset private fields, including static ones (read
        // with a null owner).
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private void seen(String id) {
        // Overwrites the whole seen list with a single-id JSON array, e.g. ["seen"].
        ctx.getSharedPreferences(SHAREDPREFS_NAME, 0).edit()
                .putString(KEY_SEEN, new Gson().toJson(Collections.singletonList(id))).commit();
    }

    private Notification waitForNotification() throws Exception {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        StubServerRule.waitFor(() -> shadowOf(manager).size() > 0);
        // Returns only the first notification; callers expect just one.
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /**
     * No ad network answers here: a ready interstitial of the test's own records the actions shown.
     */
    @SuppressWarnings("unchecked")
    private static List<String> addReadyInterstitial(ThemesActivity activity) throws Exception {
        List<String> shown = new ArrayList<>();
        // load does nothing and show records the action without calling the listener, so no ad
        // network is contacted.
        TMEInterstitial fake = new TMEInterstitial("t-me", null, null, activity) {
            public void load() {
            }

            public void show(String action, ShowCloseListener listener) {
                shown.add(action);
            }
        };
        // Without setReady the activity would treat this interstitial as not ready to show.
        fake.setReady();
        // Reaches the activity's advertising object and appends the fake to its private
        // interstitial list.
        Object ads = field(ThemesActivity.class, "mTMEAdvertising").get(activity);
        ((List<TMEInterstitial>) field(TMEAdvertising.class, "mTMEInterstitials").get(ads)).add(fake);
        return shown;
    }
}
