/*
 * Applies this app's theme from the main screen. applyTheme first asks ApplyUtils whether the
 * required keyboard app is ready. It then either applies through ApiGoForTheme (applyGo) or
 * inserts this app's package into the target keyboard's content provider, and if that insert fails
 * it launches the keyboard's theme activity instead. Font, sound and background customization
 * pages join the view pager at creation when the static MainActivity.isGoPreparedFromTheBeginning
 * flag is already set; otherwise they join later, after a successful apply or a returning activity
 * result. Each later path checks that the flag is unset and then sets it, so the pages are added
 * at most once through them.
 */
package com.selteno.keyboard.theme.fairyland.fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.api.response.SetupImages;
import com.selteno.keyboard.theme.fairyland.util.AnalyticsUtil;
import com.selteno.keyboard.theme.fairyland.util.ApiGoForTheme;
import com.selteno.keyboard.theme.fairyland.util.ApplyUtils;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;
import com.selteno.keyboard.theme.fairyland.util.Constants;
import com.selteno.keyboard.theme.fairyland.util.DynamicPackageName;
import com.selteno.keyboard.theme.fairyland.util.KeyboardEnabledObserver;
import com.selteno.keyboard.theme.fairyland.util.Utils;
import com.selteno.keyboard.theme.fairyland.views.Dialogs;

public class MainFragment extends BaseMainFragment {

    private ProgressDialog mProgressDialog;
    private BroadcastReceiver mThemeAppliedReceiver;
    private KeyboardEnabledObserver keyboardEnabledObserver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The extra is read from the hosting activity's launch intent and defaults to false, so
        // only launches carrying key_additional_shortcut_intent=true send the home-screen click
        // event.
        if (((MainActivity) getActivity()).getIntent().getBooleanExtra("key_additional_shortcut_intent", false)) {
            AnalyticsUtil.getInstance().sendEvent("Awesome_Wallpapers_Icon", "Click", "Home_Screen");
        }
    }

    @Override
    public void initializeObserver() {
        // The observer created here is handed to ApplyUtils.checkIfRequiredApp in applyTheme, and
        // the field stays null until this method runs.
        keyboardEnabledObserver = new KeyboardEnabledObserver(getActivity());
    }

    private boolean hasCustomizationFragment() {
        // True only when the customization pages were marked ready at startup and the current
        // target package equals "com.jb.emoji.gokeyboard"; addCustomFragments needs both before it
        // adds the three pages.
        return MainActivity.isGoPreparedFromTheBeginning && DynamicPackageName.getInstance().getPackageName().equals("com.jb.emoji.gokeyboard");
    }

    @Override
    public void addCustomFragments() {
        if (hasCustomizationFragment()) {

            pages.add(new CustomFontPage());
            pages.add(new CustomSoundPage());
            pages.add(new CustomBackgroundPage());
        }
    }

    @Override
    public boolean applyTheme(String templateApk) {

        // Setup-step images are looked up only while ACTIVATE_STEP_ONE still equals ""; once
        // handleActivationSteps copies a matching server entry, later applies skip the lookup.
        if (Constants.ACTIVATE_STEP_ONE.equals("")) {
            handleActivationSteps();
        }

        boolean success = true;
        // This app's own package name is what gets passed on as the theme to apply on both paths
        // below.
        String packageName = getActivity().getPackageName();


        // When the required-app check fails, nothing is applied and the method returns false;
        // otherwise it returns true whatever the apply path does.
        if (ApplyUtils.checkIfRequiredApp(getActivity(), imeManager, true, keyboardEnabledObserver)) {
            // Any target package other than "com.jb.emoji.gokeyboard" goes through the
            // content-provider path.
            switch (DynamicPackageName.getInstance().getPackageName()) {
                case "com.jb.emoji.gokeyboard":
                    applyGo(packageName);
                    break;
                default:
                    applyDefaultTmeKeyboard(DynamicPackageName.getInstance().getPackageName(), packageName);
                    break;
            }
        } else {

            success = false;
        }

        return success;
    }


    @Override
    public void customOnPause() {
        super.customOnPause();
        // The receiver is unregistered only when the field is set, and the
        // IllegalArgumentException that Android throws for a receiver that is not registered is
        // caught and logged, so pause continues.
        if (mThemeAppliedReceiver != null) {
            try {
                getActivity().unregisterReceiver(mThemeAppliedReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void customOnActivityResult(int requestCode, int resultCode, Intent data) {


        // The three request-code checks are independent ifs; each shows the same back_gokeyboard
        // interstitial and sends its own analytics screen name.
        if (requestCode == Utils.GO_REQUEST_FONT) {
            ((MainActivity) getActivity()).displayInterstitial("back_gokeyboard");
            Log.v("screen_log", "Fonts_Screen");
            AnalyticsUtil.getInstance().sendScreen("Fonts_Screen");
        }
        if (requestCode == Utils.GO_REQUEST_SOUND) {
            ((MainActivity) getActivity()).displayInterstitial("back_gokeyboard");
            Log.v("screen_log", "Sounds_Screen");
            AnalyticsUtil.getInstance().sendScreen("Sounds_Screen");
        }
        if (requestCode == Utils.GO_REQUEST_BACKGROUND) {
            ((MainActivity) getActivity()).displayInterstitial("back_gokeyboard");
            Log.v("screen_log", "Background_Screen");
            AnalyticsUtil.getInstance().sendScreen("Background_Screen");
        }


        // Add the customization pages once the GO keyboard turns out to be the required app
        if (!MainActivity.isGoPreparedFromTheBeginning && ApplyUtils.checkIfRequiredApp(getActivity(),
                imeManager, false, null)
                && DynamicPackageName.getInstance().getPackageName().equals("com.jb.emoji.gokeyboard")) {

            // Setting the static flag before adding pages makes addCustomizationFragments skip its
            // own insertion on later applies, so the three pages are not appended a second time.
            MainActivity.isGoPreparedFromTheBeginning = true;

            viewPagerAdapter.addItem(new CustomFontPage());
            viewPagerAdapter.addItem(new CustomSoundPage());
            viewPagerAdapter.addItem(new CustomBackgroundPage());
            // The indicator is bound to the pager again so it counts the pages just appended.
            awesomeIndicator.setViewPager(viewPager);

        }


    }


    public void customOnInputMethodPicked() {
        // The theme is applied only once the picked input method is the correct keyboard, and the
        // full-step event is sent at most once because the static flag is cleared before sending.
        if (ApplyUtils.checkCorrectKeyboard(getContext(), imeManager)) {
            if (MainActivity.isFullStepBehaviour) {
                MainActivity.isFullStepBehaviour = false;
                ApplyUtils.sendFullStepBehaviour();
            }
            applyTheme(getContext().getPackageName());
        }
    }


    private void applyDefaultTmeKeyboard(String packageName, String templateApk) {

        Uri uri = Uri.parse("content://" + packageName);

        ContentValues values = new ContentValues();
        values.put("PackageName", templateApk);

        try {
            ContentResolver resolver = getActivity().getContentResolver();
            resolver.insert(uri, values);

            // The success dialog and the applied notification are shown here only when there is no
            // network connection; finalStepInApply runs in both cases.
            if (!Utils.haveNetworkConnection(getActivity())) {
                Dialogs.showApplySuccessfully(getActivity());
                ApplyUtils.notifyIsApplied(getActivity());
            }

            finalStepInApply();

        } catch (Exception ex) {

            // Any exception from the insert or from the steps after it, for example when no
            // provider exists for that authority, falls back to launching the keyboard's theme
            // activity directly.
            applyDefaultTmeKeyboardOld(templateApk);
        }


    }

    /**
     * Shows the btn_set interstitial when the advertising helper reports an ad ready; otherwise it
     * switches straight to the top-themes list fragment.
     */
    private void finalStepInApply() {
        if (((MainActivity) getActivity()).mTMEAdvertising.oneReady()) {
            ((MainActivity) getActivity()).displayInterstitial("btn_set");
        } else {
            ((MainActivity) getActivity()).swapToFragment(BaseConstants.fragmentType.TOP_THEMES_LIST_FRAGMENT);
        }
    }

    private void applyDefaultTmeKeyboardOld(String templateApk) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            // setFlags replaces the flag added on the line above, so the intent carries only
            // NEW_TASK and CLEAR_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // The package comes from DynamicPackageName while the activity class name is fixed, so
            // the launch works only when that package contains this class; otherwise
            // ActivityNotFoundException leads to the support-contact toast.
            intent.setClassName(DynamicPackageName.getInstance().getPackageName(),
                    "com.jb.gokeyboard.theme.twamericankeyboard.setup.MoreThemesActivity");
            intent.putExtra("template", templateApk);
            startActivity(intent);

            ((MainActivity) getActivity()).displayInterstitial("btn_set");


        } catch (ActivityNotFoundException exception) {
            Toast.makeText(getActivity(), R.string.error_contact_support, Toast.LENGTH_SHORT).show();
        }
    }

    private void applyGo(String templateApk) {

        // The API is set up for the keyboard package before ApplyUtils.apply uses it, and the
        // customization pages and the offline notice follow only when apply returns true.
        ApiGoForTheme.setupAPI("com.jb.emoji.gokeyboard");
        if (ApplyUtils.apply(getActivity(), templateApk)) {
            addCustomizationFragments();
            if (!Utils.haveNetworkConnection(getActivity())) {
                Dialogs.showApplySuccessfully(getActivity());
                ApplyUtils.notifyIsApplied(getActivity());
            }
        }
    }

    public void showErrorMessage(String message) {

        // Builds a support-library AlertDialog titled "Theme not applied" that shows the given
        // message; its OK button only dismisses the dialog.
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle("Theme not applied")
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    private void addCustomizationFragments() {
        // The pages are inserted only the first time they become available; when the flag is
        // already set, a successful apply goes straight to finalStepInApply.
        if (!MainActivity.isGoPreparedFromTheBeginning) {
            ApplyUtils.notifyIsApplied(getActivity());
            MainActivity.isGoPreparedFromTheBeginning = true;

            // The pages are inserted at positions 1 to 3, right after the first page, and
            // notifyDataSetChanged makes the pager pick them up before the indicator is bound
            // again; the pager is left on position 1, the font page.
            viewPagerAdapter.addItem(new CustomFontPage(), 1);
            viewPagerAdapter.addItem(new CustomSoundPage(), 2);
            viewPagerAdapter.addItem(new CustomBackgroundPage(), 3);

            viewPagerAdapter.notifyDataSetChanged();
            awesomeIndicator.setViewPager(viewPager);

            viewPager.setCurrentItem(1,false);
            viewPager.setCurrentItem(0,false);
            viewPager.setCurrentItem(1,false);

            // A custom toast layout is inflated with R.id.custom_toast_container as its root and
            // shows the toast_swipe hint for a short duration.
            View layout = getActivity().getLayoutInflater().inflate(R.layout.toast_layout,
                    (ViewGroup) getActivity().findViewById(R.id.custom_toast_container));

            TextView text = (TextView) layout.findViewById(R.id.text);
            text.setText(getActivity().getResources().getString(R.string.toast_swipe));

            Toast toast = new Toast(getActivity());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else {
            finalStepInApply();
        }
    }

    public void customCheckForVip() {

    }

    public void handleActivationSteps()
    {
        // Copies the three step-image values from the server entry whose pkg equals the current
        // target package. Nothing changes when there is no response or no list, and when several
        // entries match, the last one wins.
        ServerResponse serverResponse = ((MainActivity) getActivity()).getServerResponse();
        if (serverResponse != null && serverResponse.package_setup_images != null) {
            for (SetupImages images : serverResponse.package_setup_images) {
                if (images.pkg.equals(DynamicPackageName.getInstance().getPackageName())) {
                    Constants.ACTIVATE_STEP_ONE = images.step1;
                    Constants.ACTIVATE_STEP_TWO = images.step2;
                    Constants.ACTIVATE_STEP_THREE = images.step3;
                }
            }
        }
    }
}
