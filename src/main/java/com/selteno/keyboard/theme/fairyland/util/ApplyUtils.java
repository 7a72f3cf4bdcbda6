/*
 * Guides the user through getting the keyboard app named by DynamicPackageName installed, enabled
 * and selected, and then hands the theme to it. checkIfRequiredApp picks one of three dialogs
 * (install, enable, select), each wired to a store link, the input-method settings or the
 * activity's pickInput. apply first tries ApiGoForTheme and otherwise opens a store or detail
 * screen inside the keyboard app, chosen by its installed version code. Applied state is a
 * SharedPreferences flag, written by notifyIsApplied and read by isThemeActivated. Dialog shows
 * and clicks are reported to AnalyticsUtil under the same names that are logged.
 */
package com.selteno.keyboard.theme.fairyland.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.Builder;
import com.selteno.keyboard.theme.fairyland.ActivateActivity;
import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.views.RippleBackground;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplyUtils {
    /**
     * Placeholder tokens found in string resources, mapped to the text that decodeResource puts in
     * their place; the static block below fills it once, when the class loads.
     */
    private static final HashMap<String, String> codes = new HashMap<>();
    public final static String GOKEYBOARD_OLD_PACKAGE_NAME = "com.jb.gokeyboard";

    /**
     * Request code passed with the store intent so the calling activity can recognise the return
     * in onActivityResult.
     */
    public static int DOWNLOAD_GO_REQUEST = 235;

    static {
        // Maps the one placeholder to a format specifier, so a decoded resource can go straight
        // into String.format.
        codes.put("_10101_", "%s");
    }

    public static boolean isRightGoKeyboard(Context context) {
        // Counts as the right keyboard only when the query returns a non-empty string; null or ""
        // both give false.
        String theme = ApiGoForTheme.queryCurrentTheme(context);
        return theme != null && theme.length() > 0;
    }

    public static String getNameForPackage(String pkg) {
        // Known package ids get a display name; any other string is returned unchanged.
        switch (pkg) {
            case "com.gingersoftware.android.keyboard":
                pkg = "Ginger Keyboard";
                break;
            case "com.jb.emoji.gokeyboard":
                pkg = "GO Keyboard";
                break;
            case "com.jb.gokeyboard":
                pkg = "GO Keyboard";
                break;
            case "com.jb.gokeyboard.theme.twamericankeyboard":
                pkg = "American Keyboard";
                break;
            case "com.newapp.emoji.keyboard":
                pkg = "New Emoji Keyboard";
                break;
        }
        return pkg;
    }


    public static boolean apply(Activity context, String theme) {
        boolean isApply = false;
        // A non-null result from applyphoneTheme means the theme was handed over. Otherwise
        // applyOld opens a screen inside the keyboard app and this still returns false, so callers
        // cannot treat false as "nothing happened".
        if (ApiGoForTheme.applyphoneTheme(context.getApplicationContext(), theme) != null) {
            isApply = true;
        } else {
            ApplyUtils.applyOld(context);
        }
        return isApply;
    }

    /***
     * 居中显示
     */
    public static void centerToastMessage(Activity activity, String message) {
        //init system toast
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        //center on screen
        toast.setGravity(Gravity.CENTER, 0, 0);
        //show
        toast.show();
    }

    public static int getVersionCode(Context context, String pkgName) {
        int versionCode;
        try {
            // Signatures are requested but only versionCode is read from the result.
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName,
                    PackageManager.GET_SIGNATURES);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // -1 marks a package that is not installed, and callers compare against it like any
            // other version.
            versionCode = -1;
        }
        return versionCode;
    }

    public static void applyOld(Activity activity) {
        // An uninstalled package yields -1, which is at or below 116 and so takes the theme-store
        // branch.
        int versionCode = ApplyUtils.getVersionCode(activity, DynamicPackageName.getInstance().getPackageName());
        try {
            if (versionCode <= 116) {
                // 跳转主题商店
                ApplyUtils.jumpThemeStoreActivity(activity);
            } else {
                // 跳转本地皮肤详情页
                ApplyUtils.jumpLocalThemeDetailActivity(activity);
            }
        } catch (Exception e) {
            // Any exception from either jump, such as a missing activity, falls back to opening
            // the keyboard's store tab.
            ApplyUtils.justOpenGoKeyboard(activity);
        }
    }

    /**
     * 启动GO键盘，不指定详情界面
     */
    private static void justOpenGoKeyboard(Activity activity) {
        try {
            Intent intent = new Intent();
            // Flagged so that a task reset clears this activity from the keyboard app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            // 跳转到新的皮肤列表
            intent.setClassName(DynamicPackageName.getInstance().getPackageName(), "com.jb.gokeyboard.store.PhoneStoreTabActivity");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when the store tab cannot be started; the user gets the select-keyboard
            // message instead.
            ApplyUtils.centerToastMessage(activity, activity.getString(R.string.select_keyboard_in_settings));
        }
    }

    /**
     * 跳转到主题盒子
     */
    public static void jumpThemeStoreActivity(Activity activity) {
        try {
            Intent intent = new Intent();
            // Targets the fixed old package id, not the dynamic one, and asks the store screen to
            // open on its install page.
            intent.setClassName(GOKEYBOARD_OLD_PACKAGE_NAME, "com.jb.gokeyboard.gostore.GoStroeFragmentActivity");
            intent.putExtra("theme_install_page", true);
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                // Second try is the old app's main screen; if that also fails, the error is only
                // printed.
                intent.setClassName(GOKEYBOARD_OLD_PACKAGE_NAME, "com.jb.gokeyboard.MainActivity");
                activity.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Shown whether or not either activity started.
        ApplyUtils.centerToastMessage(activity, activity.getString(R.string.select_keyboard_in_settings));
    }

    /**
     * 打开本地皮肤详情页
     */
    public static void jumpLocalThemeDetailActivity(Activity context) {
        Intent intent = new Intent();
        // Extras describe this theme package, its title and three preview image names to the
        // detail screen in the dynamic package.
        intent.setClassName(DynamicPackageName.getInstance().getPackageName(), "com.jb.gokeyboard.gostore.LocalAppDetailActivity");
        intent.putExtra("type", 1);
        intent.putExtra("title", context.getString(R.string.theme_for_fairyland));
        intent.putExtra("from_theme", true);
        intent.putExtra("packageName", context.getPackageName());
        ArrayList<String> pics = new ArrayList<>();
        pics.add("default_pic1");
        pics.add("default_pic2");
        pics.add("default_pic3");
        intent.putStringArrayListExtra("pics", pics);
        intent.putExtra("detail_type", 2);
        // setFlags replaces any earlier flags, then SINGLE_TOP and CLEAR_TOP are added so an
        // existing detail screen is reused rather than stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A failure to start the detail screen falls back to the keyboard's store tab, without the
        // toast below.
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
            ApplyUtils.justOpenGoKeyboard(context);
            return;
        }

        int versionCode = getVersionCode(context, DynamicPackageName.getInstance().getPackageName());
        // From version 162 the message names the theme: the resource is decoded so its placeholder
        // becomes %s, and String.format fills in the theme title. Older versions get the plain
        // select-keyboard message.
        if (versionCode >= 162) {
            ApplyUtils.centerToastMessage(context, String.format(decodeResource(context, R.string.go_keyboard_3rd_theme_select_keyboard_theme), context.getString(R.string.theme_for_fairyland)));
        } else {
            ApplyUtils.centerToastMessage(context, context.getString(R.string.select_keyboard_in_settings));
        }
    }

    public static String decodeResource(Context context, int resid) {
        String text;
        // A null context gives null rather than a string.
        if (context == null) {
            text = null;
        } else {
            text = context.getString(resid);
            // Each key in codes is replaced in turn. For example, a resource reading "Use _10101_
            // now" comes out as "Use %s now".
            for (String key : codes.keySet()) {
                text = text.replace(key, codes.get(key));
            }
        }
        return text;
    }

    public static void launcherRequired(final Activity activity) {
        // The install step only shows the download dialog; nothing is checked here.
        showLauncherDownloadPopup(activity);
    }

    public static void openStoreURL(final Activity activity, String appURL) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Setting the package limits the VIEW intent to the store app, so no chooser appears; if
        // that app is missing, startActivityForResult throws.
        intent.setPackage("com.android.vending");
        intent.setData(Uri.parse(appURL));
        activity.startActivityForResult(intent, DOWNLOAD_GO_REQUEST);
    }

    /**
     * Returns the URL held by DynamicPackageName, which openStoreURL parses as the intent data.
     */
    public static String getMarketULR4Pkg() {
        return getPkgWithTracking();
    }

    public static String getStoreULR4Pkg(String pkg) {
        // The pkg argument is not read; the id part comes from getPkgWithTracking.
        return "https://play.google.com/store/apps/details?id=" + getPkgWithTracking();
    }

    public static void showLauncherDownloadPopup(final Activity activity) {
        final MaterialDialog dialog = new Builder(activity)
                .customView(R.layout.dialog_go_keyboard, false)
                .build();

        View contentView = dialog.getCustomView();
        assert contentView != null;
        // The title resource is decoded and formatted with the keyboard's display name from
        // DynamicPackageName.
        String dialogText = String.format(decodeResource(activity, R.string.go_keyboard_3rd_theme_dialog_title), DynamicPackageName.getInstance().getName());
        ((TextView) contentView.findViewById(R.id.dialog_text)).setText(dialogText);

        final RippleBackground rippleBackground = (RippleBackground) contentView.findViewById(2131820816);
        // The ripple runs while the dialog is open and is stopped in the click handler. Dismissing
        // the dialog any other way leaves it running.
        rippleBackground.startRippleAnimation();

        ImageView imageView = (ImageView) contentView.findViewById(R.id.dialog_image);
        // The illustration is loaded only when the constant is non-empty, using RGB_565 to halve
        // memory per pixel compared with ARGB_8888.
        if (!Constants.ACTIVATE_STEP_ONE.equals("")) {
            Picasso.with(activity)
                    .load(Constants.ACTIVATE_STEP_ONE)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }

        RelativeLayout dialogYes = (RelativeLayout) contentView.findViewById(2131820812);
        dialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("kbtheme", "Click_Step_One_Activate_Dialog");
                AnalyticsUtil.getInstance().sendEvent("Click_Step_One_Activate_Dialog", "Click", "Activate_Theme_Dialog");
                dialog.dismiss();
                // Saved before the store opens, so the chosen keyboard package is still known when
                // the user returns.
                DynamicPackageName.getInstance().save();
                openStoreURL(activity, getMarketULR4Pkg());
                rippleBackground.stopRippleAnimation();
                // Tells MainActivity that the user went through the install step of the flow.
                MainActivity.isFullStepBehaviour = true;
            }
        });
        Log.d("kbtheme", "Show_Step_One_Activate_Dialog");
        AnalyticsUtil.getInstance().sendEvent("Show_Step_One_Activate_Dialog", "Show", "Activate_Theme_Dialog");
        dialog.show();
    }

    /**
     * Returns true only when the keyboard is installed and is the current input method. Otherwise,
     * if showDialog is set, it shows the install dialog, or the step-two (enable) or step-three
     * (select) dialog.
     */
    public static boolean checkIfRequiredApp(Activity activity, InputMethodManager imm, boolean showDialog, KeyboardEnabledObserver observer) {
        boolean isCorrect = false;
        if (!isPackageInstalled(activity, DynamicPackageName.getInstance().getPackageName())) {
            if (showDialog) {
                launcherRequired(activity);
            }
        } else if (!checkCorrectKeyboard(activity.getApplicationContext(), imm)) {
            if (showDialog) {
                boolean isEnabled = true;
                // When the keyboard is not yet enabled, the observer, if given, starts watching so
                // the activity can react once the user enables it in settings.
                if (!KeyboardIsEnabled(imm)) {
                    if (observer != null) {
                        observer.enableObserver(activity);
                    }
                    isEnabled = false;
                }
                // 0 selects the step-two enable dialog and 1 the step-three select dialog.
                ApplyUtils.createKeyboardDialog(activity, isEnabled ? 1 : 0);
            }
        } else {
            isCorrect = true;
        }
        return isCorrect;
    }

    /**
     * Same check without any dialogs, for callers that only have a Context.
     */
    public static boolean checkIfRequiredApp(Context context) {
        if (!isPackageInstalled(context, DynamicPackageName.getInstance().getPackageName())) {
            return false;
        } else {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            return checkCorrectKeyboard(context, imm);
        }
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        try {
            // Creating a package context succeeds only for an installed package, so
            // NameNotFoundException stands for "not installed".
            context.createPackageContext(packagename, Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Same test as isPackageInstalled, fixed to the package from DynamicPackageName.
     */
    public static boolean isRequiredAppInstalled(Context context) {
        try {
            context.createPackageContext(DynamicPackageName.getInstance().getPackageName(), Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public static boolean checkCorrectKeyboard(Context context, InputMethodManager imm) {
        // enabled input methods; falls back to the first one
        List<InputMethodInfo> inputMethodProperties = imm.getEnabledInputMethodList();
        // Expects at least one enabled input method.
        InputMethodInfo currentImi = inputMethodProperties.get(0);

        // id of the default input method
        String setImi = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.DEFAULT_INPUT_METHOD);

        // find the enabled input method matching the default one
        for (int j = 0, lenJ = inputMethodProperties.size(); j < lenJ; j++) {
            // The matching entry is the one whose getId equals the stored id; if none matches, the
            // first enabled entry from above is kept.
            if (inputMethodProperties.get(j).getId().equals(setImi)) {
                currentImi = inputMethodProperties.get(j);
                break;
            }
        }
        String pkg = currentImi.getPackageName();
        // 检测
        return pkg.equals(DynamicPackageName.getInstance().getPackageName());
    }

    public static boolean KeyboardIsEnabled(InputMethodManager imm) {
        // enabled input methods
        List<InputMethodInfo> inputMethodProperties = imm.getEnabledInputMethodList();

        boolean enabled = false;
        for (InputMethodInfo info : inputMethodProperties) {
            // True once any enabled input method belongs to the keyboard package. The loop runs
            // over every entry, but after a match the || skips the comparison.
            enabled = enabled || info.getPackageName().equals(DynamicPackageName.getInstance().getPackageName());
        }
        return enabled;
    }

    public static void createKeyboardDialog(final Activity activity, int id) {
        // 0 builds the enable dialog; any other value builds the select dialog.
        if (id == 0) {
            final MaterialDialog dialog = new Builder(activity)
                    .customView(R.layout.dialog_go_keyboard_step_two, false)
                    .build();

            View contentView = dialog.getCustomView();
            assert contentView != null;
            final RippleBackground rippleBackground = (RippleBackground) contentView.findViewById(2131820826);
            rippleBackground.startRippleAnimation();

            ImageView imageView = (ImageView) contentView.findViewById(R.id.dialog_image);
            if (!Constants.ACTIVATE_STEP_TWO.equals("")) {
                Picasso.with(activity)
                        .load(Constants.ACTIVATE_STEP_TWO)
                        .config(Bitmap.Config.RGB_565)
                        .into(imageView);
            }

            RelativeLayout dialogYes = (RelativeLayout) contentView.findViewById(2131820823);
            dialogYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens input-method settings, whose return the activity gets in
                    // onActivityResult under Utils.ENABLE_GO_REQUEST.
                    goToEnableKeyboard(activity);
                    rippleBackground.stopRippleAnimation();
                    Log.d("kbtheme", "Click_Step_Two_Activate_Dialog");
                    AnalyticsUtil.getInstance().sendEvent("Click_Step_Two_Activate_Dialog", "Click", "Activate_Theme_Dialog");
                    dialog.dismiss();
                }
            });
            Log.d("kbtheme", "Show_Step_Two_Activate_Dialog");
            AnalyticsUtil.getInstance().sendEvent("Show_Step_Two_Activate_Dialog", "Show", "Activate_Theme_Dialog");
            dialog.show();
        } else {
            final MaterialDialog dialog = new Builder(activity)
                    .customView(R.layout.dialog_go_keyboard_step_three, false)
                    .build();

            View contentView = dialog.getCustomView();
            assert contentView != null;
            final RippleBackground rippleBackground = (RippleBackground) contentView.findViewById(2131820821);
            rippleBackground.startRippleAnimation();

            ImageView imageView = (ImageView) contentView.findViewById(R.id.dialog_image);
            if (!Constants.ACTIVATE_STEP_THREE.equals("")) {
                Picasso.with(activity)
                        .load(Constants.ACTIVATE_STEP_THREE)
                        .config(Bitmap.Config.RGB_565)
                        .into(imageView);
            }

            RelativeLayout dialogYes = (RelativeLayout) contentView.findViewById(2131820818);
            dialogYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only these two activity types have a picker to open; for any other activity
                    // the click just closes the dialog.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).pickInput();
                    } else if (activity instanceof ActivateActivity) {
                        ((ActivateActivity) activity).pickInput();
                    }
                    dialog.dismiss();
                    rippleBackground.stopRippleAnimation();
                    Log.d("kbtheme", "Click_Step_Three_Activate_Dialog");
                    AnalyticsUtil.getInstance().sendEvent("Click_Step_Three_Activate_Dialog", "Click", "Activate_Theme_Dialog");
                }
            });
            Log.d("kbtheme", "Show_Step_Three_Activate_Dialog");
            AnalyticsUtil.getInstance().sendEvent("Show_Step_Three_Activate_Dialog", "Show", "Activate_Theme_Dialog");
            dialog.show();
        }
    }

    public static void notifyIsApplied(Activity context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes synchronously, so isThemeActivated sees the flag as soon as this returns.
        editor.putBoolean("isThemeApplied", true).commit();
        // Once the flag is stored, MainActivity is asked to show its rating notification.
        MainActivity.rateNotification(context);
    }

    public static void goToEnableKeyboard(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivityForResult(intent, Utils.ENABLE_GO_REQUEST);
    }

    public static boolean isThemeActivated(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // False until notifyIsApplied has run on this device.
        return prefs.getBoolean("isThemeApplied", false);
    }

    public static String getPkgWithTracking() {
        // Used both as the store URL in openStoreURL and as the id suffix in getStoreULR4Pkg.
        return DynamicPackageName.getInstance().getPackageUrl();
    }

    public static String getPackageName() {
        return DynamicPackageName.getInstance().getPackageName();
    }

    public static boolean checkCorrectApp(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike checkIfRequiredApp(Context), this does not first check that the package is
        // installed.
        return checkCorrectKeyboard(context, imm);
    }

    public static void sendFullStepBehaviour() {
        // Logs and reports that the whole activation flow has been completed.
        Log.d("kbtheme", "App_is_activated");
        AnalyticsUtil.getInstance().sendEvent("App_is_activated", "Show", "Set_Active_Screen");
    }

    /**
     * Dialog that closes itself as soon as its window loses focus.
     */
    static class TestDialog extends Dialog {
        public TestDialog(Context context) {
            super(context);
        }

        public TestDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            // Losing focus, for example when another window comes to the front, dismisses the
            // dialog instead of leaving it behind.
            if (!hasFocus) {
                this.dismiss();
            }
        }

    }

}
