/*
 * Starts MainActivity from the test keyboard screen with the go-font type stored under the
 * Hyperpush type extra. This is the only extra it sets.
 */
package com.selteno.keyboard.theme.fairyland;

import android.content.Intent;
import android.view.View;

import com.selteno.keyboard.theme.fairyland.hyperpush.HyperpushConsts;

class GoFontClickListener implements View.OnClickListener {

    final TestKeyboardActivity activity;

    GoFontClickListener(TestKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(HyperpushConsts.HYPERPUSH_TYPE, HyperpushConsts.TYPE_GO_FONT);
        activity.startActivity(intent);
    }
}
