/*
 * Reacts to app installs by starting a service inside the new app when its package name contains
 * one of four prefixes. The name comes from the data URI of ACTION_PACKAGE_ADDED. The service
 * class is that package name plus .services.ZombieService, and it is started with a Timmy extra
 * set to true.
 */
package com.selteno.keyboard.theme.fairyland.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppInstalledReceiver extends BroadcastReceiver {
    private String[] PACKAGE_PREFIXES = {"com.jb.gokeyboard.theme.", "com.zeroteam.zerolauncher.", "com.jb.gosms.", "com.gau.go.launcherex."};
    private String packageName = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            Uri data = intent.getData();
            packageName = data.getSchemeSpecificPart();
        }
        checkForThemePackage(context);
    }

    private void checkForThemePackage(Context context) {
        for (String package_prefix : PACKAGE_PREFIXES) {
            // contains matches a prefix anywhere in the name, and a name holding several prefixes
            // starts the service once per match.
            if (packageName != null && packageName.contains(package_prefix)) {
                Intent i = new Intent();
                i.putExtra("Timmy", true);
                i.setComponent(new ComponentName(this.packageName, this.packageName + ".services.ZombieService"));
                context.startService(i);
            }
        }
    }
}
