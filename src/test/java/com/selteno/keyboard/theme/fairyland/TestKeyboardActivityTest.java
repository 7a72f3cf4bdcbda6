package com.selteno.keyboard.theme.fairyland;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.selteno.keyboard.theme.fairyland.api.response.BannersToggleResponse;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.util.Global;
import com.selteno.keyboard.theme.fairyland.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestKeyboardActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServerRule.server();
        StubServerRule.online();
    }

    @Test
    public void requestsTheKeyboardFallsBackToAdMobAndGoFontOpensTheGoFontScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServerRule.waitFor(() -> main.getServerResponse() != null);

        TestKeyboardActivity activity = Robolectric.buildActivity(TestKeyboardActivity.class).setup().get();
        assertEquals(activity.getString(R.string.keyboard_test_title), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertNotNull(activity.bannerFacebook);
        assertNotNull(activity.bannerAdmob);

        activity.findViewById(R.id.go_font).performClick();
        Intent goFont = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("gofont", goFont.getStringExtra("hyper_type"));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, goFont).setup().get();
        StubServerRule.waitFor(() -> shadowOf(opened).peekNextStartedActivityForResult() != null);
        IntentForResult font = shadowOf(opened).getNextStartedActivityForResult();
        assertEquals(Utils.GO_REQUEST_FONT, font.requestCode);
        assertEquals("com.jb.emoji.gokeyboard/com.jb.gokeyboard.MainActivity", font.intent.getComponent().flattenToString());
    }

    @Test
    public void noAdMobFallbackWhenTheSettingsDisableIt() throws Exception {
        ServerResponse settings = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data/settings.json")), "UTF-8"), ServerResponse.class);
        for (BannersToggleResponse banner : settings.advertising.bannersOn)
            banner.enabled &= !banner.name.equals("admob");
        Global.setServerResponse(settings);

        TestKeyboardActivity activity = Robolectric.buildActivity(TestKeyboardActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(activity.bannerFacebook);
        assertNull(activity.bannerAdmob);
    }
}
