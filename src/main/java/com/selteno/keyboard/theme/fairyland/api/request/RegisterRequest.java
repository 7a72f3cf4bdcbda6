/*
 * Bundles ten registration values into an object with short public field names; the constructor
 * copies each argument into one field unchanged and unchecked, so nulls and any int value pass
 * straight through.
 */
package com.selteno.keyboard.theme.fairyland.api.request;

public class RegisterRequest {
	public int t;
	public int d;
	public String r;
	public String u;
	public String l;
	public String c;
	public String cr;
	public String ds;
	public int e;
	public String s;

	public RegisterRequest(int type, int density, String region, String userId,
			String locale, String country, String carrier,
			String deviceModel, int engineVersion, String sessionToken) {
		this.t = type;
		this.d = density;
		this.r = region;
		this.u = userId;
		this.l = locale;
		this.c = country;
		this.cr = carrier;
		this.ds = deviceModel;
		this.e = engineVersion;
		this.s = sessionToken;
	}	
}
