/*
 * Receives the install referrer broadcast and lets the parent campaign receiver process it first.
 * It then sends the device's ANDROID_ID with the referrer string to the harvester API.
 */
package com.selteno.keyboard.theme.fairyland.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.selteno.keyboard.theme.fairyland.api.NetService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReferrerReceiver extends CampaignTrackingReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        super.onReceive(context, intent);

        final String android_id = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String referrer = intent.getStringExtra("referrer");

        // A missing or empty referrer stops here, after the parent has already seen the intent.
        if (referrer == null || referrer.length() < 1)
            return;

        // The call is asynchronous and both its success and failure are ignored, so nothing is
        // retried.
        NetService.getRestApi("harvester", context).logReferrer(android_id, referrer, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
