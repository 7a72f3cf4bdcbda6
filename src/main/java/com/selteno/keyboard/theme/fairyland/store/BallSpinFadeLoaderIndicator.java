/*
 * Draws eight balls spaced 45 degrees apart on a circle inside the drawable's bounds, scaling and
 * fading each one by its entry in scaleFloats and alphas. start() creates the looping animators
 * once, two per ball, whose updates write those arrays and call invalidateSelf so the host's
 * callback redraws; stop() ends them all. Subclasses can keep the animation and replace only
 * draw(Canvas, Paint).
 */
package com.selteno.keyboard.theme.fairyland.store;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading indicator drawable: eight balls on a circle, each shrinking and fading in turn. Subclasses
 * change the shapes by overriding draw(Canvas, Paint); the animation fills scaleFloats and alphas.
 * The host view sets itself as callback, sets the bounds and calls start() and stop().
 */
public class BallSpinFadeLoaderIndicator extends Drawable implements Animatable {
    private static final int COUNT = 8;
    private static final float SCALE = 1.0f;
    private static final int ALPHA = 255;

    float[] scaleFloats = new float[]{SCALE, SCALE, SCALE, SCALE, SCALE, SCALE, SCALE, SCALE};
    int[] alphas = new int[]{ALPHA, ALPHA, ALPHA, ALPHA, ALPHA, ALPHA, ALPHA, ALPHA};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ValueAnimator> animators = new ArrayList<ValueAnimator>();

    public BallSpinFadeLoaderIndicator() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        // Moves the origin to the bounds' top-left corner so draw(Canvas, Paint) can work in local
        // coordinates from 0 to getWidth().
        canvas.translate(bounds.left, bounds.top);
        draw(canvas, paint);
        canvas.restore();
    }

    public void draw(Canvas canvas, Paint paint) {
        // Integer division: a width of 100 gives radius 10 and centres 40 from the middle, so ball
        // 0 sits at (90, 50) and ball 2, with y growing downwards, at (50, 90); the index thus
        // runs clockwise.
        float radius = getWidth() / 10;
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            Point point = circleAt(getWidth(), getHeight(), getWidth() / 2 - radius, i * (Math.PI / 4));
            // Translating before scaling makes each ball shrink around its own centre rather than
            // around the corner of the bounds.
            canvas.translate(point.x, point.y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            // The paint is shared, so each ball's alpha replaces the one before and the last
            // ball's alpha stays on the paint after the loop.
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    /**
     * The point at the given angle on a circle of the given radius around the centre of a
     * width x height box.
     */
    Point circleAt(int width, int height, float radius, double angle) {
        float x = (float) (width / 2 + radius * Math.cos(angle));
        float y = (float) (height / 2 + radius * Math.sin(angle));
        return new Point(x, y);
    }

    @Override
    public void start() {
        // isStarted is already true during a start delay, so this guard keeps a second call from
        // restarting animators that are still waiting.
        if (isRunning())
            return;
        if (animators.isEmpty())
            createAnimators();
        for (ValueAnimator animator : animators) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        for (ValueAnimator animator : animators) {
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        for (ValueAnimator animator : animators) {
            if (animator.isStarted())
                return true;
        }
        return false;
    }

    /**
     * One scale and one alpha animator per ball, each ball 120 ms after the previous one.
     */
    private void createAnimators() {
        for (int i = 0; i < COUNT; i++) {
            // Copied into a final local because the listeners below capture it, and the loop
            // variable changes.
            final int index = i;

            // Within each 1000 ms cycle the scale goes from 1 down to 0.4 and back, and the alpha
            // below from 255 to 77 and back.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            // Only the first cycle is delayed, so ball i stays i * 120 ms behind ball 0 on every
            // repeat; ball 7 starts 840 ms late and the fade travels round the circle.
            scaleAnim.setStartDelay(i * 120);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = (float) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });
            animators.add(scaleAnim);

            ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 77, 255);
            alphaAnim.setDuration(1000);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.setStartDelay(i * 120);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (int) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });
            animators.add(alphaAnim);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the faded balls and the gaps between them let what is behind show
        // through.
        return PixelFormat.TRANSLUCENT;
    }

    static final class Point {
        public float x;
        public float y;

        Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
