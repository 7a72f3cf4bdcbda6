/*
 * Receives the scheduled alarm broadcast, logs it and sets up core config, then hands the trigger
 * to the shared handler.
 */
package com.selteno.keyboard.theme.fairyland.hyperpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selteno.keyboard.theme.fairyland.util.Global;

public class HyperpushAlarm extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        Log.d("HyperpushAlarm", "triggered");
        // Core configuration is set up before the handler runs, so the handler works with it in
        // place.
        Global.initCoreConfig();
        HyperpushHandler.getInst(context).handleAlarmTriggered();
	}
	
}
