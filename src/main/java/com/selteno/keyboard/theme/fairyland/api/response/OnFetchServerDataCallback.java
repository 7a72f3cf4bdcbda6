/*
 * Callback interface whose single method receives one string value.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

public interface OnFetchServerDataCallback {
	public void onFetchedServerData(String value);
}
