/*
 * Shared constants for the push feature. They cover keys for stored notification state, field
 * names for the push type and ad behaviour, and the push type values that getBestItem compares
 * with item.type. They also hold template limits and the names of the two preference files.
 */
package com.selteno.keyboard.theme.fairyland.hyperpush;

public interface HyperpushConsts {

	// notification keys
	static final String KEY_NOTIF_PREFIX = "key_notification_index_";
	static final String KEY_ALARM = "key_alarm_time";
	static final String KEY_LAST_NOTIF_ID = "key_last_notif_id";
	static final String KEY_NOTIF_ID = "key_notification_id";

	static final String KEY_HYPERPUSH_ID = "key_hyperpush_id";
	static final String KEY_HYPERPUSH_PACKAGE_NAME = "key_hyperpush_package_name";
	static final String KEY_SEEN = "key_seen";

	static final String HYPERPUSH_TYPE = "hyper_type";
	static final String HYPERPUSH_AD_BEHAVIOUR = "ad_behaviour";

	// ***hyperpush types***
	static final String TYPE_GO_SOUND = "gosound";
	static final String TYPE_GO_BACKGROUND = "gobackground";
	static final String TYPE_GO_FONT = "gofont";
    static final String TYPE_GO_INSTALL = "install";

	static final String TYPE_THEMES = "themes";
	static final String TYPE_WALLPAPERS = "wallpapers";
	static final String TYPE_FONTS = "fonts";

    static final String TYPE_HARD_INSTALL = "hard_install";

    static final int MIN_TEMPLATE_ID = 70;
    static final int MAX_TEMPLATE_VERESION = 6;

    // shared prefs
	static final String SHAREDPREFS_NAME = "hyperpush_seen";
	/**
	 * Preference file that holds one boolean per push type, keyed by item.type. Once that flag is
	 * true, getBestItem skips every item of the type.
	 */
	static final String SHAREDPREFS_CLICKS = "hyperpush_clicked";

}
