/*
 * Completes the main activity's server request. A successful response is stored in Global before
 * the activity handles it, so code reached from handleSuccess can already read it there. Any
 * failure goes to handleError.
 */
package com.selteno.keyboard.theme.fairyland;

import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.util.Global;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ServerResponseCallback implements Callback<ServerResponse> {

    final MainActivity activity;

    ServerResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ServerResponse serverResponse, Response response) {
        Global.setServerResponse(serverResponse);
        activity.handleSuccess(serverResponse);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.handleError();
    }
}
