// Stand-in for the SwipeDeck card stack library (com.daprlabs.cardstack.SwipeDeck), not the real
// library: a FrameLayout that builds its adapter's cards through getView and stacks them, the first
// item on top; the top card can be dragged sideways and is dropped once swiped past a third of the
// deck's width.
package com.daprlabs.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class SwipeDeck extends FrameLayout {

    public SwipeDeck(Context context) {
        super(context);
    }

    public SwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeDeck(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        // Later children are drawn on top, so the cards are added from the last item.
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            addView(adapter.getView(i, null, this));
        }
        makeTopCardSwipeable();
    }

    private void makeTopCardSwipeable() {
        if (getChildCount() == 0)
            return;
        getChildAt(getChildCount() - 1).setOnTouchListener(new CardSwipeListener());
    }

    private class CardSwipeListener implements OnTouchListener {

        private float downX;

        @Override
        public boolean onTouch(final View card, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    card.setTranslationX(event.getRawX() - downX);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float dx = event.getRawX() - downX;
                    if (Math.abs(dx) > getWidth() / 3f) {
                        card.setOnTouchListener(null);
                        card.animate().translationX(Math.signum(dx) * getWidth()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                removeView(card);
                                makeTopCardSwipeable();
                            }
                        });
                    } else {
                        card.animate().translationX(0);
                    }
                    return true;
            }
            return false;
        }
    }
}
