/*
 * Empty class: it declares no fields or methods, only the implicit constructor.
 */
package com.selteno.keyboard.theme.fairyland.advertising.aws;

public class TMEInterstitialAmazon {
}
