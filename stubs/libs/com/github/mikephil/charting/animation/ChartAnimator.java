// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the animation phases a chart's renderers read.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator() { mListener = null; }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) { mListener = listener; }

    private ObjectAnimator xAnimator(int duration, Easing.EasingFunction easing) {
        ObjectAnimator a = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        a.setInterpolator(easing);
        a.setDuration(duration);
        return a;
    }

    private ObjectAnimator yAnimator(int duration, Easing.EasingFunction easing) {
        ObjectAnimator a = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        a.setInterpolator(easing);
        a.setDuration(duration);
        return a;
    }

    public void animateX(int durationMillis) { animateX(durationMillis, Easing.Linear); }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        ObjectAnimator a = xAnimator(durationMillis, easing);
        if (mListener != null) a.addUpdateListener(mListener);
        a.start();
    }

    public void animateY(int durationMillis) { animateY(durationMillis, Easing.Linear); }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ObjectAnimator a = yAnimator(durationMillis, easing);
        if (mListener != null) a.addUpdateListener(mListener);
        a.start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) { animateXY(durationMillisX, durationMillisY, Easing.Linear, Easing.Linear); }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) { animateXY(durationMillisX, durationMillisY, easing, easing); }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easingX, Easing.EasingFunction easingY) {
        ObjectAnimator x = xAnimator(durationMillisX, easingX);
        ObjectAnimator y = yAnimator(durationMillisY, easingY);
        if (mListener != null) (durationMillisX > durationMillisY ? x : y).addUpdateListener(mListener);
        x.start();
        y.start();
    }

    public float getPhaseY() { return mPhaseY; }

    public void setPhaseY(float phase) { mPhaseY = Math.max(0f, Math.min(1f, phase)); }

    public float getPhaseX() { return mPhaseX; }

    public void setPhaseX(float phase) { mPhaseX = Math.max(0f, Math.min(1f, phase)); }
}
