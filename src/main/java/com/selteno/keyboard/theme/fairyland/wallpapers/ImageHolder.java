/*
 * Shows one wallpaper thumbnail in a RecyclerView cell and opens the full-resolution preview when
 * it is tapped. The click listener is attached once, but it reads fullResURL at the moment of the
 * tap, so a recycled holder stays correct as long as both setters are called on each bind.
 */
package com.selteno.keyboard.theme.fairyland.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;
import com.selteno.keyboard.theme.fairyland.views.SquareImageView;
import com.squareup.picasso.Picasso;

public class ImageHolder extends RecyclerView.ViewHolder {

    String fullResURL;
    private Context mContext;
    private SquareImageView mImageView;
    private String previewURL;

    public ImageHolder(View wallpaperView, final Activity activity) {
        super(wallpaperView);
        mImageView = (SquareImageView) wallpaperView.findViewById(R.id.image_view);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).swapToFragment(BaseConstants.fragmentType.WALLPAPER_PREVIEW_FRAGMENT, fullResURL, null, -1, -1);
            }
        });
        mContext = activity.getApplicationContext();
    }

    public void loadImage(String url) {
        // Drops the previous row's bitmap before the new request starts.
        mImageView.setImageBitmap(null);
        previewURL = url;
        // RGB_565 decodes at two bytes per pixel with no alpha; fit() scales the decode to the
        // view's measured size, and centerInside keeps the whole image visible.
        Picasso.with(mContext)
                .load(previewURL)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.keyboard_loading_circle)
                .error(R.drawable.no_wall_image)
                .fit()
                .centerInside()
                .into(mImageView);
    }

    public void setFullResURL(String url) {
        fullResURL = url;
    }

}
