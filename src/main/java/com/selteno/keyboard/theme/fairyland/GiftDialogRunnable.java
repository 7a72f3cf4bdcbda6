/*
 * Runs after the gift click's delay. Only if the cover dialog is still showing does it dismiss the
 * dialog and request the "click_button_gift" interstitial, so a dialog closed earlier brings no
 * ad.
 */
package com.selteno.keyboard.theme.fairyland;

import com.selteno.keyboard.theme.fairyland.views.ShuffleCoverDialog;

class GiftDialogRunnable implements Runnable {

    final GiftClickListener clickListener;
    final ShuffleCoverDialog balloonCoverDialog;

    GiftDialogRunnable(GiftClickListener clickListener, ShuffleCoverDialog dialog) {
        this.clickListener = clickListener;
        this.balloonCoverDialog = dialog;
    }

    @Override
    public void run() {
        if (balloonCoverDialog.isShowing()) {
            balloonCoverDialog.dismiss();
            clickListener.activity.displayInterstitial("click_button_gift", null);
        }
    }
}
