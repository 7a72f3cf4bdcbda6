/*
 * One keyboard entry with name, package and available, forced and installed flags; toString prints
 * all five fields.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

public class SingleKeyboardResponse {
	public String name;
	public String pkg;
	public boolean available;
	public boolean forced;
	public boolean installed;
	@Override
	public String toString() {
		return "SingleKeyboardResponse [name=" + name + ", pkg=" + pkg
				+ ", available=" + available + ", forced=" + forced
				+ ", installed=" + installed + "]";
	}

}
