// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: easing functions for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;
    public static final EasingFunction EaseInQuad = input -> input * input;
    public static final EasingFunction EaseOutQuad = input -> -input * (input - 2f);
    public static final EasingFunction EaseInOutQuad = input -> {
        input *= 2f;
        if (input < 1f) return 0.5f * input * input;
        input--;
        return -0.5f * (input * (input - 2f) - 1f);
    };
    public static final EasingFunction EaseInCubic = input -> input * input * input;
    public static final EasingFunction EaseOutCubic = input -> { input--; return input * input * input + 1f; };
    public static final EasingFunction EaseInOutCubic = input -> {
        input *= 2f;
        if (input < 1f) return 0.5f * input * input * input;
        input -= 2f;
        return 0.5f * (input * input * input + 2f);
    };
    public static final EasingFunction EaseInSine = input -> -(float) Math.cos(input * (Math.PI / 2f)) + 1f;
    public static final EasingFunction EaseOutSine = input -> (float) Math.sin(input * (Math.PI / 2f));
    public static final EasingFunction EaseInOutSine = input -> -0.5f * ((float) Math.cos(Math.PI * input) - 1f);
}
