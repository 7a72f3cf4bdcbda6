/*
 * Keeps package names, display names, a store link and a class name for related keyboard apps,
 * plus three step strings that start empty and may be assigned at runtime.
 */
package com.selteno.keyboard.theme.fairyland.util;

public class Constants {
    public static final String EMOJI_PACKAGE_NAME = "com.newapp.emoji.keyboard";

    public static final String AMERICAN_PACKAGE_NAME = "com.jb.gokeyboard.theme.twamericankeyboard";

    public static final String DEFAULT_PACKAGE_NAME = "com.selteno.keyboard";

    public static final String REDRAW_PACKAGE_NAME = "com.selteno.emoji.keyboard";

    public static final String GO_KEYBOARD_PACKAGE_NAME = "com.jb.emoji.gokeyboard";

    public static final String EMOJI_NAME = "Emoji Keyboard 2016";

    public static final String DEFAULT_NAME = "Redraw Keyboard";

    /**
     * Same text as DEFAULT_NAME, although REDRAW_PACKAGE_NAME differs from DEFAULT_PACKAGE_NAME.
     */
    public static final String REDRAW_NAME = DEFAULT_NAME;

    public static final String AMERICAN_THEME_STORE_CLASS = "com.jb.gokeyboard.theme.twamericankeyboard.setup.MoreThemesActivity";

    /**
     * Built from DEFAULT_PACKAGE_NAME when the class loads. The referrer is URL-encoded, with %3D
     * standing for = and %26 for &.
     */
    public static final String DEFAULT_URL = "market://details?id="+ DEFAULT_PACKAGE_NAME +"&referrer=utm_source%3Dvendor%26utm_campaign%3DnoInternet";

    public static final String PLATFORM_TYPE = "timmy";

    public static String ACTIVATE_STEP_ONE = "";
    public static String ACTIVATE_STEP_TWO = "";
    public static String ACTIVATE_STEP_THREE = "";

    /**
     * The array reference is final but its elements are not, so code can overwrite the single
     * prefix in place.
     */
    public static final String[] PACKAGE_PREFIX = {"com.jb.gokeyboard.theme."};
}
