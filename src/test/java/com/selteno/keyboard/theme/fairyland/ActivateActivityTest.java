/*
 * Walks the activation screen through its three steps for a keyboard that is known only from
 * stored preferences: install it, enable it in the system input settings, then select it. Before
 * each step, ApplyThemeTest.keyboard sets the device's keyboard state. The test then checks the
 * dialog text and the intent that the activity starts.
 */
package com.selteno.keyboard.theme.fairyland;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.widget.TextView;

import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.util.DynamicPackageName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: the activation steps on their own screen, the keyboard app played as in ApplyThemeTest. */
@RunWith(RobolectricTestRunner.class)
public class ActivateActivityTest {
    static final String NEW = "com.newapp.emoji.keyboard";
    static final InputMethodInfo NEW_IME = ApplyThemeTest.ime(NEW);

    @Test
    public void activateInstallsEnablesThenSelectsTheStoredKeyboardOutsideTheMainScreen() {
        // a new process: the keyboard that earlier settings named is only in the stored preferences
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("apply_to_package", NEW).putString("apply_to_name", "New Keyboard")
                .putString("apply_to_package_install_url", "market://details?id=" + NEW).commit();
        // An empty response sets the singleton back to the defaults for every null field. Values
        // left by earlier tests are cleared, so NEW can only come from the preferences.
        DynamicPackageName.getInstance().setServerResponse(new ServerResponse());
        ApplyThemeTest.keyboard(null, null, ApplyThemeTest.LATIN);
        ActivityController<ActivateActivity> controller = Robolectric.buildActivity(ActivateActivity.class).setup();
        ActivateActivity a = controller.get();
        TextView status = a.findViewById(R.id.activate_status);

        // Nothing is installed yet, so the first step asks for the keyboard named in the stored
        // preferences.
        a.findViewById(R.id.btn_activate).performClick();
        assertEquals("To use this theme, install New Keyboard first.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_step_one).performClick();
        // The yes button opens the stored install url exactly as stored.
        assertEquals("market://details?id=" + NEW, shadowOf(a).getNextStartedActivity().getDataString());

        // The keyboard now counts as installed, so the same button moves on to the enabling step.
        ApplyThemeTest.keyboard(NEW, null, ApplyThemeTest.LATIN);
        a.findViewById(R.id.btn_activate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_step_two).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        ApplyThemeTest.keyboard(null, NEW_IME, ApplyThemeTest.LATIN);
        // Announcing the change to the enabled-input-methods setting fires the activity's
        // observer. The observer relaunches the activity with the observerActivate extra.
        a.getContentResolver().notifyChange(Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS), null);
        Intent relaunch = shadowOf(a).getNextStartedActivity();
        assertTrue(relaunch.getBooleanExtra("observerActivate", false));
        // Delivering that intent brings up the third step's dialog.
        controller.newIntent(relaunch);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_step_three).performClick();
        // Enabled but not yet the current keyboard, so no status text shows yet.
        assertEquals("", status.getText().toString());

        ApplyThemeTest.keyboard(null, NEW_IME, NEW_IME);
        // The status is checked again when window focus returns, and now the keyboard is current.
        a.onWindowFocusChanged(true);
        assertEquals(a.getString(R.string.theme_activated), status.getText().toString());
    }
}
