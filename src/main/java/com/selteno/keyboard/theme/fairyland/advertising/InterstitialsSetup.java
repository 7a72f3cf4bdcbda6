/*
 * Configures a TMEAdvertising from a server response. It hands over the advertising data, which
 * resets current priorities, copies the grouping flag and sorts the providers by start priority.
 * Each provider with a start of 999 or less and a known name adds one interstitial, using a fixed
 * id from BaseConstants: fill or cpm for Facebook and AdMob, or a custom Facebook native one for
 * t-me. It then applies the one-per-action flag and calls onResume to bind the callback and
 * activity.
 */
package com.selteno.keyboard.theme.fairyland.advertising;

import static com.selteno.keyboard.theme.fairyland.advertising.AdvertisingConsts.ADS_ADMOB_CPM_NAME;
import static com.selteno.keyboard.theme.fairyland.advertising.AdvertisingConsts.ADS_ADMOB_NAME;
import static com.selteno.keyboard.theme.fairyland.advertising.AdvertisingConsts.ADS_FACEBOOK_CPM_NAME;
import static com.selteno.keyboard.theme.fairyland.advertising.AdvertisingConsts.ADS_FACEBOOK_NAME;
import static com.selteno.keyboard.theme.fairyland.advertising.AdvertisingConsts.ADS_TME_NAME;

import android.app.Activity;

import com.selteno.keyboard.theme.fairyland.api.response.ProviderResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;

import java.util.Collections;
import java.util.Comparator;

public class InterstitialsSetup {
    public static void initAdvertising(Activity activity, TMEAdvertising interstitials,
                                       TMEAdvertisingCallback tmeAdvertisingCallback,
                                       ServerResponse data) {
        // Any exception while storing the data, such as a null advertising or provider list, ends
        // setup early with nothing added and no onResume call.
        try {
            interstitials.setAdvertisingData(data.advertising);
        } catch (Exception e) {
            return;
        }

        interstitials.setGroupByProvider(data.groupInterstitialsByProvider);

        //sort the network lists by priority
        Collections.sort(data.advertising.providers, new Comparator<ProviderResponse>() {
            @Override
            public int compare(ProviderResponse lhs, ProviderResponse rhs) {
                // Orders ascending by start, so starts 5, 1000 and 2 become 2, 5, 1000;
                // Integer.compare avoids the overflow a subtraction could hit.
                return Integer.compare(lhs.priority.start, rhs.priority.start);
            }
        });

        for (ProviderResponse respObj : data.advertising.providers) {
            if (respObj.priority.start > 999) continue; //providers with a start priority above 999 are skipped
            // Names with no matching case are ignored and add nothing.
            switch (respObj.name) {
                case ADS_FACEBOOK_NAME:
                    interstitials.addInterstitialFacebook(BaseConstants.FACEBOOK_INTERSTITIAL_ID);
                    break;
                case ADS_ADMOB_NAME:
                    interstitials.addInterstitialAdmob(BaseConstants.ADMOB_INTERSTITIAL_ID);
                    break;
                case ADS_ADMOB_CPM_NAME:
                    interstitials.addInterstitialAdmobCpm(BaseConstants.ADMOB_INTERSTITIAL_CPM_ID);
                    break;
                case ADS_FACEBOOK_CPM_NAME:
                    interstitials.addInterstitialFacebookCpm(BaseConstants.FACEBOOK_INTERSTITIAL_CPM_ID);
                    break;
                case ADS_TME_NAME:
                    // Preload is the inverse of the server's disable flag.
                    interstitials.addCustomInterstitialFacebook(BaseConstants.FACEBOOK_NATIVE_AD_WALLPAPERS, !data.disableNativeInterstitialPreload, data.enableNativeInterstitialMediaView, data.maxLoadCountNativeInterstitial);
                    break;
            }
        }

        // Only turns the flag on; a false value leaves the earlier setting in place.
        if(data.onlyOneInterstitialPerAction) interstitials.setOnlyOneInterstitialPerAction(true);

        interstitials.onResume(tmeAdvertisingCallback, activity);
    }
}
