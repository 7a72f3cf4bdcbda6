/*
 * Holds one theme row. loadImage shows the preview through Picasso and wires a click that opens
 * the preview fragment with the theme's package and screenshot list. The adapter sets those two
 * fields after loadImage; this works because the listener reads them when clicked, not when it is
 * made.
 */
package com.selteno.keyboard.theme.fairyland.store;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;

import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ThemeImageHolder extends ViewHolder {

    String pkg;
    Activity activity;
    List<String> fullResImages;

    public ThemeImageHolder(final View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }


    public void loadImage(String url) {
        ImageView previewImageView = (ImageView) itemView.findViewById(R.id.loading_image_view);
        previewImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).swapToFragment(BaseConstants.fragmentType.TOP_THEMES_PREVIEW_FRAGMENT, pkg, fullResImages, -1, -1);
            }
        });
        // Clearing first keeps a recycled row from showing the previous theme's image until the
        // new one arrives. RGB_565 uses 2 bytes per pixel instead of 4.
        previewImageView.setImageBitmap(null);
        Picasso.with(activity)
                .load(url).config(Bitmap.Config.RGB_565)
                .into(previewImageView);
    }

    public void setFullResImage(List<String> fullResImages) {
        this.fullResImages = fullResImages;
    }

    public void setPackageForTheme(String pkg) {
        this.pkg = pkg;
    }
}
