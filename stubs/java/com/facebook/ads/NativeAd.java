// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd, not the real library: only
// NativeAdsManager hands these out and it never does (no fill), so no instance exists; the members
// are here for the app's code to compile against and hold nothing.
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

    public static class Image {

        private final int width;
        private final int height;

        Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    NativeAd() {
    }

    /**
     * No image is ever downloaded: the view is left as it is.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /**
     * No click is ever reported, so nothing is registered.
     */
    public void registerViewForInteraction(View view) {
    }
}
