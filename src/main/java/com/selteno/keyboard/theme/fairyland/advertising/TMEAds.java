/*
 * Declares an empty public class with no fields or methods.
 */
package com.selteno.keyboard.theme.fairyland.advertising;

public class TMEAds {

}
