/*
 * Provider name keys. InterstitialsSetup matches server provider names against them, and
 * TMEAdvertising uses facebook, admob and any as interstitial names and as the match-all selector.
 */
package com.selteno.keyboard.theme.fairyland.advertising;

public interface AdvertisingConsts {
    String ADS_FACEBOOK_NAME = "facebook";
    String ADS_AWS_NAME = "aws";
    String ADS_ADMOB_NAME = "admob";
    String ADS_ANY_NAME = "any";
    String ADS_SUPERSONIC_NAME = "supersonic";
    String ADS_CHEETAH_NAME = "cheetah";
    String ADS_TME_NAME = "t-me";
    String ADS_APPNEXT_NAME = "appnext";
    /**
     * The cpm variants still create interstitials named facebook or admob.
     */
    String ADS_FACEBOOK_CPM_NAME = "facebook-cpm";
    String ADS_ADMOB_CPM_NAME = "admob-cpm";

    String ADS_REWARD_VIDEO_HYPERPUSH = "HyperpushRewardVideo";
}
