/*
 * Hosts the buttons of the apply-theme screen on top of the promoted-themes carousel that
 * BaseApplyThemePage manages. onViewCreated wires the apply, dynamic, more-themes and wallpaper
 * buttons to this fragment's single onClick and labels the dynamic button from the stored
 * ButtonResponse. onResume then lets experiment values replace those labels. onClick picks an
 * action per button from three inputs: whether MainActivity's advertising reports an interstitial
 * ready, whether there is a network connection, and the server's per-button interstitial switches.
 * The dynamic button is kept in a static field so updateDynamicButton can relabel it from outside
 * the fragment.
 */
package com.selteno.keyboard.theme.fairyland.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.plus.PlusOneButton;
import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.api.response.ButtonResponse;
import com.selteno.keyboard.theme.fairyland.api.response.InterstitialToogleResponse;
import com.selteno.keyboard.theme.fairyland.util.AnalyticsUtil;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;
import com.selteno.keyboard.theme.fairyland.util.Experiments;
import com.selteno.keyboard.theme.fairyland.util.Global;
import com.selteno.keyboard.theme.fairyland.util.Utils;
import com.romainpiel.shimmer.ShimmerButton;
import com.romainpiel.shimmer.Shimmer;

public class ApplyThemePage extends BaseApplyThemePage {
    private static final int PLUS_ONE_REQUEST_CODE = 0;
    /**
     * Static so updateDynamicButton can reach the most recently created button without a fragment
     * instance; it stays null until the first onViewCreated.
     */
    public static ShimmerButton dynamicButton;
    Button applyThemeBtn;
    Button moreThemes;
    Button wallpaperBtn;
    PlusOneButton plusOneButton;

    public ApplyThemePage() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        applyThemeBtn = (Button) view.findViewById(R.id.btn_apply_theme);
        applyThemeBtn.setOnClickListener(this);
        dynamicButton = (ShimmerButton) view.findViewById(R.id.btn_dynamic);
        dynamicButton.setOnClickListener(this);

        // With no stored ButtonResponse the button keeps its layout text, and onClick treats it as
        // a rate-us button.
        if (Global.getDynamicButton(getActivity()) != null) {
            ButtonResponse response = Global.getDynamicButton(getActivity());
            dynamicButton.setText(response.label);
        }

        final Shimmer shimmer = new Shimmer();
        // One shimmer pass lasting 2.5 s, starting 0.3 s after the view is created.
        shimmer.setRepeatCount(1).setDuration(2500L).setStartDelay(300L);
        shimmer.start(dynamicButton);

        moreThemes = (Button) view.findViewById(R.id.btn_more_themes);
        moreThemes.setOnClickListener(this);

        //wallpapper button
        wallpaperBtn = (Button) view.findViewById(R.id.btn_wallpapers);
        wallpaperBtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null experiment value leaves the label set in onViewCreated or by the layout; the
        // lookups run on every resume, so a label can change between visits.
        String applyBtnText = Experiments.getInstance().getValue("apply_button");
        if (applyBtnText != null)
            applyThemeBtn.setText(applyBtnText);

        String dynamicBtnText = Experiments.getInstance().getValue("dynamic_button");
        if (dynamicBtnText != null)
            dynamicButton.setText(dynamicBtnText);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Read once per click and shared by both ad-driven branches below.
            boolean oneReady = ((MainActivity) getActivity()).mTMEAdvertising.oneReady();
            switch (v.getId()) {
                case R.id.btn_dynamic:
                    // A stored ButtonResponse makes this a promotion button; without one the click
                    // shows the rate interstitial, opens rating and stops.
                    if (Global.getDynamicButton(getActivity()) != null) {
                        Experiments.getInstance().trackClick("dynamic_button");
                        if (oneReady)
                            ((MainActivity) getActivity()).displayInterstitial("btn_dynamic");
                    } else {
                        ((MainActivity) getActivity()).displayInterstitial("btn_rate");
                        Utils.rateUs(getActivity());
                        break;
                    }

                    // When no interstitial can run or the device is offline, a response with a URL
                    // goes straight to Google Play and skips the loop.
                    if (!oneReady || !Utils.haveNetworkConnection(getActivity())) {
                        ButtonResponse r = Global.getDynamicButton(getActivity());
                        if (r != null && r.url != null) {
                            Utils.openGooglePlay(getActivity(), r.url);
                            break;
                        }
                    }
                    // The promotion opens here only when the server switch for btn_dynamic is off.
                    // A response with a URL and at least one screenshot opens the in-app preview,
                    // and the flag marks the carousel as that preview's launcher; any other
                    // response goes to Utils.openDynamicButton.
                    for (InterstitialToogleResponse response : ((MainActivity) getActivity()).getServerResponse().advertising.interstitialsOn) {
                        if (response.name.equals("btn_dynamic") && !response.enabled) {
                            ButtonResponse r = Global.getDynamicButton(getActivity());
                            if (r != null && r.url != null && r.screenshots != null && r.screenshots.size() > 0) {
                                ((MainActivity) getActivity()).swapToFragment(BaseConstants.fragmentType.TOP_THEMES_PREVIEW_FRAGMENT, r.id, r.screenshots, -1, -1);
                                MainActivity.isCarouselFragmentLauncher = true;
                            } else {
                                Utils.openDynamicButton(getActivity(), r);
                            }
                        }
                    }
                    break;
                case R.id.btn_more_themes:
                    // More apps opens directly when no interstitial can be shown; otherwise the
                    // loop below opens it if the btn_moreth interstitial is turned off.
                    if (Utils.haveNetworkConnection(getActivity()) && oneReady) {
                        ((MainActivity) getActivity()).displayInterstitial("btn_moreth");
                    } else {
                        Utils.moreApps(getActivity());
                        break;
                    }
                    for (InterstitialToogleResponse response : ((MainActivity) getActivity()).getServerResponse().advertising.interstitialsOn) {
                        if (response.name.equals("btn_moreth") && !response.enabled) {
                            Utils.moreApps(getActivity());
                        }
                    }
                    break;
                case R.id.btn_wallpapers:
                    ((MainActivity) getActivity()).swapToFragment(BaseConstants.fragmentType.WALLPAPER_LIST_FRAGMENT);
                    break;
                case R.id.btn_apply_theme:
                    Log.d("nicu", "Click_SetActive_Theme_Button_ApplyTheme_Screen");
                    AnalyticsUtil.getInstance().sendEvent("Click_SetActive_Theme_Button_ApplyTheme_Screen", "Click", "Set_Active_Screen");

                    Experiments.getInstance().trackClick("apply_button");
                    ((BaseMainFragment) getParentFragment()).applyTheme(getActivity().getPackageName());
                    break;
            }
        }
    }

    /**
     * Relabels the shared dynamic button from the stored response; it does nothing if there is no
     * response or no button has been created yet.
     */
    public static void updateDynamicButton(Activity activity) {
        if (Global.getDynamicButton(activity) != null) {
            ButtonResponse response = Global.getDynamicButton(activity);
            if (dynamicButton != null) {
                assert response != null;
                dynamicButton.setText(response.label);
            }
        }
    }
}
