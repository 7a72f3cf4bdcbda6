/*
 * Loads a wallpaper thumbnail into a square cell through Picasso, and a tap passes the stored
 * full-resolution address to MainActivity's preview fragment. fullResURL is read when the tap
 * happens, so each bind must set it along with the thumbnail.
 */
package com.selteno.keyboard.theme.fairyland.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.selteno.keyboard.theme.fairyland.MainActivity;
import com.selteno.keyboard.theme.fairyland.R;
import com.selteno.keyboard.theme.fairyland.util.BaseConstants;
import com.selteno.keyboard.theme.fairyland.views.SquareImageView;
import com.squareup.picasso.Picasso;

public class KeyboardHolder extends RecyclerView.ViewHolder {

    String fullResURL;
    private Context mContext;
    private SquareImageView mImageView;
    private String previewURL;

    public KeyboardHolder(View wallpaperView, final Activity activity) {
        super(wallpaperView);
        mImageView = (SquareImageView) wallpaperView.findViewById(R.id.image_view);
        // The listener casts the activity to MainActivity, so the activity given to the
        // constructor must be one.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).swapToFragment(BaseConstants.fragmentType.WALLPAPER_PREVIEW_FRAGMENT, fullResURL, null, -1, -1);
            }
        });
        mContext = activity.getApplicationContext();
    }

    public void loadImage(String url) {
        mImageView.setImageBitmap(null);
        previewURL = url;
        Log.d("ImageHolder", previewURL);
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
