/*
 * A policy string, a screen title and an array of newsletter options.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

public class NewsLetterFullResponse {
	public String policy;
	public String screenTitleFromApply;
	public NewsLetterDataResponse[] options;
}
