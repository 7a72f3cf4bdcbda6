/*
 * Relaunches MainActivity in a new task when its broadcast arrives, with requiredAppIsInstalled
 * set to true.
 */
package com.selteno.keyboard.theme.fairyland;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RestartReceiver extends BroadcastReceiver {

    final MainActivity activity;

    RestartReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The received intent is replaced, so its action and extras are not used. CLEAR_TASK only
        // takes effect together with NEW_TASK.
        intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("requiredAppIsInstalled", true);

        activity.startActivity(intent);
    }
}
