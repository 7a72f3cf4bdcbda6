/*
 * A named on/off switch, the element type of the native_enabled list.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

public class NativesEnabledResponse {
	public boolean enabled;
	public String name;

}
