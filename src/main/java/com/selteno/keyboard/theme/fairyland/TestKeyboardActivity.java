/*
 * Screen for trying out the keyboard theme. It has a text field that gets the soft keyboard 200 ms
 * after each resume, a button that opens MainActivity with the go-font type, and a banner area.
 * Banners start from ShowKeyboardRunnable and try Facebook first, falling back to AdMob on error
 * when enabled. Whichever loads fills the container, and both are destroyed with the activity.
 */
package com.selteno.keyboard.theme.fairyland;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;

public class TestKeyboardActivity extends AppCompatActivity {

    /**
     * Field the soft keyboard is requested for in ShowKeyboardRunnable.
     */
    EditText test;

    Toolbar toolbar;

    /**
     * Holds whichever banner loaded. It stays null until initBanners finds the ad container.
     */
    LinearLayout bannerLayout;
    AdView bannerAdmob;
    com.facebook.ads.AdView bannerFacebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_keyboard);

        test = (EditText) findViewById(R.id.test);

        findViewById(R.id.go_font).setOnClickListener(new GoFontClickListener(this));

        initToolbar();
    }

    /**
     * Returning true shows the options menu, but no items are inflated into it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The debug item is consumed and does nothing.
        if (id == R.id.menu_navigation_debug_info) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.keyboard_test_title);
        setSupportActionBar(toolbar);
    }

    /**
     * Runs on every resume. Once a banner view exists, later calls return at once. If the
     * container is missing, nothing is created, and the next resume tries again.
     */
    public void initBanners() {
        if (bannerFacebook != null || bannerAdmob != null)
            return;

        bannerLayout = (LinearLayout) findViewById(R.id.ad_container);
        if (bannerLayout != null)
            loadFacebookBanner();
    }

    /**
     * Called from FacebookBannerListener when the Facebook banner fails to load.
     */
    final void loadAdMobBanner() {
        bannerAdmob = new AdView(this);

        bannerAdmob.setAdUnitId(BaseConstants.ADMOB_BANNER_ID);
        bannerAdmob.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();

        bannerAdmob.setAdListener(new AdMobListener(this));
        bannerAdmob.loadAd(adRequest);
    }

    private void loadFacebookBanner() {
        bannerFacebook = new com.facebook.ads.AdView(this, BaseConstants.FACEBOOK_BANNER_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerFacebook.setAdListener(new FacebookBannerListener(this));
        bannerFacebook.loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();

        new Handler().postDelayed(new ShowKeyboardRunnable(this), 200);
    }

    @Override
    protected void onDestroy() {
        // Both banners are released here.
        if (bannerFacebook != null)
            bannerFacebook.destroy();
        if (bannerAdmob != null)
            bannerAdmob.destroy();

        super.onDestroy();
    }
}
