/*
 * Broadcast receiver that returns the main activity to the top themes list when an apply-button ad
 * dismissal is announced.
 */
package com.selteno.keyboard.theme.fairyland;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selteno.keyboard.theme.fairyland.util.BaseConstants;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants.fragmentType;

class DismissAdReceiver extends BroadcastReceiver {

    final MainActivity activity;

    DismissAdReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;

        // The extra defaults to true, so an intent without it also switches. Only an explicit
        // false is ignored.
        if (intent.getBooleanExtra(BaseConstants.APPLY_BUTTON_DISMISS_AD, true))
            activity.swapToFragment(fragmentType.TOP_THEMES_LIST_FRAGMENT);
    }
}
