/*
 * Feeds the themes list: one row per entry of the themes list, plus a trailing footer. An entry
 * whose preview_image is "ad" becomes a native-ad row, filled from the shared ads manager at bind
 * time. Other entries become image rows that load the preview and keep the package and screenshots
 * for the click. getItemViewType picks the view type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder dispatches on the holder's class.
 */
package com.selteno.keyboard.theme.fairyland.store;

import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.api.response.PromotedThemesResponse;
import com.selteno.keyboard.theme.fairyland.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThemesRecyclerAdapter extends Adapter<ViewHolder> {
    public static final int VIEW_TYPE_FOOTER = 102;
    public static final int VIEW_TYPE_CELL = 101;
    public static final int VIEW_TYPE_AD = 103;

    private MainActivity activity;
    private NativeAdsManager nativeAdsManager;

    private List<PromotedThemesResponse> promotedThemesResponses = new ArrayList<>();

    public ThemesRecyclerAdapter(MainActivity activity, NativeAdsManager nativeAdsManager, List<PromotedThemesResponse> promotedThemes) {
        super();
        this.activity = activity;
        this.nativeAdsManager = nativeAdsManager;
        populateThemesList(promotedThemes);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View itemView;

        if (viewType == VIEW_TYPE_CELL) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_theme_list_item, parent, false);
            viewHolder = new ThemeImageHolder(itemView, activity);
        } else if (viewType == VIEW_TYPE_AD) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_theme_list_item, parent, false);
            viewHolder = new ThemeAdHolder(itemView, activity);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_theme_list_item, parent, false);
            viewHolder = new FooterViewHolder(itemView, activity);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof ThemeImageHolder) {
            ThemeImageHolder themeHolder = (ThemeImageHolder) holder;
            // Positions reaching here are always below the list size, since the last position maps
            // to the footer.
            themeHolder.loadImage(promotedThemesResponses.get(position).preview_image);
            themeHolder.setFullResImage(promotedThemesResponses.get(position).screenshots);
            themeHolder.setPackageForTheme(promotedThemesResponses.get(position).package_name);
        } else if (holder instanceof ThemeAdHolder) {
            ThemeAdHolder adHolder = (ThemeAdHolder) holder;
            // Each bind, including a rebind of a recycled ad row, takes the next ad from the
            // manager.
            NativeAd nativeAd = nativeAdsManager.nextNativeAd();
            adHolder.setAd(nativeAd);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 3 themes give 4 rows, with position 3 as the footer.
        return promotedThemesResponses == null ? 0 : promotedThemesResponses.size() + 1;
    }

    public void refreshImages() {
        // Adding an empty array leaves the list as it was, so the call only shuffles the order in
        // place.
        Collections.addAll(promotedThemesResponses, new PromotedThemesResponse[]{});
        Collections.shuffle(promotedThemesResponses);
    }

    private void populateThemesList(List<PromotedThemesResponse> list) {

        // The adapter keeps what Utils.newPrt returns for the given list, and every position
        // lookup reads that result.
        promotedThemesResponses = Utils.newPrt(activity, list, null);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first because position size has no entry to read.
        if (position == promotedThemesResponses.size()) {
            return VIEW_TYPE_FOOTER;
        } else if (promotedThemesResponses.get(position).preview_image.equals("ad")) {
            return VIEW_TYPE_AD;
        } else {
            return VIEW_TYPE_CELL;
        }
    }

}
