package com.selteno.keyboard.theme.fairyland.advertising;

import java.lang.reflect.Method;

/**
 * An interstitial of the tests' own, since no ad network answers here: it loads until the test
 * makes it ready, and closes when the test says so.
 */
class FakeInterstitial extends TMEInterstitial {

    int shows;

    FakeInterstitial(String name) {
        super(name, name, null, null);
        mPaused = false;
    }

    /**
     * Added the way the app adds its own: sorted by priority and loaded.
     */
    static FakeInterstitial addTo(TMEAdvertising advertising, String name) throws Exception {
        FakeInterstitial interstitial = new FakeInterstitial(name);
        Method add = TMEAdvertising.class.getDeclaredMethod("addInterstitial", TMEInterstitial.class);
        add.setAccessible(true);
        add.invoke(advertising, interstitial);
        return interstitial;
    }

    @Override
    public void load() {
        mState = States.loading;
    }

    @Override
    public void show(String action, ShowCloseListener showCloseListener) {
        shows++;
        super.show(action, showCloseListener);
    }
}
