package com.selteno.keyboard.theme.fairyland.hyperpush;

/**
 * One entry of a push's items: preview image url, the store package it links to (res), the
 * title and an optional colour ("#rrggbb"). Filled by name from the push response.
 */
public class HyperpushItemData {
	public String preview;
	public String res;
	public String name;
	public String color;
}
