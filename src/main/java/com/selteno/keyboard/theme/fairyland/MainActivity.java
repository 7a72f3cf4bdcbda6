/*
 * Launcher screen that runs the startup sequence and hosts every other screen. onCreate shows the
 * loading dialog and requests the settings; handleSuccess and handleError both end in
 * onSettingsReady. That method registers the install receiver, sets up the ad providers and the
 * push alarm, shows the main pager and starts the dialog's timeout. When the dialog is dismissed,
 * onLoaderDismissed runs the startup steps and the apply page's carousel. Screens are swapped into
 * frame_container by swapToFragment, and lifecycle calls, picker results and activity results are
 * forwarded to the current fragment or to the main fragment.
 */
package com.selteno.keyboard.theme.fairyland;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PatternMatcher;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selteno.keyboard.theme.fairyland.advertising.AdvertisingConsts;
import com.selteno.keyboard.theme.fairyland.advertising.InterstitialsSetup;
import com.selteno.keyboard.theme.fairyland.advertising.TMEAdvertising;
import com.selteno.keyboard.theme.fairyland.advertising.TMEInterstitial;
import com.selteno.keyboard.theme.fairyland.api.NetService;
import com.selteno.keyboard.theme.fairyland.api.request.SettingsRequest;
import com.selteno.keyboard.theme.fairyland.api.response.InterstitialToogleResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.fragments.BaseApplyThemePage;
import com.selteno.keyboard.theme.fairyland.fragments.MainFragment;
import com.selteno.keyboard.theme.fairyland.fragments.StickerDetailFragment;
import com.selteno.keyboard.theme.fairyland.fragments.StickersListFragment;
import com.selteno.keyboard.theme.fairyland.fragments.WallpaperPreviewFragment;
import com.selteno.keyboard.theme.fairyland.fragments.WallpapersFragment;
import com.selteno.keyboard.theme.fairyland.hyperpush.BaseHyperpushHandler;
import com.selteno.keyboard.theme.fairyland.hyperpush.HyperpushConsts;
import com.selteno.keyboard.theme.fairyland.hyperpush.HyperpushHandler;
import com.selteno.keyboard.theme.fairyland.hyperpush.HyperpushItem;
import com.selteno.keyboard.theme.fairyland.store.TopThemesFragment;
import com.selteno.keyboard.theme.fairyland.store.TopThemesPreviewFragment;
import com.selteno.keyboard.theme.fairyland.util.ApplyUtils;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants.fragmentType;
import com.selteno.keyboard.theme.fairyland.util.DynamicPackageName;
import com.selteno.keyboard.theme.fairyland.util.Global;
import com.selteno.keyboard.theme.fairyland.util.InputMethodActivity;
import com.selteno.keyboard.theme.fairyland.util.KeyboardEnabledObserver;
import com.selteno.keyboard.theme.fairyland.util.Utils;

import java.util.List;

/**
 * Launcher screen: fetches the settings behind a loading screen, then shows the main pager in
 * frame_container and swaps the other screens into it.
 */
public class MainActivity extends InputMethodActivity {

    /**
     * Process-wide flags read from other classes; being static, they keep their values across
     * activity instances for as long as the process lives.
     */
    public static boolean isGoPreparedFromTheBeginning = false;
    /**
     * Recomputed by overrideInterstitialBehaviour each time settings arrive, before the ad
     * providers are set up; until then it reads true.
     */
    public static boolean withFacebook = true;
    public static boolean isFullStepBehaviour = false;
    public static boolean isCarouselFragmentLauncher = false;

    /**
     * Created in onCreate and given each resume, pause and destroy call of this activity.
     */
    public TMEAdvertising mTMEAdvertising;
    LoadingScreenDialog loadingScreenDialog;
    boolean isLoaderDismissed;
    /**
     * Null until onSettingsReady runs; onNewIntent uses that to hold back intent handling, and the
     * top themes case of swapToFragment reads its promoted list.
     */
    ServerResponse serverResponse;
    SharedPreferences preferences;

    private DismissAdReceiver dismissAdReceiver;
    private RestartReceiver restartReceiver;
    /**
     * Set by the first swap to any screen other than the main pager and never reset in this class,
     * so comingFromWallpaperSource stays true from then on.
     */
    private boolean hasLeftMainScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        findViewById(R.id.btn_gift).setOnClickListener(new GiftClickListener(this));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        DynamicPackageName.getInstance().loadGlobalDynamicPackage(this);
        mTMEAdvertising = new TMEAdvertising(new AdvertisingCallback(this), this);

        dismissAdReceiver = new DismissAdReceiver(this);
        // Registered with the local broadcast manager, so only in-process broadcasts with this
        // action reach it; the matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(dismissAdReceiver,
                new IntentFilter(BaseConstants.APPLY_BUTTON_DISMISS_AD));

        // Shown before the settings request goes out, so the screen stays covered until the dialog
        // is dismissed; the dialog is not cancelable, so back cannot close it early.
        loadingScreenDialog = new LoadingScreenDialog(this);
        loadingScreenDialog.show();

        // The advertising-id task runs only while the REAL_TIME_REQUEST flag is unset; a missing
        // key reads as false, so it runs on a first start.
        if (!preferences.getBoolean(BaseConstants.REAL_TIME_REQUEST, false)) {
            new AdvertisingIdTask(this, getApplicationContext()).execute();
        }

        // Core config must be initialised before the request is built from it.
        Global.initCoreConfig();
        SettingsRequest request = Global.buildSettingsRequest(this);
        // The request's fields are passed one by one to getSettings on the cdn API, and the answer
        // arrives later through the callback, while the loading dialog stays up.
        NetService.getRestApi("cdn", this).getSettings(request.tv, request.t, request.l, request.c, request.cr,
                request.e, request.ds, request.dst, request.s, request.p, request.sv,
                new ServerResponseCallback(this));
    }

    public ServerResponse getServerResponse() {
        return serverResponse;
    }

    void handleSuccess(ServerResponse response) {
        // The whole answer is kept as JSON in the default preferences together with a flag saying
        // it exists; apply writes it asynchronously.
        preferences.edit()
                .putString("settings_json", new Gson().toJson(response))
                .putBoolean(BaseConstants.IS_SETTINGS_JSON_AVAILABLE, true)
                .apply();
        DynamicPackageName.getInstance().save();
        onSettingsReady(response);
    }

    /**
     * Offline or failed answer: the stored settings, else the bundled default ones.
     */
    void handleError() {
        ServerResponse response = Utils.readServerResponseFromSharedPref(this);
        // The fallback response is also handed to Global, so code that reads settings from there
        // sees the same values.
        Global.setServerResponse(response);
        onSettingsReady(response);
    }

    private void onSettingsReady(ServerResponse response) {
        // An answer that arrives after the activity began finishing is dropped, so no receiver is
        // registered and no fragment is committed on a dying activity.
        if (isFinishing())
            return;
        serverResponse = response;
        // Brings the app back once the keyboard app that the settings name, where step one sends
        // the user, is installed.
        restartReceiver = new RestartReceiver(this);
        // The filter matches only added-package broadcasts whose data is the package scheme with
        // exactly the configured package name; installing any other app does not fire it.
        IntentFilter installFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        installFilter.addDataScheme("package");
        installFilter.addDataSchemeSpecificPart(DynamicPackageName.getInstance().getPackageName(), PatternMatcher.PATTERN_LITERAL);
        registerReceiver(restartReceiver, installFilter);

        // Before the providers are registered: they read withFacebook.
        overrideInterstitialBehaviour();
        // Ad setup comes after overrideInterstitialBehaviour and gets a fresh callback, as
        // onCreate and onResume do.
        InterstitialsSetup.initAdvertising(this, mTMEAdvertising, new AdvertisingCallback(this), response);
        // The first alarm, or a new one when the kept alarm has passed without setting the next.
        if (getSharedPreferences(HyperpushConsts.SHAREDPREFS_NAME, Context.MODE_PRIVATE).getLong(HyperpushConsts.KEY_ALARM, 0) < System.currentTimeMillis()
                && response.hyperpush_frequency > 0) {
            // Example: with no stored alarm the key reads 0, which is earlier than now, so a
            // positive frequency sets the first alarm; a frequency of 0 or less never sets one.
            HyperpushHandler.getInst(this).setAlarm(response.hyperpush_frequency);
        }
        // GO keyboard already set up: the main pager starts with its customization pages.
        isGoPreparedFromTheBeginning = DynamicPackageName.getInstance().getPackageName().equals("com.jb.emoji.gokeyboard")
                && ApplyUtils.checkIfRequiredApp(this);
        // The main pager is committed before the timeout starts, so it is in place when the
        // loading dialog closes.
        swapToFragment(fragmentType.MAIN_FRAGMENT);
        // The wait counts from the arrival of the settings, not from launch: if
        // LOADING_TIMEOUT_MILLIS, 8000 ms, pass with no earlier adLoaded call, the dialog calls
        // adLoaded itself and asks for the open interstitial.
        loadingScreenDialog.startTimeout();
    }

    /**
     * Runs once the loading screen is gone: the startup steps, then the carousel.
     */
    void onLoaderDismissed() {
        // Returns early when the dismissal comes from a finishing activity, as with the dismiss
        // call in onDestroy.
        if (isFinishing())
            return;
        // Called here from the dialog's dismiss listener on the main thread, where runOnUiThread
        // runs the startup steps at once.
        runOnUiThread(new StartupRunnable(this));
        MainFragment mainFragment = getMainFragment();
        // Only page 0 is checked, and the carousel starts only when that page is an apply page.
        if (mainFragment != null && mainFragment.pages.get(0) instanceof BaseApplyThemePage)
            ((BaseApplyThemePage) mainFragment.pages.get(0)).startCarousel(this);
    }

    void handleOneClosed() {
        // Reloads the interstitials that were used or failed, for the next action.
        mTMEAdvertising.oneReady();
    }

    /**
     * Facebook's interstitials are left out when the settings ask for it and the Facebook app is
     * missing.
     */
    void overrideInterstitialBehaviour() {
        // Example: when disableFacebookAdsIfMissing is false the result is true whatever is
        // installed; when it is true, the result follows Utils.isFacebookInstalled.
        withFacebook = !serverResponse.disableFacebookAdsIfMissing || Utils.isFacebookInstalled(this);
    }

    /**
     * A launch from a hyperpush notification brings the push's own ad settings and ids.
     */
    void overrideWithHyperpushData() {
        // The extra holds a HyperpushItem as JSON; without it the launch is an ordinary one and
        // nothing changes.
        String json = getIntent().getStringExtra(BaseHyperpushHandler.EXTRA_HYPERPUSH_ITEM);
        if (json == null)
            return;
        // Writes into serverResponse.advertising, so this needs the settings loaded; each non-null
        // field overrides one value and null fields keep the settings' values.
        HyperpushItem item = new Gson().fromJson(json, HyperpushItem.class);
        if (item.interstitials_on != null)
            serverResponse.advertising.interstitialsOn = item.interstitials_on;
        if (item.banners_on != null)
            serverResponse.advertising.bannersOn = item.banners_on;
        if (item.banners_enabled != null)
            serverResponse.advertising.bannersEnabled = item.banners_enabled;
        // The ids are static fields of BaseConstants, so these overrides last for the process,
        // beyond this activity.
        if (item.admob_banner_id != null)
            BaseConstants.ADMOB_BANNER_ID = item.admob_banner_id;
        if (item.facebook_banner_id != null)
            BaseConstants.FACEBOOK_BANNER_ID = item.facebook_banner_id;
        if (item.admob_interstitial_id != null)
            BaseConstants.ADMOB_INTERSTITIAL_ID = item.admob_interstitial_id;
        if (item.facebook_interstitial_id != null)
            BaseConstants.FACEBOOK_INTERSTITIAL_ID = item.facebook_interstitial_id;
        if (item.facebook_native_id != null)
            BaseConstants.FACEBOOK_NATIVE_AD_WALLPAPERS = item.facebook_native_id;
    }

    /**
     * Acts on the current intent. Only one branch runs: a push type wins over a wallpaper widget
     * launch, which wins over the install or enable flags.
     */
    void resolveIncomingIntent() {
        Intent intent = getIntent();
        String hyperType = intent.getStringExtra(HyperpushConsts.HYPERPUSH_TYPE);
        if (hyperType != null) {
            // Every push type that is tapped is recorded under its own key before it is acted on;
            // a repeated tap writes true again.
            getSharedPreferences(HyperpushConsts.SHAREDPREFS_CLICKS, Context.MODE_PRIVATE).edit().putBoolean(hyperType, true).apply();
            // A type that matches no case does nothing beyond that record.
            switch (hyperType) {
                case HyperpushConsts.TYPE_GO_FONT:
                case HyperpushConsts.TYPE_FONTS:
                    Utils.openGoKeyboard(this, Utils.GO_KEYBOARD_FONTS, Utils.GO_REQUEST_FONT);
                    break;
                case HyperpushConsts.TYPE_GO_SOUND:
                    Utils.openGoKeyboard(this, Utils.GO_KEYBOARD_SOUNDS, Utils.GO_REQUEST_SOUND);
                    break;
                case HyperpushConsts.TYPE_GO_BACKGROUND:
                    Utils.openGoKeyboard(this, Utils.GO_KEYBOARD_BACKGROUNDS, Utils.GO_REQUEST_BACKGROUND);
                    break;
                case HyperpushConsts.TYPE_WALLPAPERS:
                    swapToFragment(fragmentType.WALLPAPER_LIST_FRAGMENT);
                    break;
                case HyperpushConsts.TYPE_GO_INSTALL:
                case HyperpushConsts.TYPE_HARD_INSTALL:
                    // Opens the store page for the package that the push names in its extra.
                    Utils.openStore(intent.getStringExtra(HyperpushConsts.KEY_HYPERPUSH_PACKAGE_NAME), this);
                    break;
            }
        } else if (BaseConstants.TOUCH_ACTION.equals(intent.getAction()) && intent.hasExtra(BaseConstants.WALLPAPER_FULL_RES)) {
            // A wallpaper widget launch with a full-resolution URL opens that preview; the -1
            // positions are ignored for this type.
            swapToFragment(fragmentType.WALLPAPER_PREVIEW_FRAGMENT, intent.getStringExtra(BaseConstants.WALLPAPER_FULL_RES), null, -1, -1);
        } else if (intent.getBooleanExtra("requiredAppIsInstalled", false)
                || intent.getBooleanExtra(KeyboardEnabledObserver.OBSERVER_MAIN, false)) {
            // The keyboard app was installed or enabled meanwhile: the apply goes on.
            MainFragment mainFragment = getMainFragment();
            // The apply flow resumes with this app's own package name as the template.
            if (mainFragment != null)
                mainFragment.applyTheme(getPackageName());
        }
    }

    void checkForVip() {
        MainFragment mainFragment = getMainFragment();
        if (mainFragment != null)
            mainFragment.customCheckForVip();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // While the settings are missing or the loader is still showing, the intent is only stored
        // by setIntent, where getIntent returns it later.
        if (serverResponse != null && !loadingScreenDialog.isShowing())
            resolveIncomingIntent();
    }

    public void displayInterstitial(String action) {
        displayInterstitial(action, null);
    }

    /**
     * Shows an interstitial for the action when the settings enable it, from the preferred provider
     * if one is named; otherwise the listener is closed at once.
     */
    public void displayInterstitial(String action, TMEInterstitial.ShowCloseListener listener) {
        // Looks up the toggle for this action; a null toggle or a disabled one means no ad.
        InterstitialToogleResponse toogle = Global.getInterstitialOnObject(action);
        if (toogle != null && toogle.enabled) {
            // The preferred provider named in the toggle is used when present, otherwise
            // ADS_ANY_NAME is passed.
            mTMEAdvertising.showInterstitial(toogle.preferred != null ? toogle.preferred : AdvertisingConsts.ADS_ANY_NAME, action, listener);
        } else if (listener != null) {
            // onClose runs at once when no ad is shown, so a caller waiting for the close, such as
            // the loading dialog's open request, goes on.
            listener.onClose();
        }
    }

    public void swapToFragment(fragmentType type) {
        swapToFragment(type, null, null, -1, -1);
    }

    /**
     * value is a URL or a package name depending on the type, images is used only by the theme
     * preview, and position and staticPosition only by the sticker detail; the other types ignore
     * them.
     */
    public void swapToFragment(fragmentType type, String value, List<String> images, int position, int staticPosition) {
        Fragment fragment;
        String tag;
        switch (type) {
            case WALLPAPER_LIST_FRAGMENT:
                fragment = new WallpapersFragment();
                tag = BaseConstants.WALLPAPERS_FRAGMENT_TAG;
                break;
            case WALLPAPER_PREVIEW_FRAGMENT:
                fragment = WallpaperPreviewFragment.newInstance(value);
                tag = BaseConstants.WALLPAPERS_PREVIEW_FRAGMENT_TAG;
                break;
            case TOP_THEMES_LIST_FRAGMENT:
                TopThemesFragment topThemesFragment = new TopThemesFragment();
                // Reads serverResponse.promoted, so this type needs the settings loaded first.
                topThemesFragment.loadResources(serverResponse.promoted, null);
                fragment = topThemesFragment;
                tag = BaseConstants.TOP_THEMES_FRAGMENT_TAG;
                break;
            case TOP_THEMES_PREVIEW_FRAGMENT:
                TopThemesPreviewFragment previewFragment = new TopThemesPreviewFragment();
                previewFragment.setPackageForTheme(value);
                previewFragment.setFullResImages(images);
                fragment = previewFragment;
                tag = BaseConstants.TOP_THEMES_PREVIEW_FRAGMENT_TAG;
                break;
            case STICKER_LIST_FRAGMENT:
                fragment = new StickersListFragment();
                tag = BaseConstants.STICKER_LIST_FRAGMENT_TAG;
                break;
            case STICKER_DETAIL_FRAGMENT:
                StickerDetailFragment detailFragment = new StickerDetailFragment();
                detailFragment.loadGif(position);
                detailFragment.loadStaticGif(staticPosition);
                fragment = detailFragment;
                tag = BaseConstants.STICKER_DETAIL_FRAGMENT_TAG;
                break;
            // MAIN_FRAGMENT and any type not listed end here: the pager replaces the container
            // with no back-stack entry, and hasLeftMainScreen is left unchanged.
            default:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_container, new MainFragment(), BaseConstants.MAIN_FRAGMENT_TAG)
                        .commitAllowingStateLoss();
                return;
        }
        hasLeftMainScreen = true;
        // Each other screen goes on the back stack under its tag, so back returns to the screen
        // before it; commitAllowingStateLoss lets the swap happen after state is saved, at the
        // cost of losing it if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * True when the main screen is shown again after another screen, or the launch came from a
     * wallpaper widget.
     */
    public boolean comingFromWallpaperSource() {
        // Example: a launch by the wallpaper widget action gives true before any swap, while a
        // normal launch gives false until the first swap to another screen.
        return hasLeftMainScreen || BaseConstants.TOUCH_ACTION.equals(getIntent().getAction());
    }

    /**
     * Tells once, when the settings allow it, that the app shows ads.
     */
    public void showAdsIdentifier() {
        // The first-show flag is written before the toast, so the notice appears once until the
        // app's data is cleared; a missing key reads as false.
        if (Global.isAdsIdentifierEnabled() && !preferences.getBoolean(BaseConstants.IS_ADS_IDENTIFIER_FIRST_SHOW, false)) {
            preferences.edit().putBoolean(BaseConstants.IS_ADS_IDENTIFIER_FIRST_SHOW, true).apply();
            Toast.makeText(this, R.string.ads_identifier, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One rate-us notification, the first time a theme is applied; a tap opens this app's store page.
     */
    public static void rateNotification(Activity activity) {
        // Static so any activity can call it; the flag lives in the default preferences, the same
        // ones MainActivity uses.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (prefs.getBoolean(BaseConstants.IS_FIRST_RATE_NOTIFICATION_SHOW, false))
            return;
        // A market URI with this app's package name opens its own store page.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // setAutoCancel removes the notification once tapped; posting with EXPORT_ID means a later
        // notify with that id would replace it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(activity.getString(R.string.rate_notification_title))
                .setContentText(activity.getString(R.string.rate_notification_text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(activity, 0, rateIntent, 0));
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(BaseConstants.EXPORT_ID, builder.build());
        // The flag is written only after notify, so later calls return at the first check.
        prefs.edit().putBoolean(BaseConstants.IS_FIRST_RATE_NOTIFICATION_SHOW, true).apply();
    }

    private MainFragment getMainFragment() {
        // Looked up by tag rather than by container, so it can be found while another screen is
        // current; null when it is absent or not a MainFragment.
        Fragment f = getSupportFragmentManager().findFragmentByTag(BaseConstants.MAIN_FRAGMENT_TAG);
        return f instanceof MainFragment ? (MainFragment) f : null;
    }

    private Fragment getCurrentFragment() {
        // Whatever fragment fills the container at the moment, the main pager or a swapped-in
        // screen.
        return getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Override
    protected void onInputMethodPicked() {
        // Picker results and activity results go to the main fragment whichever screen is showing.
        MainFragment mainFragment = getMainFragment();
        if (mainFragment != null)
            mainFragment.customOnInputMethodPicked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainFragment mainFragment = getMainFragment();
        if (mainFragment != null)
            mainFragment.customOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTMEAdvertising.onResume(new AdvertisingCallback(this), this);
        // Only the current screen gets customOnResume; MainFragment is not in this chain.
        Fragment f = getCurrentFragment();
        if (f instanceof WallpapersFragment)
            ((WallpapersFragment) f).customOnResume();
        else if (f instanceof WallpaperPreviewFragment)
            ((WallpaperPreviewFragment) f).customOnResume();
        else if (f instanceof TopThemesFragment)
            ((TopThemesFragment) f).customOnResume();
        else if (f instanceof TopThemesPreviewFragment)
            ((TopThemesPreviewFragment) f).customOnResume();
        else if (f instanceof StickersListFragment)
            ((StickersListFragment) f).customOnResume();
        else if (f instanceof StickerDetailFragment)
            ((StickerDetailFragment) f).customOnResume();
    }

    @Override
    protected void onPause() {
        // Ads pause first and super.onPause comes last; the sticker screens and the wallpaper
        // preview get no pause call here.
        mTMEAdvertising.onPause();
        Fragment f = getCurrentFragment();
        if (f instanceof MainFragment)
            ((MainFragment) f).customOnPause();
        else if (f instanceof WallpapersFragment)
            ((WallpapersFragment) f).customOnPause();
        else if (f instanceof TopThemesFragment)
            ((TopThemesFragment) f).customOnPause();
        else if (f instanceof TopThemesPreviewFragment)
            ((TopThemesPreviewFragment) f).customOnPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The local receiver always exists after onCreate; the install receiver exists only if
        // settings arrived, hence the null check.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dismissAdReceiver);
        if (restartReceiver != null)
            unregisterReceiver(restartReceiver);
        // Dismissing fires the dialog's listener, which removes the pending timeout;
        // onLoaderDismissed then returns early when the activity is finishing.
        if (loadingScreenDialog != null)
            loadingScreenDialog.dismiss();
        mTMEAdvertising.onDestroy();
        super.onDestroy();
    }
}
