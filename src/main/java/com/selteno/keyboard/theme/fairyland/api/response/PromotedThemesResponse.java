/*
 * One promoted theme with id, package, preview image, screenshot addresses, store link, name and
 * experiment variant; each annotation repeats its field name, so keys match exactly. A missing
 * variant id stays 0.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PromotedThemesResponse {
	@SerializedName("theme_id")
	public String theme_id;
	@SerializedName("package_name")
	public String package_name;
	@SerializedName("preview_image")
	public String preview_image;
	@SerializedName("screenshots")
	public ArrayList<String> screenshots;
	@SerializedName("googleplay_url")
	public String googleplay_url;
	@SerializedName("name")
	public String name;
	@SerializedName("experiment_variant_id")
	public int experiment_variant_id;
}
