/*
 * A named list type of SingleKeyboardResponse, so the element type stays available at runtime
 * through the generic superclass.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import java.util.ArrayList;

public class MultiKeyboardResponse extends ArrayList<SingleKeyboardResponse> {

	
}
