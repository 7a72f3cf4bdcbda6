package com.selteno.keyboard.theme.fairyland.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;

/**
 * The keyboard app this theme applies to: its package, display name and install url. Starts with
 * the Constants defaults and takes the server's apply_to_* values when a settings response arrives.
 */
public class DynamicPackageName {
    private static final String KEY_PACKAGE_NAME = "apply_to_package";
    private static final String KEY_NAME = "apply_to_name";
    private static final String KEY_PACKAGE_URL = "apply_to_package_install_url";

    private static DynamicPackageName instance = null;

    private Context context;
    private String packageName = Constants.DEFAULT_PACKAGE_NAME;
    private String name = Constants.DEFAULT_NAME;
    private String packageUrl = Constants.DEFAULT_URL;

    private DynamicPackageName() {
    }

    public static synchronized DynamicPackageName getInstance() {
        if (instance == null) {
            instance = new DynamicPackageName();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A value missing from the response leaves the default in its place.
     */
    public void setServerResponse(ServerResponse serverResponse) {
        packageName = serverResponse.apply_to_package != null ? serverResponse.apply_to_package : Constants.DEFAULT_PACKAGE_NAME;
        name = serverResponse.apply_to_name != null ? serverResponse.apply_to_name : Constants.DEFAULT_NAME;
        packageUrl = serverResponse.apply_to_package_install_url != null ? serverResponse.apply_to_package_install_url : Constants.DEFAULT_URL;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    /**
     * Stores the current values in the default preferences, for loadGlobalDynamicPackage.
     */
    public void save() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(KEY_PACKAGE_NAME, packageName);
        editor.putString(KEY_NAME, name);
        editor.putString(KEY_PACKAGE_URL, packageUrl);
        editor.commit();
    }

    /**
     * Takes back the values stored by save(); without stored ones the current values stay.
     */
    public void loadGlobalDynamicPackage(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        packageName = preferences.getString(KEY_PACKAGE_NAME, packageName);
        name = preferences.getString(KEY_NAME, name);
        packageUrl = preferences.getString(KEY_PACKAGE_URL, packageUrl);
    }
}
