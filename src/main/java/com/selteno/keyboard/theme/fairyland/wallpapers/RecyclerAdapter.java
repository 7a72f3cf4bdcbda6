/*
 * Feeds a RecyclerView grid of wallpaper thumbnails with native ads mixed in. The constructor
 * builds the list once from MainActivity's current server response, or from the stored copy. When
 * ads are loaded, it inserts one shared marker entry, whose thumbnail url is "ad", between runs of
 * wallpapers. getItemViewType spots the marker to pick the ad layout, and onCreateViewHolder
 * builds a NativeAdHolder or ImageHolder to match. onBindViewHolder then pulls the next ad, or
 * loads the thumbnail and full-res url for that position.
 */
package com.selteno.keyboard.theme.fairyland.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdsManager;
import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.api.response.ServerResponse;
import com.selteno.keyboard.theme.fairyland.api.response.WallpaperResponse;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;
import com.selteno.keyboard.theme.fairyland.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private Context mContext;
    private WallpaperResponse adWallpaperResponse;
    private NativeAdsManager adsManager;
    private String AD = "ad";
    private List<WallpaperResponse> wallpaperResponseList = new ArrayList<>();

    public RecyclerAdapter(Activity activity, NativeAdsManager nativeAdsManager) {
        mContext = activity.getApplicationContext();
        this.activity = activity;
        adsManager = nativeAdsManager;
        // One marker object is reused for every ad slot; only its tmbUrl is ever read.
        adWallpaperResponse = new WallpaperResponse();
        adWallpaperResponse.tmbUrl = AD;
        populateWallpaperList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == BaseConstants.AD_VIEW_TYPE) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.native_ad_item, parent, false);
            holder = new NativeAdHolder(adView, mContext);
        } else {
            View wallpaperView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.wallpaper_item, parent, false);
            holder = new ImageHolder(wallpaperView, activity);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NativeAdHolder) {
            ((NativeAdHolder) holder).loadNativeAd(adsManager.nextNativeAd());
        }

        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.loadImage(wallpaperResponseList.get(position).tmbUrl);
            imageHolder.setFullResURL(wallpaperResponseList.get(position).imgUrl);
        }

    }

    @Override
    public int getItemCount() {
        return wallpaperResponseList == null ? 0 : wallpaperResponseList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Any entry whose tmbUrl equals "ad" is an ad slot; every other entry falls back to the
        // default type.
        if (wallpaperResponseList.get(position).tmbUrl.equals(AD)) {
            return BaseConstants.AD_VIEW_TYPE;
        }

        return super.getItemViewType(position);
    }

    private void populateWallpaperList() {

        ServerResponse response = null;
        // Prefers the activity's response and falls back to the stored copy; with neither, the
        // list stays empty and getItemCount returns 0.
        if (((MainActivity) activity).getServerResponse() != null) {
            response = ((MainActivity) activity).getServerResponse();
        } else {
            response = Utils.readServerResponseFromSharedPref(mContext);
        }
        if (response != null && response.wallpapers != null) {
            for (WallpaperResponse wallpaper : response.wallpapers) {
                wallpaperResponseList.add(wallpaper);
            }
            // Ads are interleaved only if the manager had already loaded when the adapter was
            // built; later loads add no slots.
            if (adsManager != null && adsManager.isLoaded()) {
                // Inserting at 8, 17, 26 and so on puts an ad after each run of eight wallpapers,
                // since each insert shifts the rest along. The bound is the wallpaper count, so 20
                // wallpapers get ads at 8 and 17, and 8 wallpapers get none.
                for (int i = 8; i < response.wallpapers.size(); i = i + 9) {
                    wallpaperResponseList.add(i, adWallpaperResponse);
                }
            }
        }
    }

}
