/*
 * Handles the home-screen gift button. It shows a shuffle cover dialog, schedules
 * GiftDialogRunnable three seconds later, and logs a click analytics event.
 */
package com.selteno.keyboard.theme.fairyland;

import android.os.Handler;
import android.view.View;

import com.selteno.keyboard.theme.fairyland.util.AnalyticsUtil;
import com.selteno.keyboard.theme.fairyland.views.ShuffleCoverDialog;

class GiftClickListener implements View.OnClickListener {

    final MainActivity activity;

    GiftClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShuffleCoverDialog balloonCoverDialog = new ShuffleCoverDialog(activity);
        balloonCoverDialog.show();
        // A Handler built without arguments uses the calling thread's looper, here the UI thread,
        // so the runnable runs there.
        new Handler().postDelayed(
                new GiftDialogRunnable(this, balloonCoverDialog),
                3000
        );
        AnalyticsUtil.getInstance().sendEvent("Click_Gift", "Click", "Home_Screen");
    }
}
