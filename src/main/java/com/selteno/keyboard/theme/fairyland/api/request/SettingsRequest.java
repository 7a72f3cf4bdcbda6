/*
 * Carries the same theme, locale, carrier, engine, display and store values as UpdatesRequest,
 * plus package name, build version and SDK version; the constructor stores every argument as
 * given.
 */
package com.selteno.keyboard.theme.fairyland.api.request;

public class SettingsRequest {
	public int tv;
	public int t;
	public String l;
	public String c;
	public String cr;
	public int e;
	public String ds;
	public float dst;
	public String s;
	public String p;
	public int bv;
	public int sv;

	public SettingsRequest(int themeVersion, int type, String locale,
			String country, String carrier, int engineVersion,
			String resolution, float screenDensity,
			String store, String packageName, int buildVersion, int sdkVersion) {
		this.tv = themeVersion;
		this.t = type;
		this.l = locale;
		this.c = country;
		this.cr = carrier;
		this.e = engineVersion;
		// Here ds holds a resolution string, while RegisterRequest uses the same name for a device
		// model.
		this.ds = resolution;
		this.dst = screenDensity;
		this.s = store;
		this.p = packageName;
		this.bv = buildVersion;
		this.sv = sdkVersion;
	}
}
