/*
 * Hosts one indicator drawable, sizes itself to a default square plus padding and draws the
 * drawable inside that padding. The drawable's animation runs only while the view is attached and
 * shown: attaching or a visibility change re-checks isShown, and detaching stops it.
 */
package com.selteno.keyboard.theme.fairyland.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selteno.keyboard.theme.fairyland.R;

/**
 * Spinning-lines loading indicator; it animates while it is shown on screen.
 */
public class AVLoadingIndicatorView extends View {
    private final BallSpinFadeLoaderIndicator indicator;
    private final int defaultSize;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultSize = getResources().getDimensionPixelSize(R.dimen.views_loading_indicator_size);
        // A LineSpinFadeLoaderIndicator held through the BallSpinFadeLoaderIndicator type; the
        // callback set below lets its invalidateSelf calls redraw this view.
        indicator = new LineSpinFadeLoaderIndicator();
        indicator.setColor(ContextCompat.getColor(context, R.color.views_loading_indicator_color));
        indicator.setCallback(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size unless the parent limits it: a default of 48 with
        // padding 8 on each side asks for 64, gets 64 under AT_MOST 100 and 100 under EXACTLY 100.
        setMeasuredDimension(
                resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicator.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // View forwards a drawable's invalidation only when verifyDrawable accepts that drawable,
        // so without this the animation frames would not be redrawn.
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    /**
     * Runs the animation only while this view and all its parents are visible.
     */
    private void updateAnimation() {
        if (isShown())
            indicator.start();
        else
            indicator.stop();
    }
}
