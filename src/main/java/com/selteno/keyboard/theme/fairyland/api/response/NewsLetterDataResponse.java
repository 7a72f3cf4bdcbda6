/*
 * One newsletter option: a name, a show string and a list of strings.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import java.util.List;

public class NewsLetterDataResponse {
	public String name;
	public String show;
	public List<String> list;
}
