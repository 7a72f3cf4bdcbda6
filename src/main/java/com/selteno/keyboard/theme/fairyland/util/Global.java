/*
 * Holds process-wide static state (the core configuration, the last server response and a cached
 * settings request) and answers feature and ad-placement questions by searching that response.
 * initCoreConfig must run before getCore returns anything. setServerResponse must be called before
 * the lookups return anything but their defaults. Feature flags default to true while no response
 * is stored. Placement lookups return null, false or 0 when the response or any list on their path
 * is missing, which they detect by catching NullPointerException. buildSettingsRequest gathers
 * device, locale and carrier details once and then reuses the result.
 */
package com.selteno.keyboard.theme.fairyland.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.selteno.keyboard.theme.fairyland.api.Core;
import com.selteno.keyboard.theme.fairyland.api.request.SettingsRequest;
import com.selteno.keyboard.theme.fairyland.api.response.BannersEnabledResponse;
import com.selteno.keyboard.theme.fairyland.api.response.BannersToggleResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ButtonResponse;
import com.selteno.keyboard.theme.fairyland.api.response.InterstitialToogleResponse;
import com.selteno.keyboard.theme.fairyland.api.response.NativesEnabledResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;

import java.util.Iterator;
import java.util.Locale;

/**
 * Activate+Main Global Variables
 */
public class Global {

    /**
     * Set by initCoreConfig through setCore; null until then.
     */
    private static Core core;
    /**
     * Last response given to setServerResponse; every flag and placement lookup reads it, and null
     * means none has arrived yet.
     */
    private static ServerResponse serverResponse;
    /**
     * Built on the first buildSettingsRequest call and returned unchanged afterwards.
     */
    private static SettingsRequest settingsRequest;

    /**
     * Does nothing once the field is set. The local variable below shadows the field, so the null
     * check and setCore act on the static one.
     */
    public static void initCoreConfig() {
        if (core == null) {
            Core core = Core.getInst();
            core.getCoreConfig().setDirectNewsLetterUrl("https://reg-api.keyboardthemes.example/");
            core.getCoreConfig().setCdnUrl("http://themecdn.keyboardthemes.example/");
            core.getCoreConfig().setDirectUrl("http://api.keyboardthemes.example/");
            setCore(core);
        }
    }

    public static Core getCore() {
        return core;
    }

    public static void setCore(Core coreInst) {
        core = coreInst;
    }

    /**
     * The argument must not be null, because its experiments field is read before anything is
     * stored here. The two singletons receive the response before this class keeps it.
     */
    public static void setServerResponse(ServerResponse serverResponse) {
        DynamicPackageName.getInstance().setServerResponse(serverResponse);
        Experiments.getInstance().setExperiments(serverResponse.experiments);
        Global.serverResponse = serverResponse;
    }

    public static ServerResponse getServerResponse() {
        return serverResponse;
    }

    /**
     * With no response yet, this flag and the next two report enabled; once a response arrives,
     * its value decides.
     */
    public static boolean isMovingHandEnabled() {
        boolean enabled;
        if (serverResponse == null) {
            enabled = true;
        } else {
            enabled = serverResponse.entrySwypeHand;
        }


        return enabled;
    }

    public static boolean isMobileCoreStickeeEnabled() {
        boolean enabled;
        if (serverResponse == null) {
            enabled = true;
        } else {
            enabled = serverResponse.mobileCoreStickee;
        }
        return enabled;
    }

    public static boolean isAdsIdentifierEnabled() {
        boolean enabled;
        if (serverResponse == null) {
            enabled = true;
        } else {
            enabled = serverResponse.showAdvertisingInfo;
        }
        return enabled;
    }

    /**
     * Returns the first non-null button whose own app is not installed and none of whose openWith
     * apps are installed. Take buttons A (app installed), B (app missing, an openWith app
     * installed) and C (app missing, empty openWith): A and B are skipped and C is returned. A
     * NullPointerException anywhere in the scan, such as from a missing response, buttons list or
     * openWith list, gives null.
     */
    public static ButtonResponse getDynamicButton(Activity activity) {
        try {
            buttons:
            for (ButtonResponse button : serverResponse.buttons) {
                // Skip null buttons
                if (button == null) continue;
                // Only return the button if the promoted app isn't installed.
                if (!Utils.isPromotedAppInstalled(button.id, activity)) {
                    // Check for additional openwith
                    if (button.openWith.size() > 0) {
                        // Check if you have one of the openwith's installed as well if so skip
                        // if not, return this button
                        for (String app : button.openWith) {
                            if (Utils.isPromotedAppInstalled(app, activity)) {
                                // Because one of the openwith's is installed, skip and check next button
                                continue buttons;
                            }
                        }
                    }
                    // Everything checks out and you are safe here.
                    return button;
                }
            }
        } catch (NullPointerException e) {
            // You don't have this in your ServerResponse, return null
            return null;
        }
        // Couldn't find any usable buttons, return null
        return null;
    }

    /**
     * Each of these checks looks the placement up twice; a missing placement counts as disabled.
     */
    public static boolean isSmallBannerEnabled(String where) {
        return getSmallBannerStatus(where) != null && getSmallBannerStatus(where).enabled;
    }

    public static boolean isBannerEnabled(String where) {
        return getBannerStatus(where) != null && getBannerStatus(where).enabled;
    }

    public static boolean isNativeEnabled(String where) {
        return getNativeStatus(where) != null && getNativeStatus(where).enabled;
    }

    /**
     * Gives the server frequency only for an enabled placement, otherwise 0. An enabled entry with
     * frequency 3 returns 3; a disabled one returns 0 whatever its frequency.
     */
    public static int getBannerEnabledFrequency(String where) {
        return getBannerStatus(where) == null || !getBannerStatus(where).enabled ? 0 : getBannerStatus(where).frequency;
    }

    /**
     * Linear scan for the first entry whose name equals where; a null where never matches. A null
     * entry or name before the match throws inside the loop, so null is returned even if a later
     * entry would match. The lookups below follow the same pattern on their own lists.
     */
    public static BannersEnabledResponse getBannerStatus(String where) {
        try {
            for (BannersEnabledResponse bannersEnabledResponse : serverResponse.advertising.bannersEnabled) {
                if (bannersEnabledResponse.name.equals(where)) {
                    return bannersEnabledResponse;
                }
            }
        } catch (NullPointerException e) {
            return null;
        }
        return null;
    }

    public static NativesEnabledResponse getNativeStatus(String where) {
        try {
            for (NativesEnabledResponse nativesEnabledResponse : serverResponse.advertising.nativeEnabled) {
                if (nativesEnabledResponse.name.equals(where)) {
                    return nativesEnabledResponse;
                }
            }
        } catch (NullPointerException e) {
            return null;
        }
        return null;
    }

    /**
     * Same search as getBannerStatus, returning the matched entry's preferred value.
     */
    public static String getPreferredBanner(String where) {
        try {
            for (BannersEnabledResponse bannersEnabledResponse : serverResponse.advertising.bannersEnabled) {
                if (bannersEnabledResponse.name.equals(where)) {
                    return bannersEnabledResponse.preferred;
                }
            }
        } catch (NullPointerException e) {
            return null;
        }
        return null;
    }

    public static BannersToggleResponse getSmallBannerStatus(String where) {
        try {
            for (BannersToggleResponse bannersToggleResponse : serverResponse.advertising.bannersOn) {
                if (bannersToggleResponse.name.equals(where)) {
                    return bannersToggleResponse;
                }
            }
        } catch (NullPointerException e) {
            return null;
        }
        return null;
    }

    public static InterstitialToogleResponse getInterstitialOnObject(String where) {
        try {
            for (InterstitialToogleResponse interstitialToogleResponse : serverResponse.advertising.interstitialsOn) {
                if (interstitialToogleResponse.name.equals(where)) {
                    return interstitialToogleResponse;
                }
            }
        } catch (NullPointerException e) {
            return null;
        }
        return null;
    }


    /**
     * Only the first call's context is used. Later calls return the cached request even if the
     * locale, SIM or display has changed since.
     */
    public static SettingsRequest buildSettingsRequest(Context context) {
        if (settingsRequest == null) {
            DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();
            // Height comes first, so a portrait 1080 by 1920 screen gives "1920x1080".
            String resolution = dMetrics.heightPixels + "x" + dMetrics.widthPixels;

            int apiLevel = Build.VERSION.SDK_INT;

            String carrier;
            String carrierIsoCode;
            // Any exception from the telephony service falls back to an empty carrier and the
            // default locale's country.
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    carrier = telephonyManager.getNetworkOperatorName();
                    // get ISO
                    carrierIsoCode = telephonyManager.getSimCountryIso();
                } else {
                    carrier = "";
                    carrierIsoCode = Locale.getDefault().getCountry();
                }
            } catch (Exception e) {
                carrier = "";
                carrierIsoCode = Locale.getDefault().getCountry();
            }

            // An empty SIM country, as with no SIM, is also replaced by the locale's country, e.g.
            // "US" for en_US.
            if (carrierIsoCode.equals("")) {
                carrierIsoCode = Locale.getDefault().getCountry();
            }

            // Language only, such as "en".
            String locale = Locale.getDefault().getLanguage();

            settingsRequest = new SettingsRequest(
                    2,
                    BaseConstants.THEME_ID,
                    locale,
                    carrierIsoCode,
                    carrier,
                    BaseConstants.EXPORT_ID,
                    resolution,
                    dMetrics.density,
                    "googleplay",
                    "keyboardthemes",
                    2,
                    apiLevel);

        }

        return settingsRequest;
    }



}
