/*
 * Groups the advertising configuration into five lists; annotations map the snake_case keys onto
 * camelCase fields, while providers matches its key by name. A list stays null when its key is
 * absent.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvertisingResponse {
	@SerializedName("banners_enabled")
	public List<BannersEnabledResponse> bannersEnabled;
	@SerializedName("interstitials_on")
	public List<InterstitialToogleResponse> interstitialsOn;
	@SerializedName("banners_on")
	public List<BannersToggleResponse> bannersOn;
	public List<ProviderResponse> providers; 
	@SerializedName("native_enabled")
	public List<NativesEnabledResponse> nativeEnabled;
}
