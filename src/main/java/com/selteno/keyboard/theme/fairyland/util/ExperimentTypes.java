/*
 * Type names that Experiments compares against Experiment.type to find an experiment's value or
 * variant.
 */
package com.selteno.keyboard.theme.fairyland.util;

public class ExperimentTypes {
    public static final String TYPE_CAROUSEL_IMAGE = "carousel_cover";

    public static final String TYPE_APPLY_BUTTON = "apply_button";

    public static final String TYPE_DYNAMIC_BUTTON = "dynamic_button";
}
