/*
 * Handles the reply to the real-time downloads request. Success stores true under the real-time
 * request key in the activity's preferences. Failure writes nothing, so the stored value stays as
 * it was.
 */
package com.selteno.keyboard.theme.fairyland;

import com.selteno.keyboard.theme.fairyland.util.BaseConstants;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RealTimeRequestCallback implements Callback<Object> {

    final AdvertisingIdTask task;

    RealTimeRequestCallback(AdvertisingIdTask task) {
        this.task = task;
    }

    @Override
    public void success(Object o, Response response) {
        task.activity.preferences.edit().putBoolean(BaseConstants.REAL_TIME_REQUEST, true).apply();
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
