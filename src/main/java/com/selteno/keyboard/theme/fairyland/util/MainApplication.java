/*
 * onCreate passes the application context to DynamicPackageName, Experiments and AnalyticsUtil
 * before calling super. It then stores that context and this instance in fields that getContext
 * and getInstance return; both are null until onCreate has run.
 */
package com.selteno.keyboard.theme.fairyland.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;

public class MainApplication extends Application{

    private static MainApplication instance = null;

    @Override
    public void onCreate() {
        DynamicPackageName.getInstance().setContext(getApplicationContext());
        Experiments.getInstance().setContext(getApplicationContext());
        AnalyticsUtil.getInstance().setContext(getApplicationContext());
        super.onCreate();
        context = getApplicationContext();
        // This static reference lets code without a Context reach the application through
        // getInstance.
        MainApplication.instance = this;

        // Load AsyncTask on the main thread for older Android versions
        if (Build.VERSION.SDK_INT < 16) {
            try {
                // Class.forName initializes the class, running its static setup on the calling
                // main thread; any failure is ignored.
                Class.forName("android.os.AsyncTask");
            } catch (Throwable ignore) {
            }
        }

    }

    private void installShortcut() {
        Intent shortcutIntent = new Intent(this, MainActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.putExtra("key_additional_shortcut_intent", true);

        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Awesome Wallpapers");
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher));

        addIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);//uninstall

        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);//install
    }


    public static MainApplication getInstance() {
        return instance;
    }


    public Context getContext() {
        return context;
    }

    /**
     * Application context captured in onCreate.
     */
    private Context context;

}
