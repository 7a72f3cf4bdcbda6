/*
 * A named provider with a priority and an untyped extra payload.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

public class ProviderResponse  {
	public String name;
	public PriorityResponse priority;
	public Object extra;
}
