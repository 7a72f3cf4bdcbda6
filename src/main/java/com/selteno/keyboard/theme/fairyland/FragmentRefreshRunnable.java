/*
 * Refreshes the main screen after an interstitial closes. If the frame container holds a
 * BaseMainFragment, its moving hand is re-initialised. If its current pager page is an apply-theme
 * page, the activity also shows its ads identifier. Any other fragment, or none, leaves the
 * activity untouched.
 */
package com.selteno.keyboard.theme.fairyland;

import android.support.v4.app.Fragment;

import com.selteno.keyboard.theme.fairyland.fragments.BaseApplyThemePage;
import com.selteno.keyboard.theme.fairyland.fragments.BaseMainFragment;

class FragmentRefreshRunnable implements Runnable {

    final AdvertisingCallback listener;

    FragmentRefreshRunnable(AdvertisingCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Fragment f = listener.activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (f instanceof BaseMainFragment)
            ((BaseMainFragment) f).initMovingHand();
        Fragment currentFragment = f instanceof BaseMainFragment
                ? ((BaseMainFragment) f).pages.get(((BaseMainFragment) f).viewPager.getCurrentItem())
                : null;

        if (currentFragment instanceof BaseApplyThemePage)
            listener.activity.showAdsIdentifier();
    }
}
