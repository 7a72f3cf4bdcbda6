/*
 * Holds nine values for an updates call; the constructor copies them unchanged into short-named
 * public fields, with the resolution in the string ds and the screen density in the float dst.
 */
package com.selteno.keyboard.theme.fairyland.api.request;

public class UpdatesRequest {
	public int tv;
	public int t;
	public String l;
	public String c;
	public String cr;
	public int e;
	public String ds;
	public float dst;
	public String s;

	public UpdatesRequest(int themeVersion, int type, String locale,
			String country, String carrier, int engineVersion,
			String resolution, float screenDensity,
			String store) {
		this.tv = themeVersion;
		this.t = type;
		this.l = locale;
		this.c = country;
		this.cr = carrier;
		this.e = engineVersion;
		this.ds = resolution;
		this.dst = screenDensity;
		this.s = store;
	}
}
