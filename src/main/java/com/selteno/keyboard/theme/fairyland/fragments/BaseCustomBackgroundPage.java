/*
 * Shows the background settings screen; its main button records an analytics screen event and then
 * calls openBackgrounds, a hook that does nothing here.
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

/**
 * Background settings Page
 */
public class BaseCustomBackgroundPage extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_background_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Main button
        Button button = (Button) view.findViewById(R.id.btn_main);
        // The screen name is logged and sent before the hook runs, so it is recorded even when no
        // subclass overrides it.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("screen_log", "Background_Screen_Afk");
                AnalyticsUtil.getInstance().sendScreen("Background_Screen_Afk");
                openBackgrounds();
            }
        });
    }

    /**
     * Extension point for subclasses; the base version ignores the click after the analytics
     * event.
     */
    protected void openBackgrounds() {
        //void method - will be overridden
    }
}
