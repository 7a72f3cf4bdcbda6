package com.selteno.keyboard.theme.fairyland.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager that moves to the next page at a fixed interval once startAutoScroll is called,
 * going back to the first page after the last. Auto scrolling pauses while the pager is touched
 * or detached from the window.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Swipes past the first or last page are left to the ViewPager (nothing special happens).
     */
    public static final int SLIDE_BORDER_MODE_NONE = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DurationScroller scroller;
    private long interval;
    private double autoScrollFactor = 1.0;
    private double swipeScrollFactor = 1.0;
    private boolean borderAnimation = true;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean isAutoScroll = false;
    private boolean isStopByTouch = false;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The slower auto scroll factor applies only to this page change; user swipes use
            // the swipe factor.
            scroller.setScrollDurationFactor(autoScrollFactor);
            scrollOnce();
            scroller.setScrollDurationFactor(swipeScrollFactor);
            scheduleNextScroll(interval + scroller.getDuration());
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new DurationScroller(context);
        // ViewPager has no setter for its scroller; replacing the private field is the only way
        // to change the page change duration.
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            Log.e("AutoScrollViewPager", "scroll duration factors not available", e);
        }
    }

    /**
     * Starts moving one page every intervalMs milliseconds (plus the time the page change takes);
     * the first move comes after one interval. Calling it again restarts the timer.
     */
    public void startAutoScroll(int intervalMs) {
        interval = intervalMs;
        isAutoScroll = true;
        scheduleNextScroll(interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollRunnable);
    }

    /**
     * Multiplies the duration of the page changes made by auto scroll.
     */
    public void setAutoScrollDurationFactor(double autoScrollFactor) {
        this.autoScrollFactor = autoScrollFactor;
    }

    /**
     * Multiplies the duration of the page changes made by the user.
     */
    public void setSwipeScrollDurationFactor(double swipeScrollFactor) {
        this.swipeScrollFactor = swipeScrollFactor;
        scroller.setScrollDurationFactor(swipeScrollFactor);
    }

    /**
     * Whether auto scroll animates the jump from the last page back to the first.
     */
    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    /**
     * Only SLIDE_BORDER_MODE_NONE is used.
     */
    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    private void scheduleNextScroll(long delay) {
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, delay);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1)
            return;

        int next = getCurrentItem() + 1;
        if (next >= count) {
            setCurrentItem(0, borderAnimation);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStopByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
            isStopByTouch = false;
            startAutoScroll((int) interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll)
            scheduleNextScroll(interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * The ViewPager's scroller with every scroll duration multiplied by a factor.
     */
    private static class DurationScroller extends Scroller {
        // Same curve as the ViewPager's own scroller.
        private static final Interpolator INTERPOLATOR = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            }
        };

        private double scrollFactor = 1.0;

        DurationScroller(Context context) {
            super(context, INTERPOLATOR);
        }

        void setScrollDurationFactor(double scrollFactor) {
            this.scrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }
    }
}
