package com.selteno.keyboard.theme.fairyland.store;

import android.app.Activity;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAd.Image;
import com.facebook.ads.AdChoicesView;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.util.Global;

/**
 * Row holder for a native ad slot; setAd must be called before anything reads nativeAd.
 */
public class ThemeAdHolder extends ViewHolder {

    private NativeAd nativeAd;
    private Activity activity;
    private AdChoicesView nativeAdLayout;

    public ThemeAdHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }

    public void setAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        inflateAd();
    }

    /**
     * Each call puts the ad's layout at index 0 of the container in place of the one the previous
     * bind added.
     */
    private void inflateAd() {
        // Create native UI using the ad metadata.
        LinearLayout nativeAdContainer = (LinearLayout) itemView.findViewById(R.id.native_ad_container);
        ImageView nativeAdIcon = (ImageView) itemView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) itemView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) itemView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) itemView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = (Button) itemView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        // Download and display the ad icon.
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

        // Size and display the cover image.
        Image image = nativeAd.getAdCoverImage();
        int width = image.getWidth();
        int height = image.getHeight();

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

        // use the item view width once it is laid out, otherwise the screen width
        int MAX_WIDTH = itemView.getWidth() > 0 ? itemView.getWidth() :
                displayMetrics.widthPixels;

        // we want to keep the aspect ratio of image, so we compute the relative change
        double change = (double) MAX_WIDTH / width;
        int scaledHeight = (int) (height * change);
        // max height is 1/3 of the screen height
        int MAX_HEIGHT = displayMetrics.heightPixels / 3;
        // Height is capped at a third of the screen; when capped, the aspect ratio is no longer
        // kept.
        int finalHeight = Math.min(scaledHeight, MAX_HEIGHT);
        nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(MAX_WIDTH, finalHeight));
        nativeAdMedia.setNativeAd(nativeAd);

        // Add the Ad view into the ad container.
        nativeAdContainer.removeView(nativeAdLayout);
        nativeAdLayout = new AdChoicesView(activity, nativeAd, true);
        nativeAdContainer.addView(nativeAdLayout, 0);
        // The server flag limits the clickable area to the call-to-action button; otherwise the
        // whole row is registered.
        if (Global.getServerResponse().disableMainNativeFullClick) {
            nativeAd.registerViewForInteraction(nativeAdCallToAction);
        } else {
            nativeAd.registerViewForInteraction(itemView);
        }
    }
}
