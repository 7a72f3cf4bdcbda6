/*
 * Reports the sticker detail screen to analytics from customOnResume, but only while the fragment
 * is visible, so resuming it while hidden sends nothing.
 */
package com.selteno.keyboard.theme.fairyland.fragments;

import android.support.v4.app.Fragment;

import com.selteno.keyboard.theme.fairyland.util.AnalyticsUtil;

public class StickerDetailFragment extends Fragment {

    public void customOnResume() {



        if (isVisible()) {
            AnalyticsUtil.getInstance().sendScreen("Stickers_Detail_Screen");
        }
    }

    public void loadGif(int stickerIndex) {

    }

    public void loadStaticGif(int stickerIndex) {
    }
}
