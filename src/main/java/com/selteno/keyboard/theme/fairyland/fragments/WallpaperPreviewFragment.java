/*
 * Shows one wallpaper, given by URL in the fragment arguments, and sets it as the device wallpaper
 * on request. newInstance puts the URL into the arguments, which survive recreation, and onCreate
 * reads it back. The preview is loaded by Picasso scaled to the screen, and the button starts a
 * background task that fetches the image again and hands it to WallpaperManager. customOnResume is
 * called by the host activity to log the screen.
 */
package com.selteno.keyboard.theme.fairyland.fragments;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.util.AnalyticsConstants;
import com.selteno.keyboard.theme.fairyland.util.AnalyticsUtil;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * Shows one wallpaper in full resolution with a button that sets it as the device wallpaper.
 */
public class WallpaperPreviewFragment extends Fragment {

    private String fullResUrl;

    /**
     * The framework recreates the fragment through this empty constructor and restores the
     * arguments set by newInstance.
     */
    public WallpaperPreviewFragment() {
    }

    public static WallpaperPreviewFragment newInstance(String fullResUrl) {
        WallpaperPreviewFragment fragment = new WallpaperPreviewFragment();
        Bundle args = new Bundle();
        args.putString(BaseConstants.WALLPAPER_FULL_RES, fullResUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URL is read from the arguments only, so it is still there after the fragment is
        // recreated.
        fullResUrl = getArguments().getString(BaseConstants.WALLPAPER_FULL_RES);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wallpaper_preview_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = (ImageView) view.findViewById(R.id.wallpaper_preview_image);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.wallpaper_preview_progress);
        // The preview is decoded at screen size; the full image is loaded again when it is set.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Example: on a 1080 by 1920 screen the image is scaled and centre-cropped to exactly 1080
        // by 1920, cutting off the overflow on the longer side.
        Picasso.with(getActivity())
                .load(fullResUrl)
                .resize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                .centerCrop()
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        // A failed load hides the spinner as well.
                        progressBar.setVisibility(View.GONE);
                    }
                });

        view.findViewById(R.id.wallpaper_preview_set_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.getInstance().sendEvent(AnalyticsConstants.Categories.SET_WALLPAPER_BUTTON_PREVIEW_WALLPAPER,
                        AnalyticsConstants.Actions.CLICK, AnalyticsConstants.Labels.WALLPAPER_PREVIEW);
                // The application context is passed so the running task holds no reference to the
                // activity.
                new SetWallpaperTask(getActivity().getApplicationContext()).execute(fullResUrl);
            }
        });
    }

    public void customOnResume() {
        // isVisible keeps the screen from being logged while the fragment is hidden or not
        // attached.
        if (isVisible()) {
            Log.v("screen_log", AnalyticsConstants.ScreensName.WALLPAPER_PREVIEW_SCREEN);
            AnalyticsUtil.getInstance().sendScreen(AnalyticsConstants.ScreensName.WALLPAPER_PREVIEW_SCREEN);
        }
    }

    /**
     * Downloads the full image and sets it as the wallpaper off the main thread, then toasts.
     */
    private static class SetWallpaperTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Static nested class, so the task holds no reference to the fragment.
         */
        private final Context context;

        SetWallpaperTask(Context context) {
            this.context = context;
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                // Only the first URL passed to execute is used.
                Bitmap bitmap = Picasso.with(context).load(urls[0]).get();
                // Null when the download is not an image.
                if (bitmap == null)
                    return false;
                // setBitmap can also throw IOException, which the same catch handles.
                WallpaperManager.getInstance(context).setBitmap(bitmap);
                return true;
            } catch (IOException e) {
                Log.e("WallpaperPreview", "wallpaper not set", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSet) {
            // A toast appears only on success; a false result shows no message.
            if (isSet)
                Toast.makeText(context, R.string.wallpaper_preview_set_success, Toast.LENGTH_SHORT).show();
        }
    }
}
