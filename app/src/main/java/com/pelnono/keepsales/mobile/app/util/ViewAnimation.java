package com.pelnono.keepsales.mobile.app.util;

import android.view.View;

/*
 * Animations for the floating action menus: the main button turns and its sub-actions slide in
 * and out
 */

public class ViewAnimation {

    private static final long DURATION = 200;
    private static final float ROTATION_OPEN = 135f;

    /**
     * Hides a sub-action before its first showIn.
     */
    public static void init(final View v) {
        v.setVisibility(View.GONE);
        v.setTranslationY(v.getHeight());
        v.setAlpha(0f);
    }

    /**
     * Turns the button to its open position when rotate is true and back otherwise, and returns
     * rotate, which callers keep as the menu's new state.
     */
    public static boolean rotateFab(final View v, boolean rotate) {
        v.animate().setDuration(DURATION).rotation(rotate ? ROTATION_OPEN : 0f);
        return rotate;
    }

    /**
     * The view is visible at once and slides up into place.
     */
    public static void showIn(final View v) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0f);
        v.setTranslationY(v.getHeight());
        v.animate()
                .setDuration(DURATION)
                .translationY(0)
                .alpha(1f);
    }

    /**
     * The view slides down and becomes GONE when the animation ends. withEndAction does not run
     * when a following showIn cancels the animation, so that showIn is not undone.
     */
    public static void showOut(final View v) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(1f);
        v.setTranslationY(0);
        v.animate()
                .setDuration(DURATION)
                .translationY(v.getHeight())
                .alpha(0f)
                .withEndAction(() -> v.setVisibility(View.GONE));
    }
}
