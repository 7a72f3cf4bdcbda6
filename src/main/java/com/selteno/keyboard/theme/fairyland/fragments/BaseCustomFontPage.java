/*
 * Shows the font settings screen; its main button logs and sends the Fonts_Screen_Afk analytics
 * screen, then calls openFonts for the subclass to act on.
 */
package com.selteno.keyboard.theme.fairyland.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.util.AnalyticsUtil;

public class BaseCustomFontPage extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_font_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Main button
        Button button = (Button) view.findViewById(R.id.btn_main);
        // Analytics runs before the hook, so the screen event is recorded whether or not a
        // subclass handles the click.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("screen_log", "Fonts_Screen_Afk");
                AnalyticsUtil.getInstance().sendScreen("Fonts_Screen_Afk");
                openFonts();
            }
        });
    }

    /**
     * Subclass hook for the main button; the base version does nothing.
     */
    protected void openFonts() {
        //void method - will be overridden
    }
}
