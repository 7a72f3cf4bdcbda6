/*
 * One metadata entry as a pair of type and value strings.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

public class ApiMetaDataItem {
	public String type;
	public String value;
}
