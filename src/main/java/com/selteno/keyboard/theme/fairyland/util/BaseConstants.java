/*
 * Collects app-wide constants in one place: short key strings for flags and extras, package names
 * and intent actions used for matching, ad placement identifiers, server base addresses, fragment
 * tags, a screen-kind enum and a built-in settings document in JSON. Nothing here runs any logic,
 * and other classes read the fields by name. Fields marked final are fixed when the class loads.
 * The ad identifiers in the provider blocks and the fragment tags are plain static fields that any
 * code may reassign, after which every reader sees the new value. Only the string values matter at
 * runtime: renaming a field touches Java references alone, but editing a value changes what every
 * lookup using it will match.
 */
package com.selteno.keyboard.theme.fairyland.util;

@SuppressWarnings("ALL")
public class BaseConstants {
    /**
     * Flag key names: each value is just a lookup string, so a writer and a reader of the same
     * flag must both go through the same field, and two fields with equal text would share one
     * entry.
     */
    public static final String IS_BACK_IN_APP = "activateNotificationBackInApp";
    public static final String IS_FIRST_NOTIFICATION_SHOW = "activateNotificationShown";
    public static final String IS_FIRST_INSTALL_GO_NOTIFICATION_SHOW = "activateGoNotificationShown";
    public static final String IS_FIRST_RATE_NOTIFICATION_SHOW = "rateNotificationShown";
    public static final String IS_NOTIFY_INSTALL_SHOW = "notifyInstallServiceShown";
    public static final String START_ACTIVATE_SERVICE_ELAPSED_TIME = "startActivateNotification";
    /**
     * In this group the field names and their text often differ in wording, as here, so a search
     * for an existing key should use the value, not the field name.
     */
    public static final String IS_GO_KEYBOARD_INSTALLED = "isRequiredAppInstalled";
    public static final String APPLY_BUTTON_DISMISS_AD = "apply_button_dismiss_ad";
    public static final String IS_ZOMBIE_EFFECT="zombieeffect";
    public static final String IS_ZOMBIE_SERVICE_CANCELED="zombieservicecanceled";
    public static final String IS_ADS_IDENTIFIER_FIRST_SHOW = "firstAdsIdentifierShow";

    // Package names
    public static final String GO_KEYBOARD_PACKAGE_NAME = "com.jb.emoji.gokeyboard";
    /**
     * This package name is the same text as Constants.DEFAULT_PACKAGE_NAME and as apply_to_package
     * in DEFAULT_SETTINGS_JSON, and the line above repeats Constants.GO_KEYBOARD_PACKAGE_NAME;
     * each is a separate literal, so changing one leaves the others untouched.
     */
    public static final String REDRAW_KEYBOARD_PACKAGE_NAME = "com.selteno.keyboard";
    public static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
    public static final String STORE = "googleplay";
    public static final String PROMOTED_NATIVE_AD = "null";

    /*
     * AdMob
     */
    public static String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    /**
     * The provider identifiers from here down to CHEETAH_INTERSTITIAL_ID are static but not final,
     * so they can be overwritten at runtime, and later reads see the replacement.
     */
    public static String ADMOB_INTERSTITIAL_CPM_ID = "null";
    public static String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static String ADMOB_NATIVE_ID = "YOUR_ADMOB_NATIVE_ID";

    /*
     * AppNext
     */
    public static String APPNEXT_INTERSTITIAL_ID = "null";


    /*
     * Facebook
     */
    public static String FACEBOOK_NATIVE_AD_WALLPAPERS = "YOUR_FACEBOOK_NATIVE_AD_WALLPAPERS_ID";
    public static String FACEBOOK_NATIVE_AD_ACTIVITY = "YOUR_FACEBOOK_NATIVE_AD_ACTIVITY_ID";
    public static String FACEBOOK_NATIVE_AD_BOOSTER = "null";
    public static String FACEBOOK_NATIVE_AD_LOADER = "null";
    /**
     * Each provider keeps a separate field per placement kind, so a banner, a native slot and an
     * interstitial can each get a different identifier without affecting the rest.
     */
    public static String FACEBOOK_INTERSTITIAL_ID = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String FACEBOOK_INTERSTITIAL_CPM_ID = "YOUR_FACEBOOK_INTERSTITIAL_CPM_ID";
    public static String FACEBOOK_BANNER_ID = "YOUR_FACEBOOK_BANNER_ID";
    public static String FACEBOOK_BANNER_ID_LOADER = "YOUR_FACEBOOK_BANNER_ID_LOADER";

    /*
     * Amazon
     */
    public static String AMAZON_INTERSTITIAL_ID = "null";
    public static String AMAZON_BANNER_ID_LOADER = "null";
    /*
     * Cheetah
     */
    public static String CHEETAH_INTERSTITIAL_ID = "null";

    /*
     * Google Analytics
     */
    public static String GOOGLE_ANALYTICS_ID = "";
    public static String TEST_ANALYTICS_ID = "YOUR_TEST_ANALYTICS_ID";

    // Remaining keys
    public static final String APP_DETAILS_POST = "app_detail_post";
    public static final String SENDER_INFORMATION = "sender_information";
    public static final String SUPERSONIC_APP_KEY = "null";
    /**
     * An action-style name under a package prefix, like the broadcast names further down; a sender
     * and a receiver only connect if both use this exact text.
     */
    public static final String DISABLE_SERVICE = "com.jb.gokeyboard.theme.disable_service";

    /**
     * The widget names share one dotted prefix that keeps them apart from other apps' names;
     * EXTRA_ITEM is the key of an extra, while the other three are actions.
     */
    public final static String DOWN_VOTE_ACTION = "wallpapers.widget.DOWN_VOTE_ACTION";
    public final static String UP_VOTE_ACTION = "wallpapers.widget.UP_VOTE_ACTION";
    public final static String EXTRA_ITEM = "wallpapers.widget.EXTRA_ITEM";
    public final static String TOUCH_ACTION = "wallpapers.widget.TOUCH_ACTION";
    /**
     * Equal to the platform value of Intent.ACTION_SET_WALLPAPER, written out here as a literal.
     */
    public static final String SYSTEM_SET_WALLPAPER_ACTION = "android.intent.action.SET_WALLPAPER";
    public static final String IS_SETTINGS_JSON_AVAILABLE = "is_settings_json_available";
    public static final String GCM_SENDER_ID = "";

    // Fragment tags
    public static String MAIN_FRAGMENT_TAG = "main_fragment_tag";
    /**
     * Together with MAIN_FRAGMENT_TAG above, the seven tag values are mutable static strings and
     * all distinct, which matters because a tag lookup returns the fragment whose tag matches
     * exactly.
     */
    public static String WALLPAPERS_FRAGMENT_TAG = "wallpapers_fragment_tag";
    public static String WALLPAPERS_PREVIEW_FRAGMENT_TAG = "wallpapers_preview_fragment_tag";
    public static String TOP_THEMES_FRAGMENT_TAG = "top_themes_fragment_tag";
    public static String TOP_THEMES_PREVIEW_FRAGMENT_TAG = "top_themes_preview_fragment_tag";
    public static String STICKER_LIST_FRAGMENT_TAG = "sticker_list_fragment_tag";
    public static String STICKER_DETAIL_FRAGMENT_TAG = "sticker_detail_fragment_tag";

    public final static int EXPORT_ID = 12880;
    public final static int THEME_ID = 8636;

    /**
     * One constant per screen, lined up by name with the seven tag fields above (MAIN_FRAGMENT
     * with MAIN_FRAGMENT_TAG, WALLPAPER_LIST_FRAGMENT with WALLPAPERS_FRAGMENT_TAG,
     * STICKER_DETAIL_FRAGMENT with STICKER_DETAIL_FRAGMENT_TAG). The enum holds no tag itself, so
     * any mapping between the two is done by callers, and a new screen needs an entry in both
     * places.
     */
    public enum fragmentType {
        MAIN_FRAGMENT,
        WALLPAPER_LIST_FRAGMENT,
        WALLPAPER_PREVIEW_FRAGMENT,
        TOP_THEMES_LIST_FRAGMENT,
        TOP_THEMES_PREVIEW_FRAGMENT,
        STICKER_LIST_FRAGMENT,
        STICKER_DETAIL_FRAGMENT
    }

    /**
     * Extra keys for passing a sticker position; the animated and the static variant use different
     * keys, so a value stored under one is not read through the other.
     */
    public static final String STICKER_GIF_DRAWABLE_POSITION = "sticker_gif_drawable_position";
    public static final String STICKER_STATIC_GIF_DRAWABLE_POSITION = "sticker_static_gif_drawable_position";
    public static final String ON_SUCCESS_ACTION = "on_success_action";
    /**
     * Request code for the write-storage permission request. Android returns it unchanged with the
     * result, so it has to differ from any other request code the same screen uses.
     */
    public static final int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 101;

    // ads identifiers
    public static final String NATIVE_AD_NEW = "YOUR_NATIVE_AD_NEW_ID";
    public static final String CAROUSEL_FIRST_NATIVE_AD = "YOUR_CAROUSEL_FIRST_NATIVE_AD_ID";
    public static final String CAROUSEL_SECOND_NATIVE_AD = "YOUR_CAROUSEL_SECOND_NATIVE_AD_ID";
    public static final String WALLPAPERS_NATIVE_AD = "YOUR_WALLPAPERS_NATIVE_AD_ID";
    public static final String WALLPAPERS_LIST_NATIVE_AD =  "YOUR_WALLPAPERS_LIST_NATIVE_AD_ID";
    public final static int AD_VIEW_TYPE = 77777;
    public static final String IS_BACK_FROM_WIFI = "backfromwifi";

    /**
     * The server base addresses end with a slash, so a relative path appended to one forms a full
     * address. APP_DETAILS_POST_ENDPOINT is instead a complete script address, and
     * REAL_TIME_DOWNLOAD_ENDPOINT is the base of that same host.
     */
    public static final String DIRECT_URL = "http://api.vendor.example/";
    public static final String DIRECT_URL_NEWSLETTER = "https://reg-api.vendor.example/";
    public static final String CDN_URL = "http://themecdn.vendor.example/";
    public static final String APP_DETAILS_POST_ENDPOINT = "http://harvester.vendor.example/devices/appdetails.php";
    public static final String REAL_TIME_DOWNLOAD_ENDPOINT = "http://harvester.vendor.example/";
    public static final String REAL_TIME_REQUEST = "real_time_request";

    public static final String KEY_ADDITIONAL_SHORTCUT_INSTALLED = "key_additional_shortcut_installed";
    public static final String KEY_ADDITIONAL_SHORTCUT_INTENT = "key_additional_shortcut_intent";
    public static final String KEY_CHARGE_STATUS = "key_charge_status";

    /**
     * These custom broadcast and extra names share one package prefix. SCREEN_OFF and SCREEN_ON
     * below equal the platform values Intent.ACTION_SCREEN_OFF and Intent.ACTION_SCREEN_ON.
     */
    public static final String POWER_DISCONNECTED = "com.jb.gokeyboard.theme.action.ACTION_POWER_DISCONNECTED";
    public static final String BATTERY_PERCENTAGE = "com.jb.gokeyboard.theme.battery_percentage";
    public static final String BATTERY_BOOSTER_STATUS = "com.jb.gokeyboard.theme.battery_booster_status";
    public static final String ACTIVITY_DESTROYED ="com.jb.gokeyboard.theme.activity_destroyed";

    public static final String SCREEN_OFF = "android.intent.action.SCREEN_OFF";
    public static final String SCREEN_ON = "android.intent.action.SCREEN_ON";
    public static final String WALLPAPER_FULL_RES = "wallpaper_full_res";


    /**
     * Built-in settings document in JSON. It has no modifiers, so unlike every other field here it
     * is a package-private instance field, and reading it needs a BaseConstants object. Its
     * advertising object lists providers with a priority start and change value, banner and native
     * slots with enabled flags and an optional frequency, and named interstitial triggers with
     * enabled flags. Top-level keys hold feature switches, numeric limits, supported keyboard
     * packages, promotional buttons, wallpaper image and thumbnail addresses, and per-package
     * setup image addresses under step1, step2 and step3. One frequency, on navigate_wp, is a
     * quoted string while the others are numbers.
     */
    String DEFAULT_SETTINGS_JSON = "{\"config_name\":\"DEFAUL - In APP\",\"advertising\":{\"providers\":[{\"priority\":{\"start\":1,\"change\":1},\"name\":\"admob\"},{\"priority\":{\"start\":-10,\"change\":1},\"name\":\"facebook\"},{\"priority\":{\"start\":1000,\"change\":5},\"name\":\"mobilecore\",\"extra\":{\"showStickee\":false}},{\"priority\":{\"start\":-100,\"change\":1},\"name\":\"t-me\"},{\"priority\":{\"start\":10,\"change\":5},\"name\":\"supersonic\"},{\"priority\":{\"start\":500,\"change\":500},\"name\":\"appnext\"},{\"priority\":{\"start\":500,\"change\":500},\"name\":\"cheetah\"},{\"priority\":{\"start\":500,\"change\":500},\"name\":\"aws\"}],\"banners_on\":[{\"name\":\"facebook\",\"enabled\":true},{\"name\":\"admob\",\"enabled\":true},{\"name\":\"mobilecore\",\"enabled\":false},{\"name\":\"mopub\",\"enabled\":false},{\"name\":\"t-me\",\"enabled\":false}],\"banners_enabled\":[{\"name\":\"ut_native_menu\",\"enabled\":true,\"frequency\":0},{\"name\":\"ut_native_wp\",\"enabled\":true,\"frequency\":6},{\"name\":\"ut_main\",\"enabled\":true,\"frequency\":0}],\"interstitials_on\":[{\"name\":\"open\",\"enabled\":true,\"preferred\":\"t-me\"},{\"name\":\"exit\",\"enabled\":false},{\"name\":\"btn_set\",\"enabled\":true},{\"name\":\"btn_dynamic\",\"enabled\":true},{\"name\":\"btn_rate\",\"enabled\":false},{\"name\":\"back_gokeyboard\",\"enabled\":true},{\"name\":\"btn_moreth\",\"enabled\":true},{\"name\":\"btn_entry_newsletter\",\"enabled\":false},{\"name\":\"btn_click_wp\",\"enabled\":true},{\"name\":\"back_click_wp\",\"enabled\":true},{\"name\":\"btn_seewp\",\"enabled\":true},{\"name\":\"btn_remote1\",\"enabled\":false},{\"name\":\"btn_remote2\",\"enabled\":false},{\"name\":\"btn_remote_3\",\"enabled\":false},{\"name\":\"btn_applywp\",\"enabled\":true},{\"name\":\"navigate_wp\",\"enabled\":true,\"frequency\":\"2\"},{\"name\":\"back_wp\",\"enabled\":true},{\"name\":\"back_ct\",\"enabled\":false},{\"name\":\"btn_customize\",\"enabled\":false},{\"name\":\"btn_customize_pre\",\"enabled\":false},{\"name\":\"back_ta\",\"enabled\":false},{\"name\":\"btn_applytm\",\"enabled\":true},{\"name\":\"free_stuff\",\"enabled\":true},{\"name\":\"ut_swype_to_menu\",\"enabled\":true},{\"name\":\"hyperpush_click_theme\",\"enabled\":false},{\"name\":\"click_item_theme_store\",\"enabled\":false},{\"name\":\"open_main_app\",\"enabled\":false},{\"name\":\"disableCustomInterstitialFullClick\",\"enabled\":false},{\"name\":\"disableMainNativeFullClick\",\"enabled\":false}],\"native_enabled\":[{\"name\":\"main\",\"enabled\":true},{\"name\":\"WpList\",\"enabled\":true},{\"name\":\"MainPage\",\"enabled\":true},{\"name\":\"MainGift\",\"enabled\":false}]},\"newsletterButton\":false,\"rateThemeButton\":true,\"moreThemesButton\":true,\"entrySwypeHand\":true,\"showAdvertisingInfo\":true,\"hyperpush_frequency\":86400,\"apply_support_packages\":[\"com.selteno.keyboard\",\"com.newapp.emoji.keyboard\",\"com.jb.gokeyboard.theme.twamericankeyboard\",\"com.selteno.keyboard.theme.fairyland\"],\"apply_to_package\":\"com.selteno.keyboard\",\"apply_to_package_install_url\":\"market:\\/\\/details?id=com.selteno.keyboard&referrer=utm_source%3Dvendor%26utm_campaign%3Dgokeyboard_US\",\"apply_to_name\":\"Redraw Keyboard\",\"batteryBooster\":false,\"balloons\":false,\"disableNativeInterstitialPreload\":true,\"enableNativeInterstitialMediaView\":true,\"maxLoadCountNativeInterstitial\":3,\"onlyOneInterstitialPerAction\":false,\"disableFacebookAdsIfMissing\":false,\"disableCustomInterstitialFullClick\":false,\"disableMainNativeFullClick\":false,\"carouselNrAds\":0,\"isCrossPromo\":true,\"loadingTopThemes\":5,\"buttons\":[{\"id\":\"com.jb.gokeyboard.theme.twelectriccolorkeyboard\",\"url\":\"market:\\/\\/details?id=com.jb.gokeyboard.theme.twelectriccolorkeyboard&referrer=utm_source%3Dvendor%26utm_campaign%3Dhyperpush_6\",\"label\":\"Our #1 Keyboard\"}],\"wallpapers\":[{\"img_url\":\"http:\\/\\/themecdn.vendor.example\\/img\\/wallpapers\\/developers\\/40\\/2560x2560\\/F100004753.jpg\",\"tmb_url\":\"http:\\/\\/themecdn.vendor.example\\/img\\/wallpapers\\/developers\\/40\\/500x500\\/60\\/F100004753.jpg\"},{\"img_url\":\"http:\\/\\/themecdn.vendor.example\\/img\\/wallpapers\\/developers\\/40\\/2560x2560\\/F100008725.jpg\",\"tmb_url\":\"http:\\/\\/themecdn.vendor.example\\/img\\/wallpapers\\/developers\\/40\\/500x500\\/60\\/F100008725.jpg\"},{\"img_url\":\"http:\\/\\/themecdn.vendor.example\\/img\\/wallpapers\\/developers\\/40\\/2560x2560\\/F100008754.jpg\",\"tmb_url\":\"http:\\/\\/themecdn.vendor.example\\/img\\/wallpapers\\/developers\\/40\\/500x500\\/60\\/F100008754.jpg\"},{\"img_url\":\"http:\\/\\/themecdn.vendor.example\\/img\\/wallpapers\\/developers\\/40\\/2560x2560\\/F100008810.jpg\",\"tmb_url\":\"http:\\/\\/themecdn.vendor.example\\/img\\/wallpapers\\/developers\\/40\\/500x500\\/60\\/F100008810.jpg\"}],\"package_setup_images\":[{\"package\":\"com.selteno.keyboard\",\"step3\":\"http:\\/\\/themecdn.vendor.example\\/img\\/setup_images\\/com.selteno.keyboard\\/step3.jpg\",\"step1\":\"http:\\/\\/themecdn.vendor.example\\/img\\/setup_images\\/com.selteno.keyboard\\/step1.jpg\",\"step2\":\"http:\\/\\/themecdn.vendor.example\\/img\\/setup_images\\/com.selteno.keyboard\\/step2.jpg\"},{\"package\":\"com.newapp.emoji.keyboard\",\"step3\":\"http:\\/\\/themecdn.vendor.example\\/img\\/setup_images\\/com.newapp.emoji.keyboard\\/step3.jpg\",\"step1\":\"http:\\/\\/themecdn.vendor.example\\/img\\/setup_images\\/com.newapp.emoji.keyboard\\/step1.jpg\",\"step2\":\"http:\\/\\/themecdn.vendor.example\\/img\\/setup_images\\/com.newapp.emoji.keyboard\\/step2.jpg\"},{\"package\":\"com.jb.gokeyboard.theme.twamericankeyboard\",\"step3\":\"http:\\/\\/themecdn.vendor.example\\/img\\/setup_images\\/com.jb.gokeyboard.theme.twamericankeyboard\\/step3.jpg\",\"Untitled-2\":\"http:\\/\\/themecdn.vendor.example\\/img\\/setup_images\\/com.jb.gokeyboard.theme.twamericankeyboard\\/Untitled-2.png\",\"step1\":\"http:\\/\\/themecdn.vendor.example\\/img\\/setup_images\\/com.jb.gokeyboard.theme.twamericankeyboard\\/step1.jpg\",\"step2\":\"http:\\/\\/themecdn.vendor.example\\/img\\/setup_images\\/com.jb.gokeyboard.theme.twamericankeyboard\\/step2.jpg\"}]}";
}
