package com.selteno.keyboard.theme.fairyland.fragments;

import android.content.Context;
import android.content.SharedPreferences;

import com.selteno.keyboard.theme.fairyland.util.DynamicPackageName;
import com.selteno.keyboard.theme.fairyland.util.Utils;

public class CustomBackgroundPage extends BaseCustomBackgroundPage {

    @Override
    protected void openBackgrounds() {
        // Picks the background screen by the detected keyboard package; any other package matches no
        // case and opens nothing.
        switch (DynamicPackageName.getInstance().getPackageName()) {
            case "com.jb.gokeyboard.theme.twamericankeyboard":
                openAmericanBackgrounds();
                break;
            case "com.jb.emoji.gokeyboard":
                openGoBackgrounds();
                break;
        }
    }


    private void openAmericanBackgrounds() {

    }

    private void openGoBackgrounds() {


        Utils.openGoKeyboard(getActivity(), Utils.GO_KEYBOARD_BACKGROUNDS, Utils.GO_REQUEST_BACKGROUND);

        // Records in the "hyperpush_clicked" preferences that the GO background screen was opened;
        // commit writes synchronously before returning.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("hyperpush_clicked", Context.MODE_PRIVATE).edit();
        editor.putBoolean("gobackground", true);
        editor.commit();

    }

}
