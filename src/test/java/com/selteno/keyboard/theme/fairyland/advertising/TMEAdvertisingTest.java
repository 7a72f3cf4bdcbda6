/*
 * Tests the rules TMEAdvertising uses to pick an interstitial, with no activity involved. setUp
 * parses an advertising JSON with two providers: admob starts at priority 1 and changes by 5,
 * facebook starts at 3 and changes by 1. It also defines three actions: btn_set is open to any
 * provider, btn_moreth is restricted to facebook and btn_dynamic is restricted to appnext. Two
 * loaded fakes are registered, and one listener counts closes across each test.
 */
package com.selteno.keyboard.theme.fairyland.advertising;

import android.os.Looper;

import com.google.gson.Gson;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules that pick which interstitial an action shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TMEAdvertisingTest {

    private TMEAdvertising advertising;
    private FakeInterstitial admob;
    private FakeInterstitial facebook;
    /**
     * onClose can be reported even when nothing is shown: the btn_dynamic case counts a close with
     * no show.
     */
    private int closes;

    private final TMEInterstitial.ShowCloseListener listener = new TMEInterstitial.ShowCloseListener() {
        @Override
        public void onShow() {
        }

        @Override
        public void onClose() {
            closes++;
        }
    };

    @Before
    public void setUp() throws Exception {
        ServerResponse response = new Gson().fromJson("{\"advertising\":{"
                + "\"providers\":[{\"name\":\"admob\",\"priority\":{\"start\":1,\"change\":5}},"
                + "{\"name\":\"facebook\",\"priority\":{\"start\":3,\"change\":1}}],"
                + "\"interstitials_on\":[{\"name\":\"btn_set\",\"enabled\":true},"
                + "{\"name\":\"btn_moreth\",\"enabled\":true,\"restrict\":[\"facebook\"]},"
                + "{\"name\":\"btn_dynamic\",\"enabled\":true,\"restrict\":[\"appnext\"]}]}}", ServerResponse.class);
        // The response goes to Global as well as to the advertising object.
        Global.setServerResponse(response);
        advertising = new TMEAdvertising(null, null);
        advertising.setAdvertisingData(response.advertising);
        // Facebook is added first, yet index 0 is admob, so the list is ordered by priority rather
        // than by insertion.
        facebook = FakeInterstitial.addTo(advertising, "facebook");
        admob = FakeInterstitial.addTo(advertising, "admob");
        facebook.adLoaded();
        admob.adLoaded();
    }

    @Test
    public void theBestPriorityShowsAndThenFallsBehindByItsChange() throws Exception {
        // sorted on each add: admob (1) before facebook (3)
        assertEquals("admob", advertising.getInterstitial(0).getName());

        advertising.showInterstitial("btn_set", listener);

        assertEquals(1, admob.shows);
        assertEquals(0, facebook.shows);
        // Worked example: admob's 1 plus its change of 5 gives 6, which is now above facebook's 3,
        // so facebook moves to the front.
        assertEquals(6, advertising.getProviderRespWithName("admob").priority.current);
        assertEquals("facebook", advertising.getInterstitial(0).getName());
        advertising.showInterstitial("btn_set", listener);
        assertEquals(1, facebook.shows);
    }

    @Test
    public void aRestrictedActionShowsOnlyTheNamedProviders() {
        advertising.showInterstitial("btn_moreth", listener);
        assertEquals(1, facebook.shows);
        assertEquals(0, admob.shows);

        // No appnext interstitial exists, so nothing shows; idling runs the posted close, and the
        // count reaches 1.
        advertising.showInterstitial("btn_dynamic", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, admob.shows);
        assertEquals(1, closes);
    }

    @Test
    public void onlyOneInterstitialPerActionWhenTheSettingsSaySo() {
        // With the flag on, a second btn_set shows nothing even though admob is loaded again; that
        // call only posts a close. A different action still shows.
        advertising.setOnlyOneInterstitialPerAction(true);
        advertising.showInterstitial("btn_set", listener);
        admob.adLoaded();
        advertising.showInterstitial("btn_set", listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, admob.shows + facebook.shows);
        assertEquals(1, closes);
        advertising.showInterstitial("btn_moreth", listener);
        assertEquals(2, admob.shows + facebook.shows);
    }
}
