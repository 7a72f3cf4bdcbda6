/*
 * Runs shortly after the test screen resumes. It asks the input method manager to show the soft
 * keyboard for the test field implicitly, then asks the activity to start its banners.
 */
package com.selteno.keyboard.theme.fairyland;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    final TestKeyboardActivity activity;

    ShowKeyboardRunnable(TestKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.test, InputMethodManager.SHOW_IMPLICIT);

        activity.initBanners();
    }
}
