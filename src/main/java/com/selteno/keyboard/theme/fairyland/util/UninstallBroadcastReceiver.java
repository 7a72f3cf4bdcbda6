/*
 * Reacts to a package broadcast, and only for one fixed package name reports the SIM country, free
 * and total memory and device name to the harvester API.
 */
package com.selteno.keyboard.theme.fairyland.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.selteno.keyboard.theme.fairyland.api.NetService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UninstallBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// For data such as "package:com.example.app", the scheme-specific part is the bare package
		// name.
		String packageName = intent.getData().getEncodedSchemeSpecificPart();
		if (!packageName.equals("com.selteno.keyboard")) return;

		String simCountryIso = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
		long freeMemory = Utils.getFreeMemory();
		long totalMemory = Utils.getTotalMemory();
		String deviceName = Utils.getDeviceName();

		// Sets the core configuration if no earlier code has, before the network call.
		Global.initCoreConfig();

		// Success and failure callbacks are empty, so the result is not used.
		NetService.getRestApi("harvester", context).trackUninstall(simCountryIso, freeMemory, totalMemory, deviceName, new Callback<Object>() {
			@Override
			public void success(Object o, Response response) {

			}

			@Override
			public void failure(RetrofitError error) {
			
			}
		});
	}
}
