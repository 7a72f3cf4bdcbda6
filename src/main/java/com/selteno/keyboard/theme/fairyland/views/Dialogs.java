/*
 * Shows two one-button information dialogs over the given activity. One confirms that the theme
 * was applied. The other explains the wallpaper widgets and names this app in its text. It also
 * reports an analytics event once its dialog has been shown.
 */
package com.selteno.keyboard.theme.fairyland.views;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.util.AnalyticsConstants;
import com.selteno.keyboard.theme.fairyland.util.AnalyticsUtil;

/**
 * Simple information dialogs with a single OK button.
 */
public class Dialogs {

    /**
     * Title and message come from string resources. The OK button has no listener, so pressing it
     * only dismisses the dialog.
     */
    public static void showApplySuccessfully(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.views_apply_success_title)
                .setMessage(R.string.views_apply_success_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Explains how to put the wallpaper widgets on the home screen.
     */
    public static void showWidgetTutorial(Activity activity) {
        // The app's label as the launcher shows it. It is passed as the format argument of the
        // tutorial message, so the text names this app.
        CharSequence appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.views_widget_tutorial_title)
                .setMessage(activity.getString(R.string.views_widget_tutorial_message, appName))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // Sent only after show() returns, so each call that builds its dialog reports exactly one
        // SHOW event.
        AnalyticsUtil.getInstance().sendEvent(AnalyticsConstants.Categories.SHOW_WIDGET_TUTORIAL,
                AnalyticsConstants.Actions.SHOW, AnalyticsConstants.Labels.WALLPAPERS_LIST);
    }
}
