package com.selteno.keyboard.theme.fairyland.advertising.facebook;

import com.facebook.ads.k;

public class FacebookUtils {
	public static void setup() {
		// registers the test device hash with the ads SDK
		k.a("YOUR_TEST_DEVICE_HASH");
	}
}
