package com.selteno.keyboard.theme.fairyland;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.util.DynamicPackageName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: the activation steps on their own screen, the keyboard app played as in ApplyThemeTest. */
@RunWith(RobolectricTestRunner.class)
public class ActivateActivityTest {

    @Test
    public void activateEnablesThenSelectsTheKeyboardOutsideTheMainScreen() {
        DynamicPackageName.getInstance().setServerResponse(new ServerResponse());
        ApplyThemeTest.keyboard(ApplyThemeTest.KB, null, ApplyThemeTest.LATIN);
        ActivityController<ActivateActivity> controller = Robolectric.buildActivity(ActivateActivity.class).setup();
        ActivateActivity a = controller.get();
        TextView status = a.findViewById(R.id.activate_status);

        a.findViewById(R.id.btn_activate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_step_two).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        ApplyThemeTest.keyboard(null, ApplyThemeTest.KB_IME, ApplyThemeTest.LATIN);
        a.getContentResolver().notifyChange(Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS), null);
        Intent relaunch = shadowOf(a).getNextStartedActivity();
        assertTrue(relaunch.getBooleanExtra("observerActivate", false));
        controller.newIntent(relaunch);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_step_three).performClick();
        assertEquals("", status.getText().toString());

        ApplyThemeTest.keyboard(null, ApplyThemeTest.KB_IME, ApplyThemeTest.KB_IME);
        a.onWindowFocusChanged(true);
        assertEquals(a.getString(R.string.theme_activated), status.getText().toString());
    }
}
