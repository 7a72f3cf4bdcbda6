package com.selteno.keyboard.theme.fairyland.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.api.response.ButtonResponse;
import com.selteno.keyboard.theme.fairyland.api.response.Experiment;
import com.selteno.keyboard.theme.fairyland.api.response.PromotedThemesResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Utils {

    /**
     * Request codes for startActivityForResult; the results come back to the activity on screen.
     */
    public static final int ENABLE_GO_REQUEST = 236;
    public static final int GO_REQUEST_FONT = 237;
    public static final int GO_REQUEST_SOUND = 238;
    public static final int GO_REQUEST_BACKGROUND = 239;

    /**
     * Screens of the GO keyboard opened by the customization pages. The code names only the GO
     * keyboard's main screen, so all three open it; the request code tells them apart.
     */
    public static final String GO_KEYBOARD_FONTS = "com.jb.gokeyboard.MainActivity";
    public static final String GO_KEYBOARD_SOUNDS = "com.jb.gokeyboard.MainActivity";
    public static final String GO_KEYBOARD_BACKGROUNDS = "com.jb.gokeyboard.MainActivity";

    private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    private static final String MORE_APPS_PUBLISHER = "Selteno";

    private static final String MARKET_DETAILS = "market://details?id=";
    private static final String WEB_DETAILS = "https://play.google.com/store/apps/details?id=";

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The settings stored under settings_json, or the bundled default settings when none are stored.
     */
    public static ServerResponse readServerResponseFromSharedPref(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String json = preferences.getString("settings_json", null);
        if (json == null) {
            json = new BaseConstants().DEFAULT_SETTINGS_JSON;
        }
        return new Gson().fromJson(json, ServerResponse.class);
    }

    public static boolean isPromotedAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns a new list of the promoted themes that are not installed. The theme the experiment
     * names (attribute package_name) is replaced by a copy with the experiment's value as cover and
     * the experiment's variant id.
     */
    public static List<PromotedThemesResponse> newPrt(MainActivity activity, List<PromotedThemesResponse> promoted, Experiment experiment) {
        List<PromotedThemesResponse> result = new ArrayList<>();
        if (promoted == null) {
            return result;
        }
        String experimentPackage = experiment == null ? null : experiment.getAttribute("package_name");

        for (PromotedThemesResponse theme : promoted) {
            if (isPromotedAppInstalled(theme.package_name, activity)) {
                continue;
            }
            if (experimentPackage != null && experimentPackage.equals(theme.package_name)) {
                PromotedThemesResponse cover = new PromotedThemesResponse();
                cover.theme_id = theme.theme_id;
                cover.package_name = theme.package_name;
                cover.preview_image = experiment.value;
                cover.screenshots = theme.screenshots;
                cover.googleplay_url = theme.googleplay_url;
                cover.name = theme.name;
                cover.experiment_variant_id = experiment.variant_id;
                theme = cover;
            }
            result.add(theme);
        }
        return result;
    }

    /**
     * Returns count distinct random positions between min and max (both included), in ascending
     * order; fewer when the range holds fewer.
     */
    public static List<Integer> generateRandomPositionsAds(int min, int max, int count) {
        List<Integer> range = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            range.add(i);
        }
        Collections.shuffle(range);
        List<Integer> positions = new ArrayList<>(range.subList(0, Math.min(count, range.size())));
        Collections.sort(positions);
        return positions;
    }

    /**
     * The maker's page in the store.
     */
    public static void moreApps(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + MORE_APPS_PUBLISHER)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + MORE_APPS_PUBLISHER)));
        }
    }

    /**
     * This app's store page.
     */
    public static void rateUs(Activity activity) {
        openStore(activity.getPackageName(), activity);
    }

    public static void openStore(String packageName, Activity activity) {
        openGooglePlay(activity, MARKET_DETAILS + packageName);
    }

    /**
     * Opens a store url; a market:// details url falls back to the web store page when no app
     * handles it.
     */
    public static void openGooglePlay(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            if (!url.startsWith(MARKET_DETAILS)) {
                throw e;
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_DETAILS + url.substring(MARKET_DETAILS.length()))));
        }
    }

    /**
     * Opens the button's url, or the store page of the promoted app (its id) when it has none.
     */
    public static void openDynamicButton(Activity activity, ButtonResponse button) {
        if (button.url != null) {
            openGooglePlay(activity, button.url);
        } else {
            openStore(button.id, activity);
        }
    }

    /**
     * Opens a screen of the GO keyboard; the result comes back under requestCode. Without the GO
     * keyboard its store page opens.
     */
    public static void openGoKeyboard(Activity activity, String screen, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(Constants.GO_KEYBOARD_PACKAGE_NAME, screen);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            openStore(Constants.GO_KEYBOARD_PACKAGE_NAME, activity);
        }
    }

    public static boolean isFacebookInstalled(Activity activity) {
        return isPromotedAppInstalled(FACEBOOK_PACKAGE_NAME, activity);
    }

    /**
     * Manufacturer and model, e.g. "samsung SM-G930F"; the model alone when it already starts with
     * the manufacturer.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /**
     * Free bytes of the internal storage (block counts: the byte getters need API 18, the app runs
     * from 16).
     */
    public static long getFreeMemory() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
    }

    /**
     * Total bytes of the internal storage.
     */
    public static long getTotalMemory() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return (long) statFs.getBlockCount() * statFs.getBlockSize();
    }
}
