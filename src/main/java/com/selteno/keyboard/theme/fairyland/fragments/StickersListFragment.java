/*
 * Sends the Stickers_List_Screen analytics event from customOnResume only while the fragment is
 * visible, so resuming it while hidden records nothing.
 */
package com.selteno.keyboard.theme.fairyland.fragments;

import android.support.v4.app.Fragment;

import com.selteno.keyboard.theme.fairyland.util.AnalyticsUtil;

/**
 * A {@link Fragment} subclass.
 */
public class StickersListFragment extends Fragment {



    public void customOnResume() {

        if (isVisible()) {
            AnalyticsUtil.getInstance().sendScreen("Stickers_List_Screen");
        }
    }

}
