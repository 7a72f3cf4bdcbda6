/*
 * Describes one button: label, link, source, id, and string lists for openWith and screenshots.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import java.util.List;

public class ButtonResponse {
	public String label;
	public String url;
	public String src;
	public String id;
	public List<String> openWith;
	public List<String> screenshots;
}
