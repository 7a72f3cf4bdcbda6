/*
 * Pairs one action name with one variant id; Experiments keeps a list of these to skip pairs it
 * has already sent.
 */
package com.selteno.keyboard.theme.fairyland.util;

public class ExperimentTrackEvent {
    public String action;
    public int variant_id;

    public ExperimentTrackEvent(String action, int variant_id) {
        this.action = action;
        this.variant_id = variant_id;
    }
}
