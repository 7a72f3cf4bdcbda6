// Stand-in for Google Play services' com.google.android.gms.plus.PlusOneButton, not the real
// library: an empty FrameLayout (the app only declares a field of this type).
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {

    public PlusOneButton(Context context) {
        super(context);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
