/*
 * Lazily created holder: getInst builds the instance on its first call and returns the stored one
 * after that. The instance carries the CoreConfig created with it.
 */
package com.selteno.keyboard.theme.fairyland.api;

import android.widget.Button;

public class Core {
    private static Core instance;
    private CoreConfig coreConfig;
    private RateConfig rateConfig;
    private Button dynamicBtns[];
    private int dynamicButtonCount;

    private Core() {
        coreConfig = new CoreConfig();
        rateConfig = new RateConfig();
    }

    public static Core getInst() {
        if(instance == null) {
            instance = new Core();
        }
        return instance;
    }

    public CoreConfig getCoreConfig() {
        return coreConfig;
    }
}
