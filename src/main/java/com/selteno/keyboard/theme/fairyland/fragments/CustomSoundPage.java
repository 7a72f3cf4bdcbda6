/*
 * Routes the sound-customization action of the base page to a handler picked by the current target
 * keyboard package from DynamicPackageName. Only two package names are matched, and any other
 * package falls through the switch with no action. The second handler opens the keyboard's sounds
 * screen with request code Utils.GO_REQUEST_SOUND and records the visit in shared preferences.
 */
package com.selteno.keyboard.theme.fairyland.fragments;

import android.content.Context;
import android.content.SharedPreferences;

import com.selteno.keyboard.theme.fairyland.util.DynamicPackageName;
import com.selteno.keyboard.theme.fairyland.util.Utils;

public class CustomSoundPage extends BaseCustomSoundPage {

    @Override
    protected void openSounds() {
        switch (DynamicPackageName.getInstance().getPackageName()) {
            case "com.jb.gokeyboard.theme.twamericankeyboard":
                openAmericanSounds();
                break;
            case "com.jb.emoji.gokeyboard":
                openGoSounds();
                break;
        }
    }


    private void openAmericanSounds() {

    }

    private void openGoSounds() {


        Utils.openGoKeyboard(getActivity(), Utils.GO_KEYBOARD_SOUNDS, Utils.GO_REQUEST_SOUND);

        // The flag goes into the private "hyperpush_clicked" preferences, and commit writes it
        // synchronously, so it is stored before this method returns.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("hyperpush_clicked", Context.MODE_PRIVATE).edit();
        editor.putBoolean("gosound", true);
        editor.commit();

    }

}
