package com.selteno.keyboard.theme.fairyland.fragments;

import android.content.Context;
import android.content.SharedPreferences;

import com.selteno.keyboard.theme.fairyland.util.DynamicPackageName;
import com.selteno.keyboard.theme.fairyland.util.Utils;

public class CustomFontPage extends BaseCustomFontPage {

    @Override
    protected void openFonts() {
        // Picks the font screen by the detected keyboard package; any other package matches no
        // case and opens nothing.
        switch (DynamicPackageName.getInstance().getPackageName()) {
            case "com.jb.gokeyboard.theme.twamericankeyboard":
                openAmericanFonts();
                break;
            case "com.jb.emoji.gokeyboard":
                openGoFonts();
                break;
        }
    }


    private void openAmericanFonts() {

    }

    private void openGoFonts() {


        Utils.openGoKeyboard(getActivity(), Utils.GO_KEYBOARD_FONTS, Utils.GO_REQUEST_FONT);

        // Records in the "hyperpush_clicked" preferences that the GO font screen was opened;
        // commit writes synchronously before returning.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("hyperpush_clicked", Context.MODE_PRIVATE).edit();
        editor.putBoolean("gofont", true);
        editor.commit();

    }

}
