package com.selteno.keyboard.theme.fairyland.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A transparent overlay on the activity's content that plays a short burst over a view: the view
 * swells and a ring of dots flies out of it and fades.
 */
public class SmallBang extends View {
    private static final int DURATION = 600;
    private static final int DOT_COUNT = 10;
    private static final int[] DOT_COLORS = {0xFFFFC107, 0xFFE91E63, 0xFF9C27B0, 0xFF03A9F4, 0xFF8BC34A};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator;
    private final float dotRadius;
    private SmallBangListener mListener;
    private View target;
    private float centerX;
    private float centerY;
    private float startRadius;
    private float endRadius;
    private float progress;

    private SmallBang(Context context) {
        super(context);
        dotRadius = 4 * context.getResources().getDisplayMetrics().density;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                // Swells by up to 30% and comes back to its size at the end.
                float scale = 1f + 0.3f * (float) Math.sin(Math.PI * progress);
                target.setScaleX(scale);
                target.setScaleY(scale);
                invalidate();
            }
        });
        // The listener is read when each callback fires, so one set after bang() still gets the
        // end of that burst.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mListener != null)
                    mListener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                target.setScaleX(1f);
                target.setScaleY(1f);
                progress = 0f;
                invalidate();
                if (mListener != null)
                    mListener.onAnimationEnd();
            }
        });
    }

    /**
     * Returns the overlay over the whole content of the activity, adding it on the first call.
     */
    public static SmallBang attach2Window(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        for (int i = 0; i < rootView.getChildCount(); i++) {
            if (rootView.getChildAt(i) instanceof SmallBang)
                return (SmallBang) rootView.getChildAt(i);
        }
        SmallBang smallBang = new SmallBang(activity);
        rootView.addView(smallBang, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return smallBang;
    }

    public void setmListener(SmallBangListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Plays the burst over the view; a call while a burst is still running is ignored.
     */
    public void bang(View view) {
        if (animator.isRunning())
            return;

        int[] viewLocation = new int[2];
        int[] ownLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(ownLocation);
        centerX = viewLocation[0] - ownLocation[0] + view.getWidth() / 2f;
        centerY = viewLocation[1] - ownLocation[1] + view.getHeight() / 2f;
        startRadius = Math.max(view.getWidth(), view.getHeight()) / 2f;
        endRadius = startRadius * 2.5f;

        target = view;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!animator.isRunning())
            return;

        float distance = startRadius + (endRadius - startRadius) * progress;
        float radius = dotRadius * (1f - 0.5f * progress);
        for (int i = 0; i < DOT_COUNT; i++) {
            double angle = 2 * Math.PI * i / DOT_COUNT;
            paint.setColor(DOT_COLORS[i % DOT_COLORS.length]);
            paint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawCircle(centerX + distance * (float) Math.cos(angle),
                    centerY + distance * (float) Math.sin(angle), radius, paint);
        }
    }
}
