/*
 * One banner setting: on/off switch, name, preferred string and frequency count.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

public class BannersEnabledResponse {
	public boolean enabled;
	public String name;
	public String preferred;
	public int frequency;
}
