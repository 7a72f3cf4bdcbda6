/*
 * Builds the list's trailing row. It turns the cell layout's image view into a rounded "more"
 * button, and a click calls Utils.moreApps with the activity given at construction.
 */
package com.selteno.keyboard.theme.fairyland.store;

import android.app.Activity;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;

import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.util.Utils;

public class FooterViewHolder extends ViewHolder {
    public FooterViewHolder(View itemView, final Activity activity) {
        super(itemView);
        // The footer is inflated from the theme cell layout, so this is the same view that theme
        // rows load previews into.
        ImageView loadingImageView = (ImageView) itemView.findViewById(R.id.loading_image_view);
        loadingImageView.setBackgroundResource(R.drawable.bg_rounded_button);
        loadingImageView.setImageResource(R.drawable.ic_more);
        loadingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.moreApps(activity);
            }
        });
    }
}
