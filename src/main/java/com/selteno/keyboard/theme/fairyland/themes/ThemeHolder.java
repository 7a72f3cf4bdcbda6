package com.selteno.keyboard.theme.fairyland.themes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.hyperpush.HyperpushItemData;
import com.squareup.picasso.Picasso;

public class ThemeHolder extends ViewHolder {
    CardView cardView;
    private Context mContext;
    RelativeLayout bottomLayout;
    private ImageView themeImage;
    private TextView themeText;
    /**
     * Package name read by the click handler; only loadTheme sets it, so it is null until the
     * first bind.
     */
    String themeURL;
    private String themeTitle;
    Activity themesActivity;

    public ThemeHolder(View itemView, Activity activity) {
        super(itemView);

        this.themesActivity = activity;
        this.mContext = activity.getApplicationContext();
        bottomLayout = (RelativeLayout) itemView.findViewById(R.id.bottom_layout);
        this.cardView = (CardView) itemView.findViewById(R.id.card_view);
        this.themeImage = (ImageView) itemView.findViewById(R.id.themeImage);
        this.themeText = (TextView) itemView.findViewById(R.id.themeText);

        this.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clicks do nothing unless the holder was built with a ThemesActivity, because the
                // cast that reaches displayInterstitial needs one.
                if (ThemeHolder.this.themesActivity instanceof ThemesActivity) {
                    try {
                        ThemeHolder.this.themesActivity.startActivity(buildMarketIntent(themeURL));
                    } catch (ActivityNotFoundException e) {
                        // Without a store app the store's web page opens.
                        ThemeHolder.this.themesActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + themeURL)));
                    }
                    ((ThemesActivity) ThemeHolder.this.themesActivity).displayInterstitial("hyperpush_click_theme");
                }
            }
        });
    }

    final Intent buildMarketIntent(String packagename) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename));
    }

    public void loadTheme(HyperpushItemData hyperpushItemData) {
        Log.d("ImageHolder", hyperpushItemData.preview);
        // Clearing the bitmap first keeps a recycled card from showing the previous entry's image
        // while Picasso loads.
        this.themeImage.setImageBitmap(null);
        themeURL = hyperpushItemData.res;

        themeText.setText(hyperpushItemData.name);

        // With no colour the bar keeps its current background, which on a recycled card is the
        // last entry's colour; Color.parseColor throws IllegalArgumentException on a string it
        // cannot parse.
        if (hyperpushItemData.color != null)
            bottomLayout.setBackgroundColor(Color.parseColor((hyperpushItemData.color)));

        // RGB_565 takes 2 bytes per pixel instead of 4, fit waits until the view is measured, and
        // centerCrop fills it.
        Picasso.with(this.mContext).load(hyperpushItemData.preview)
                .config(Bitmap.Config.RGB_565)
                .placeholder(2130837689)
                .error(2130837679)
                .fit()
                .centerCrop()
                .into(this.themeImage);
    }
}
