/*
 * Draws a pulsing background behind the layout's own children. The constructor adds four circle
 * views centred in the layout. It builds one AnimatorSet that grows each circle to three times its
 * size while fading it out, cycle after cycle, each circle a quarter period behind the last.
 * startRippleAnimation and stopRippleAnimation show or hide the circles and start or end that set.
 * animationRunning keeps a repeated call from restarting the set or ending it twice. All circles
 * share one Paint and one radius read from resources.
 */
package com.selteno.keyboard.theme.fairyland.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.selteno.keyboard.theme.fairyland.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout that draws circles growing and fading out from its centre, behind its own
 * children, while the ripple animation runs.
 */
public class RippleBackground extends RelativeLayout {
    /**
     * Together with DURATION this sets the stagger: 3000 / 4 gives start delays of 0, 750, 1500
     * and 2250 ms.
     */
    private static final int RIPPLE_COUNT = 4;
    private static final int DURATION = 3000;
    /**
     * Final scale relative to the circle's 2 * radius size. Scaling is about the view's pivot,
     * which defaults to its centre, so each circle grows in place.
     */
    private static final float SCALE = 3.0f;

    /**
     * Holds all four circle views, so start and stop can change their visibility together.
     */
    private final List<View> rippleViews = new ArrayList<View>();
    private final AnimatorSet animatorSet;
    private boolean animationRunning = false;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Radius in pixels. Each circle view is twice this wide and high, truncated to whole
        // pixels.
        float radius = getResources().getDimension(R.dimen.views_ripple_radius);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.views_ripple_color));

        List<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Added before the inflater adds the layout's children, so the circles stay behind them.
            RippleView rippleView = new RippleView(context, paint, radius);
            LayoutParams params = new LayoutParams((int) (2 * radius), (int) (2 * radius));
            params.addRule(CENTER_IN_PARENT, TRUE);
            addView(rippleView, params);
            rippleViews.add(rippleView);

            // Each circle starts a quarter period after the previous one.
            long delay = (long) i * DURATION / RIPPLE_COUNT;
            // Three animators per circle, twelve in all. Each repeats on its own, so they never
            // wait for one another.
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, View.SCALE_X, 1.0f, SCALE), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, View.SCALE_Y, 1.0f, SCALE), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, View.ALPHA, 1.0f, 0f), delay));
        }

        animatorSet = new AnimatorSet();
        // The set passes its interpolator to its child animators, so every cycle eases in and out
        // instead of growing at a steady rate.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
    }

    /**
     * RESTART jumps each property back to scale 1 and alpha 1 at the end of every cycle. The start
     * delay applies only before the first cycle, so the quarter-period stagger is kept for good.
     */
    private static ObjectAnimator repeating(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        return animator;
    }

    /**
     * The circles must be made visible first, because RippleView hides itself when it is created.
     */
    public void startRippleAnimation() {
        if (!animationRunning) {
            for (View rippleView : rippleViews) {
                rippleView.setVisibility(VISIBLE);
            }
            animatorSet.start();
            animationRunning = true;
        }
    }

    public void stopRippleAnimation() {
        if (animationRunning) {
            // Ends the set first, then hides the circles, so the frame the animators are left on
            // does not stay on screen.
            animatorSet.end();
            for (View rippleView : rippleViews) {
                rippleView.setVisibility(INVISIBLE);
            }
            animationRunning = false;
        }
    }

    private static class RippleView extends View {
        private final Paint paint;
        private final float radius;

        /**
         * Starts invisible, so nothing shows before startRippleAnimation.
         */
        RippleView(Context context, Paint paint, float radius) {
            super(context);
            this.paint = paint;
            this.radius = radius;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Centring at (radius, radius) fills a view whose sides are 2 * radius. Growth and
            // fading come from the view's scale and alpha, so the drawing itself never changes.
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }
}
