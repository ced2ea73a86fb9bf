// Stand-in for MPAndroidChart, which the registry does not serve: ChartAnimator, the two phases
// (0 to 1) by which the chart grows its bars along x and y while an animation runs.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener listener;

    private float phaseX = 1f;

    private float phaseY = 1f;

    /**
     * The listener is told on every frame of an animation, so the chart can redraw.
     */
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    /**
     * Runs both phases from 0 to 1, each over its own duration in milliseconds.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.addUpdateListener(animation -> phaseX = (float) animation.getAnimatedValue());

        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.addUpdateListener(animation -> phaseY = (float) animation.getAnimatedValue());

        // One of them is enough to redraw the chart: the longer one, so the last frame is drawn.
        if (durationMillisX > durationMillisY) {
            animatorX.addUpdateListener(listener);
        } else {
            animatorY.addUpdateListener(listener);
        }
        animatorX.start();
        animatorY.start();
    }
}
