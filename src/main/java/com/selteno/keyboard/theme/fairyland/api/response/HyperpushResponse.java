/*
 * Carries a frequency and a list of HyperpushItem entries; toString prints both, rendering each
 * item through its own toString.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import com.selteno.keyboard.theme.fairyland.hyperpush.HyperpushItem;

import java.util.ArrayList;

public class HyperpushResponse {
	public int frequency;
	public ArrayList<HyperpushItem> list;
	@Override
	public String toString() {
		return "HyperpushResponse [frequency=" + frequency + ", list=" + list
				+ "]";
	}
}
