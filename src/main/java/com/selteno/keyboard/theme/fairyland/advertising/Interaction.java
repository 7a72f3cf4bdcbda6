/*
 * Defines three string constants, close, show and click, for interaction events.
 */
package com.selteno.keyboard.theme.fairyland.advertising;

public interface Interaction {
    String CLOSE = "close";
    String SHOW = "show";
    String CLICK = "click";
}
