package com.selteno.keyboard.theme.fairyland.themes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.advertising.AdvertisingConsts;
import com.selteno.keyboard.theme.fairyland.advertising.InterstitialsSetup;
import com.selteno.keyboard.theme.fairyland.advertising.TMEAdvertising;
import com.selteno.keyboard.theme.fairyland.advertising.TMEAdvertisingCallback;
import com.selteno.keyboard.theme.fairyland.api.response.InterstitialToogleResponse;
import com.selteno.keyboard.theme.fairyland.hyperpush.BaseHyperpushHandler;
import com.selteno.keyboard.theme.fairyland.hyperpush.HyperpushItem;
import com.selteno.keyboard.theme.fairyland.util.Global;
import com.selteno.keyboard.theme.fairyland.util.Utils;

/**
 * Shows the themes of a "themes" push as cards; opened from the push notification, whose intent
 * carries the item as JSON under BaseHyperpushHandler.EXTRA_HYPERPUSH_ITEM.
 */
public class ThemesActivity extends AppCompatActivity {

    private TMEAdvertising mTMEAdvertising;

    /**
     * The cards open the store before the interstitial, so no ad event has a follow-up here.
     */
    private final TMEAdvertisingCallback advertisingCallback = new TMEAdvertisingCallback() {
        @Override
        public void onShow(String networkName, String action) {
        }

        @Override
        public void oneFailed(String networkName) {
        }

        @Override
        public void oneClosed(String action) {
        }

        @Override
        public void oneReady(String networkName) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);

        HyperpushItem item = new Gson().fromJson(getIntent().getStringExtra(BaseHyperpushHandler.EXTRA_HYPERPUSH_ITEM), HyperpushItem.class);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.themes_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerAdapter(this, item));

        // Opened from a notification the process may hold no settings yet: the stored ones are used.
        if (Global.getServerResponse() == null) {
            Global.setServerResponse(Utils.readServerResponseFromSharedPref(this));
        }
        mTMEAdvertising = new TMEAdvertising(advertisingCallback, this);
        InterstitialsSetup.initAdvertising(this, mTMEAdvertising, advertisingCallback, Global.getServerResponse());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTMEAdvertising.onResume(advertisingCallback, this);
    }

    @Override
    protected void onPause() {
        mTMEAdvertising.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mTMEAdvertising.onDestroy();
        super.onDestroy();
    }

    /**
     * Shows an interstitial for the action when the settings enable it, from the preferred
     * provider when one is named.
     */
    public void displayInterstitial(String action) {
        InterstitialToogleResponse interstitialOn = Global.getInterstitialOnObject(action);
        if (interstitialOn != null && interstitialOn.enabled) {
            String provider = interstitialOn.preferred != null ? interstitialOn.preferred : AdvertisingConsts.ADS_ANY_NAME;
            mTMEAdvertising.showInterstitial(provider, action, null);
        }
    }
}
