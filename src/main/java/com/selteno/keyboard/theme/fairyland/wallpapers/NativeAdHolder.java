/*
 * Renders one Audience Network native ad inside a RecyclerView cell. loadNativeAd swaps in a fresh
 * AdChoices view for the given ad, then inflateAd fills in the icon, title, body and
 * call-to-action. It sizes the media view from the cover image's aspect ratio and registers the
 * container for ad clicks. hideNativeAd collapses the container.
 */
package com.selteno.keyboard.theme.fairyland.wallpapers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.selteno.keyboard.theme.fairyland.R;

public class NativeAdHolder extends RecyclerView.ViewHolder {

    private RelativeLayout adView;

    private Context mContext;
    private AdChoicesView adChoicesView;

    public NativeAdHolder(View view, Context context) {
        super(view);
        mContext = context;
        adView = (RelativeLayout) view.findViewById(R.id.native_ad_container);
    }

    public void loadNativeAd(NativeAd ad) {
        // Each bind puts this ad's AdChoices view at child index 0 in place of the previous one,
        // so rebinding a recycled holder does not stack duplicates.
        adView.removeView(adChoicesView);
        adChoicesView = new AdChoicesView(mContext, ad, true);
        adView.addView(adChoicesView, 0);
        inflateAd(ad, adView, mContext);
    }

    public void inflateAd(NativeAd ad, View adView, Context context) {
        ImageView adIconView = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView adTitleView = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView adBodyView = (TextView) adView.findViewById(R.id.native_ad_body);
        MediaView adMediaView = (MediaView) adView.findViewById(R.id.native_ad_media);

        Button adCallToActionView = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        adCallToActionView.setText(ad.getAdCallToAction());
        adTitleView.setText(ad.getAdTitle());
        adBodyView.setText(ad.getAdBody());

        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), adIconView);
        NativeAd.Image adCoverImage = ad.getAdCoverImage();
        int coverWidth = adCoverImage.getWidth();
        int coverHeight = adCoverImage.getHeight();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Before layout the container's width is 0, so the screen width is used instead.
        int screenWidth = adView.getWidth() > 0 ? adView.getWidth() : displayMetrics.widthPixels;

        // Height keeps the cover's aspect ratio at that width: a 1200x627 cover at 1080 px wide
        // gives 1080 / 1200 * 627 = 564. The double division matters, because int division would
        // give 0 for any cover wider than the view.
        int imageHeight = (int) ((double) screenWidth / coverWidth * coverHeight);
        // Capped at a third of the screen height; on a 1920 px tall screen the cap is 640, so 564
        // stands.
        int maxImageHeight = displayMetrics.heightPixels / 3;

        adMediaView.setLayoutParams(
                new RelativeLayout.LayoutParams(screenWidth, Math.min(imageHeight, maxImageHeight)));

        adMediaView.setNativeAd(ad);
        // Makes taps on the whole container count as clicks on this ad.
        ad.registerViewForInteraction(adView);
    }

    public void hideNativeAd() {
        adView.setVisibility(View.GONE);
    }

}
