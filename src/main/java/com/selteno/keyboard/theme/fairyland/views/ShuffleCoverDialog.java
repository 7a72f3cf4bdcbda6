package com.selteno.keyboard.theme.fairyland.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ImageView;

import com.selteno.keyboard.theme.fairyland.R;

/**
 * The "gift" cover shown for a few seconds before the gift interstitial; the callers dismiss it.
 */
public class ShuffleCoverDialog extends Dialog {

    public ShuffleCoverDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_shuffle_cover);
        // The app icon stands for the gift.
        ImageView imageView = (ImageView) findViewById(R.id.view_shuffle_cover_image);
        imageView.setImageResource(activity.getApplicationInfo().icon);
    }
}
