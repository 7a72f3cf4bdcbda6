/*
 * A meta key and its value, searched by Experiment.getAttribute.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

public class ExperimentAttribute {
    public String meta;
    public String value;
}
