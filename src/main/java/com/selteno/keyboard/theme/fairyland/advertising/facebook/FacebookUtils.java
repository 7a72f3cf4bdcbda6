package com.selteno.keyboard.theme.fairyland.advertising.facebook;

import com.facebook.ads.AdSettings;

public class FacebookUtils {
	public static void setup() {
		// registers the test device hash with the ads SDK
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
	}
}
