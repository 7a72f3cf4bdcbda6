// Stand-in for Facebook Audience Network's com.facebook.ads.AdChoicesView, not the real library: an
// empty RelativeLayout.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdChoicesView extends RelativeLayout {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
