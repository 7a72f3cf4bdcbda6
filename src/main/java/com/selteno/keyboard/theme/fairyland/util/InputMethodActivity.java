package com.selteno.keyboard.theme.fairyland.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

/**
 * Abstract activity used to pick input.
 */
public abstract class InputMethodActivity extends AppCompatActivity {

    private static final int NONE = 0;
    private static final int PICKING = 1;
    private static final int CHOSEN = 2;

    /**
     * Moves from NONE to PICKING when the picker opens, then back to NONE once onInputMethodPicked
     * fires.
     */
    private int mState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mState = NONE;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The picker dialog takes window focus, so focus returning to this activity is the signal
        // that the user has left the picker.
        switch (mState) {
            case PICKING:
                // Stays in PICKING until focus returns with the correct app detected, so neither the
                // picker taking focus nor a wrong choice fires the callback.
                if (hasFocus && ApplyUtils.checkCorrectApp(this)) {
                    mState = NONE;
                    onInputMethodPicked();
                }
                break;
            case CHOSEN:
                mState = NONE;
                onInputMethodPicked();
                break;
        }
    }

    protected final void pickInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();
        mState = PICKING;
    }

    protected abstract void onInputMethodPicked();
}
