package com.selteno.keyboard.theme.fairyland.advertising.supersonic;

public class TMEInterstitialSupersonic {
}
