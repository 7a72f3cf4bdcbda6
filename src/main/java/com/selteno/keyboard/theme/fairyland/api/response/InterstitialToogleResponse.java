/*
 * An interstitial switch with name, preferred string and a restrict list of strings.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import java.util.List;

public class InterstitialToogleResponse {
	public boolean enabled;
	public String name;
	public String preferred;
	public List<String> restrict;
}
