/*
 * A package name and a cover image address, filled from the JSON keys package_name and cover and
 * exposed only through getters.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import com.google.gson.annotations.SerializedName;

public class MatchingThemeResponse {
	@SerializedName("package_name")
	private String package_name;
	@SerializedName("cover")
	private String cover_url;
	public String getPackage_name() {
		return package_name;
	}
	public String getCover_url() {
		return cover_url;
	}
	
	
}
