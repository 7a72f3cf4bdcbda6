package com.selteno.keyboard.theme.fairyland.views;

/**
 * Told when a SmallBang burst starts and when it ends.
 */
public interface SmallBangListener {
    void onAnimationStart();

    void onAnimationEnd();
}
