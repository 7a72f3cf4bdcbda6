/*
 * Reschedules the stored alarm through the shared handler for every broadcast it receives, because
 * a reboot clears AlarmManager alarms.
 */
package com.selteno.keyboard.theme.fairyland.hyperpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HyperpushBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	    HyperpushHandler.getInst(context).restartCurrentAlarm();
	}

}
