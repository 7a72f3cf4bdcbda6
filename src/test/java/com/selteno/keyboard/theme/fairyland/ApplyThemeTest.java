/*
 * Robolectric tests that drive MainActivity's apply button against a keyboard app faked through
 * platform shadows. The package manager shadow installs the keyboard package, the
 * InputMethodManager shadow sets the enabled input methods, Settings.Secure holds the current one,
 * and one recording ContentProvider class is registered under both keyboards' authorities. Each
 * test sets up the keyboard state with keyboard(), opens the activity with start(), clicks apply,
 * then checks provider inserts, dialogs, started intents, toasts, notifications or MainFragment
 * pages. setUp resets every static that a test changes, since statics outlive a single test.
 */
package com.selteno.keyboard.theme.fairyland;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.fragments.MainFragment;
import com.selteno.keyboard.theme.fairyland.store.TopThemesFragment;
import com.selteno.keyboard.theme.fairyland.util.ApplyUtils;
import com.selteno.keyboard.theme.fairyland.util.DynamicPackageName;
import com.selteno.keyboard.theme.fairyland.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 (apply) and J13 (GO customization pages); the keyboard app is played by the package manager. */
@RunWith(RobolectricTestRunner.class)
public class ApplyThemeTest {
    /**
     * KB doubles as the theme-provider authority, while GO's provider is reached at GO +
     * ".provider.ProviderForAttach" (see setUp).
     */
    static final String KB = "com.selteno.keyboard", GO = "com.jb.emoji.gokeyboard";
    /**
     * LATIN stands for a stock keyboard: keyboard() always keeps it enabled, so "not enabled"
     * means only LATIN is in the list.
     */
    static final InputMethodInfo LATIN = ime("com.android.latin"), KB_IME = ime(KB), GO_IME = ime(GO);

    /** The keyboard's theme provider: records the inserts, or fails when told to. */
    public static class KeyboardProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instances itself, so the test can only
         * reach them through the class; both registered authorities share this one list, which
         * setUp clears.
         */
        static final List<ContentValues> inserts = new ArrayList<>();
        static boolean fail;
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Throws before recording, so a failed insert leaves inserts unchanged.
            if (fail) throw new IllegalStateException("provider failed");
            inserts.add(values);
            return uri;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Label and package are the same string; the id is the component's short flattened form, e.g.
     * "com.selteno.keyboard/.Ime", which is what keyboard() writes as the current input method.
     */
    static InputMethodInfo ime(String pkg) {
        return new InputMethodInfo(pkg, pkg + ".Ime", pkg, null);
    }

    @Before
    public void setUp() throws Exception {
        StubServerRule.server();
        StubServerRule.online();
        // Static state: a test that leaves it set would change how the next test's activity
        // starts.
        MainActivity.isGoPreparedFromTheBeginning = false;
        // Replaces any response a previous test set, such as the GO test's response with
        // apply_to_package = GO.
        DynamicPackageName.getInstance().setServerResponse(new ServerResponse());
        KeyboardProvider.inserts.clear();
        KeyboardProvider.fail = false;
        // The same class serves both authorities, so inserts made through either one land in the
        // same list.
        Robolectric.setupContentProvider(KeyboardProvider.class, KB);
        Robolectric.setupContentProvider(KeyboardProvider.class, GO + ".provider.ProviderForAttach");
    }

    /** Installs pkg (if any); enabled input methods: Latin and ime (if any); the current one: selected. */
    static void keyboard(String pkg, InputMethodInfo ime, InputMethodInfo selected) {
        Context c = RuntimeEnvironment.getApplication();
        // A null pkg leaves the package uninstalled, which is the "install the keyboard first"
        // case.
        if (pkg != null) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(c.getPackageManager()).installPackage(info);
        }
        shadowOf((InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(ime == null ? Arrays.asList(LATIN) : Arrays.asList(LATIN, ime));
        // The current keyboard is set separately from the enabled list, so a keyboard can be
        // enabled but not selected, e.g. keyboard(KB, KB_IME, LATIN).
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, selected.getId());
    }

    static MainActivity start(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the apply
        // button is laid out before the wait below.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Clicking earlier could reach the button before the server response or while the loading
        // dialog still covers the screen.
        StubServerRule.waitFor(() -> a.getServerResponse() != null
                && a.findViewById(R.id.btn_apply_theme) != null && !a.loadingScreenDialog.isShowing());
        return a;
    }

    static MainActivity apply(MainActivity a) {
        a.findViewById(R.id.btn_apply_theme).performClick();
        return a;
    }

    static NotificationManager notifications(Context c) {
        return (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static void clickInDialog(int id) throws Exception {
        // The dialog can appear after the click returns, so this waits until the latest dialog
        // holds the view before clicking it.
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void applyInsertsIntoTheKeyboardProviderThenTheTopThemesTurnActivated() throws Exception {
        // KB is installed, enabled and current, so apply goes straight to the provider insert.
        keyboard(KB, KB_IME, KB_IME);
        MainActivity a = apply(start(new Intent()));
        assertEquals(a.getPackageName(), KeyboardProvider.inserts.get(0).getAsString("PackageName"));

        // Idles 4 s, one second short of the 5 s loading phase, so the list must still show the
        // loading indicator and not "activated".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // loadingTopThemes: 5 s
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof TopThemesFragment);
        assertTrue(a.findViewById(R.id.avloadingIndicatorView).isShown());
        assertFalse(a.findViewById(R.id.activated_text).isShown() || ApplyUtils.isThemeActivated(a));
        StubServerRule.waitFor(() -> a.findViewById(R.id.activated_text).isShown());
        assertFalse(a.findViewById(R.id.avloadingIndicatorView).isShown());
        assertTrue(ApplyUtils.isThemeActivated(a));
        // The notification's tap opens this app's own store page, read from the PendingIntent's
        // saved intent.
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(shadowOf(notifications(a))
                .getAllNotifications().get(0).contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void eachStepFollowsTheKeyboardStateAndTheApplyGoesOnAfterIt() throws Exception {
        // Nothing installed and only LATIN enabled and current, so apply starts at step one.
        keyboard(null, null, LATIN);
        MainActivity a = apply(start(new Intent()));
        Dialog one = ShadowDialog.getLatestDialog();
        assertEquals("To use this theme, install Redraw Keyboard first.",
                ((TextView) one.findViewById(R.id.dialog_text)).getText().toString());
        ViewGroup ripple = one.findViewById(R.id.ripple_step_one);
        // Waits for the ripple's first child to scale past 1.1 and for the dialog image to load,
        // i.e. both have started.
        StubServerRule.waitFor(() -> ripple.getChildAt(0).getScaleX() > 1.1f
                && ((ImageView) one.findViewById(R.id.dialog_image)).getDrawable() != null);
        one.findViewById(R.id.dialog_yes_step_one).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString().startsWith("market://details?id=" + KB));

        // Installed but still not enabled, so the relaunched activity must show step two.
        keyboard(KB, null, LATIN);
        a.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + KB)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(a).getNextStartedActivity();
        // The package-added broadcast restarts the activity with this flag rather than applying at
        // once.
        assertTrue(restart.getBooleanExtra("requiredAppIsInstalled", false));
        MainActivity b = start(restart);
        clickInDialog(R.id.dialog_yes_step_two);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(b).getNextStartedActivity().getAction());

        keyboard(KB, KB_IME, LATIN);
        // A change to the enabled-methods setting is what the activity observes; it answers by
        // starting itself with "observerMain".
        b.getContentResolver().notifyChange(Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS), null);
        Intent relaunch = shadowOf(b).getNextStartedActivity();
        assertTrue(relaunch.getBooleanExtra("observerMain", false));
        // Delivered by hand, since the shadow records the started intent without routing it back
        // to the running activity.
        b.onNewIntent(relaunch);
        clickInDialog(R.id.dialog_yes_step_three);
        // Step three alone inserts nothing while LATIN is still current.
        assertTrue(KeyboardProvider.inserts.isEmpty());
        keyboard(KB, KB_IME, KB_IME);
        // Regaining focus after the keyboard picker rechecks the current keyboard; KB is current
        // now, so exactly one insert follows.
        b.onWindowFocusChanged(true);
        assertEquals(1, KeyboardProvider.inserts.size());
    }

    @Test
    public void onAFirstLaunchInstallingTheKeyboardTheSettingsNameBringsTheAppBack() throws Exception {
        ServerResponse settings = StubServerRule.settings();
        // The package name comes from the stored settings, not KB, so only a broadcast for this
        // name may bring the app back.
        settings.apply_to_package = "com.newapp.emoji.keyboard";
        StubServerRule.storeAndGoOffline(settings);
        keyboard(null, null, LATIN);
        MainActivity a = apply(start(new Intent()));
        a.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.newapp.emoji.keyboard")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("requiredAppIsInstalled", false));
    }

    @Test
    public void enabledAndCurrentKeyboardAreReadFromTheEnabledList() {
        Context c = RuntimeEnvironment.getApplication();
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard(KB, KB_IME, LATIN);
        assertTrue(ApplyUtils.KeyboardIsEnabled(imm));
        // Enabled but not current, so checkIfRequiredApp is false; it turns true once KB_IME is
        // also current.
        assertFalse(ApplyUtils.checkIfRequiredApp(c));
        keyboard(KB, KB_IME, KB_IME);
        assertTrue(ApplyUtils.checkIfRequiredApp(c));
        // a current id that no enabled entry has: the first enabled entry counts
        shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(KB_IME, LATIN));
        Settings.Secure.putString(c.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "gone/.Ime");
        assertTrue(ApplyUtils.checkCorrectKeyboard(c, imm));
        keyboard(KB, null, LATIN);
        // Only LATIN is left in the enabled list, so KB counts as not enabled.
        assertFalse(ApplyUtils.KeyboardIsEnabled(imm));
    }

    @Test
    public void failedProviderInsertOpensTheKeyboardAppOrTellsToContactSupport() throws Exception {
        keyboard(KB, KB_IME, KB_IME);
        // Every insert now throws, so apply must fall back to starting the keyboard app itself.
        KeyboardProvider.fail = true;
        MainActivity a = apply(start(new Intent()));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(KB, open.getComponent().getPackageName());
        // The fallback passes this theme's package as the "template" extra.
        assertEquals(a.getPackageName(), open.getStringExtra("template"));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof MainFragment);

        // From now on startActivity fails for intents no installed activity resolves; KB has no
        // activity registered, so the second apply falls back to the support toast.
        shadowOf(a.getApplication()).checkActivities(true);
        apply(a);
        assertEquals(a.getString(R.string.error_contact_support), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineApplyShowsTheSuccessDialogAndTheRateNotificationOnlyOnce() throws Exception {
        keyboard(KB, KB_IME, KB_IME);
        MainActivity a = start(new Intent());
        // A null active network makes the device offline for the apply below.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        apply(a);
        assertEquals(a.getString(R.string.views_apply_success_message), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        // Exactly one rate notification after the apply; cancelling it lets the next count show
        // whether the list posts another one.
        assertEquals(1, shadowOf(notifications(a)).size());
        notifications(a).cancelAll();
        // the top-themes list reports the apply again once it shows "activated"
        StubServerRule.waitFor(() -> a.findViewById(R.id.activated_text) != null
                && a.findViewById(R.id.activated_text).isShown());
        // Still zero after "activated" shows, so the rate notification is posted only once per
        // apply.
        assertEquals(0, shadowOf(notifications(a)).size());
    }

    @Test
    public void goKeyboardApplyGoesThroughItsThemeApiAndAddsTheCustomizationPages() throws Exception {
        keyboard(GO, GO_IME, GO_IME);
        MainActivity a = start(new Intent());
        ServerResponse go = new ServerResponse();
        // Set after start() so only the apply targets GO; its provider takes the lower-case
        // "packagename" key, unlike KB's "PackageName".
        go.apply_to_package = GO;
        DynamicPackageName.getInstance().setServerResponse(go);
        apply(a);
        assertEquals(a.getPackageName(), KeyboardProvider.inserts.get(0).getAsString("packagename"));
        MainFragment main = (MainFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // The GO apply leaves four pages with item 1 selected, the first customization page after
        // the main one.
        assertEquals(4, main.pages.size());
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(ApplyUtils.isThemeActivated(a));
    }

    @Test
    public void customizationPagesOpenTheGoKeyboardScreensAndReportThemOnReturn() throws Exception {
        ServerResponse settings = StubServerRule.settings();
        settings.apply_to_package = GO;
        StubServerRule.storeAndGoOffline(settings);
        keyboard(GO, GO_IME, GO_IME);
        MainActivity a = start(new Intent());
        MainFragment main = (MainFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // codes and screens are indexed by page - 1, since page 0 is the main page and pages 1 to
        // 3 are the customization pages.
        int[] codes = {Utils.GO_REQUEST_FONT, Utils.GO_REQUEST_SOUND, Utils.GO_REQUEST_BACKGROUND};
        String[] screens = {"Fonts_Screen", "Sounds_Screen", "Background_Screen"};
        for (int i = 1; i <= 3; i++) {
            // Jumps to the page without smooth scrolling; the idle after it lets the page's view
            // be created before its button is read.
            main.viewPager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            main.pages.get(i).getView().findViewById(R.id.btn_main).performClick();
            ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(codes[i - 1], opened.requestCode);
            assertEquals(GO, opened.intent.getComponent().getPackageName());
            // A cancelled result is enough: returning from the GO screen must still log the
            // screen's name under "screen_log".
            shadowOf(a).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
            List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("screen_log");
            assertEquals(screens[i - 1], log.get(log.size() - 1).msg);
        }
    }
}
