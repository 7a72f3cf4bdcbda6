package com.selteno.keyboard.theme.fairyland.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.selteno.keyboard.theme.fairyland.R;

/**
 * Permission utility methods
 */
public abstract class PermissionUtils {

    /**
     * Requests permission.
     * <p/>
     * If a permission has been denied previously, a dialog will prompt the user to grant the
     * permission, otherwise it is requested directly.
     */
    public static void requestPermission(FragmentActivity activity, int requestId,
                                         String permission, boolean finishActivity,
                                         int msgId) {
        // The rationale dialog is shown only after an earlier denial. Otherwise the system prompt
        // is requested directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // For example if the user has previously denied the permission.
            RationaleDialog.newInstance(requestId, permission, finishActivity, msgId)
                    .show(activity.getSupportFragmentManager(), "dialog");
        } else {
            // Permission has not been granted yet, request it.
            ActivityCompat.requestPermissions(activity, new String[]{permission},
                    requestId);
        }
    }

    /**
     * Checks if the result contains a {@link PackageManager#PERMISSION_GRANTED} result for a
     * permission from a runtime permission request.
     */
    public static boolean isPermissionGranted
    (String[] grantPermissions, int[] grantResults, String permission) {
        // Check for permission
        boolean granted = false;
        // Scans the arrays in parallel, so grantResults must be at least as long as
        // grantPermissions. An absent permission gives false.
        for (int i = 0; i < grantPermissions.length; i++) {
            if (permission.equals(grantPermissions[i])) {
                granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                break;
            }
        }
        return granted;
    }

    /**
     * Dialog with an explanation of a required permission and a request to allow this
     * permission to be granted.
     */
    public static class RationaleDialog extends DialogFragment {

        private static final String ARGUMENT_PERMISSION_REQUEST_CODE = "requestCode";

        private static final String ARGUMENT_PERMISSION = "permission";

        private static final String ARGUMENT_FINISH_ACTIVITY = "finish";

        private static final String ARGUMENT_REQUEST_MESSAGE = "messageRequest";

        /**
         * Finish activity when the dialog is dismissed without clicking the positive button.
         * Used where permissions requested in single activities that have no function without
         * those permissions.
         */
        boolean mFinishActivity = false;

        /**
         * Creates new instance of dialog.
         *
         * @param requestId      Permission request id that will be passed to dialog to be
         *                       used in requestPermissions call when positive button is
         *                       clicked.
         * @param permission     The permission requested when the positive button is clicked.
         * @param finishActivity true if activity needs to be finished when the dialog is
         *                       dismissed without clicking the positive button.
         */
        public static RationaleDialog newInstance(int requestId, String permission,
                                                  boolean finishActivity, int message) {
            Bundle arguments = new Bundle();
            arguments.putInt(ARGUMENT_PERMISSION_REQUEST_CODE, requestId);
            arguments.putString(ARGUMENT_PERMISSION, permission);
            arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);
            arguments.putInt(ARGUMENT_REQUEST_MESSAGE, message);

            RationaleDialog dialog = new RationaleDialog();
            dialog.setArguments(arguments);

            return dialog;
        }

        @Override
        @SuppressWarnings("deprecation")
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Bundle arguments = getArguments();
            final int requestId = arguments.getInt(ARGUMENT_PERMISSION_REQUEST_CODE);
            final String permission = arguments.getString(ARGUMENT_PERMISSION);
            // Read again from the arguments, so the flag survives re-creation of the fragment.
            mFinishActivity = arguments.getBoolean(ARGUMENT_FINISH_ACTIVITY);
            int dialogMsg = arguments.getInt(ARGUMENT_REQUEST_MESSAGE);


            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(dialogMsg)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // Requests the permission that triggered the rationale.
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{permission},requestId);
                            // Cleared so that the dismiss following an OK press does not finish
                            // the activity.
                            mFinishActivity = false;
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            return dialog;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (mFinishActivity) {
                // Runs on cancel, back or outside touch as well as the negative button.
                getActivity().finish();
            }
        }


    }

    /**
     * Dialog shown when a required permission has been denied.
     */
    public static class PermissionDeniedDialog extends DialogFragment {

        private static final String ARGUMENT_FINISH_ACTIVITY = "finish";

        /**
         * Finish activity when the dialog is dismissed. Used where permissions requested in
         * single activities that have no function without those permissions.
         */
        private boolean mFinishActivity = false;

        /**
         * Creates new instance of dialog.
         *
         * @param finishActivity true if activity needs to be finished when the dialog is
         *                       dismissed.
         */
        public static PermissionDeniedDialog newInstance(boolean finishActivity) {
            Bundle arguments = new Bundle();
            arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);

            PermissionDeniedDialog dialog = new PermissionDeniedDialog();
            dialog.setArguments(arguments);

            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            mFinishActivity = getArguments().getBoolean(ARGUMENT_FINISH_ACTIVITY);


            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.permission_denied)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
            return dialog;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (mFinishActivity) {
                // Any dismissal finishes the activity when the flag is set.
                getActivity().finish();
            }
        }


    }

}
