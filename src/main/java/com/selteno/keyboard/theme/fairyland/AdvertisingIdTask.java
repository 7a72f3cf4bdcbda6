/*
 * Looks up the device advertising ID off the main thread. Back on the main thread, it sends that
 * ID with the current settings request fields to the real-time downloads endpoint.
 * RealTimeRequestCallback records a successful reply.
 */
package com.selteno.keyboard.theme.fairyland;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.selteno.keyboard.theme.fairyland.api.NetService;
import com.selteno.keyboard.theme.fairyland.api.request.SettingsRequest;
import com.selteno.keyboard.theme.fairyland.util.Global;

class AdvertisingIdTask extends AsyncTask<Void, Void, String> {

    final MainActivity activity;
    final Context context;

    AdvertisingIdTask(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String aid = null;

        // Any exception leaves the ID null, and the request is still sent with null.
        try {
            aid = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext()).getId();

        } catch (Exception e) {
        }
        return aid;
    }

    @Override
    protected void onPostExecute(String aid) {

        // The separately passed context builds the request and the REST client. The ID lookup
        // instead uses the activity's application context.
        SettingsRequest request = Global.buildSettingsRequest(context);

        NetService.getRestApi("harvester", context).getRealTimeDownloads(
                request.c,
                request.l,
                request.t,
                request.bv,
                request.ds,
                aid,
                new RealTimeRequestCallback(this));
    }
}
