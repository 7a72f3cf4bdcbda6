/*
 * A named on/off switch, the element type of the banners_on list.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

public class BannersToggleResponse {
	public boolean enabled;
	public String name;
}
