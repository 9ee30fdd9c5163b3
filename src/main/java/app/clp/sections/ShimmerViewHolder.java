/*
 * Placeholder shown while a section loads; it animates the background of four cards back and forth
 * between the theme background color and the highlight color. startShimmer builds and starts an
 * endless reversing color animator, and each update repaints all four cards. stopShimmer ends the
 * animator, detaches it and drops the reference. Calls are meant to alternate: a second start
 * without a stop replaces the reference while the earlier animator keeps running.
 */
package app.clp.sections;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import app.databinding.LoadingItemBinding;
import app.model.ThemeColors;

import com.zennetec.mobilesky.utils.BindingViewHolder;

import javax.inject.Provider;

public class ShimmerViewHolder extends BindingViewHolder<LoadingItemBinding> {

    private final Provider<ThemeColors> colorProvider;
    private ValueAnimator shimmerAnimator = null;

    public ShimmerViewHolder(LoadingItemBinding binding,
                             Provider<ThemeColors> colorProvider) {
        super(binding);
        this.colorProvider = colorProvider;
    }

    public void startShimmer() {
        // The content description embeds a newly generated view id, so each start gives a
        // different description; the layout is also marked as not important for accessibility.
        String shimmerLayout = String.format("shimmerLayout: %s", View.generateViewId());

        binding.shimmerLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.shimmerLayout.setContentDescription(shimmerLayout);
        shimmerAnimator =
                ValueAnimator.ofObject(
                        new ArgbEvaluator(),
                        colorProvider.get().getBackground(),
                        colorProvider.get().getHighlightColor());

        // Each pass takes 1000 ms. With REVERSE and INFINITE, the color runs from background to
        // highlight in one second, then back again, until stopShimmer ends it.
        shimmerAnimator.setDuration(1000);
        shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shimmerAnimator.setRepeatMode(ValueAnimator.REVERSE);
        shimmerAnimator.addUpdateListener(this::applyShimmerColor);
        shimmerAnimator.start();
    }

    private void applyShimmerColor(ValueAnimator animator) {
        // ArgbEvaluator yields a packed color blended between the two theme colors, and all four
        // cards receive the same value on each frame.
        binding.card1.setCardBackgroundColor((int) animator.getAnimatedValue());
        binding.card2.setCardBackgroundColor((int) animator.getAnimatedValue());
        binding.card3.setCardBackgroundColor((int) animator.getAnimatedValue());
        binding.card4.setCardBackgroundColor((int) animator.getAnimatedValue());
    }

    public void stopShimmer() {
        // With the null check, a stop before any start, or a second stop, does nothing. end() runs
        // before the listeners are removed, so the cards receive the animator's final color.
        if (shimmerAnimator != null) {
            shimmerAnimator.end();
            shimmerAnimator.removeAllUpdateListeners();
            shimmerAnimator = null;
        }
    }

}
