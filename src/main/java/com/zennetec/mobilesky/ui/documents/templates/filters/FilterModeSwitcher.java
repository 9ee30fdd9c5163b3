/*
 * A two-image segmented control that chooses between intersection and union filter modes. Tapping
 * the primary image selects INTERSECTION and tapping the secondary one selects UNION;
 * setFilterMode repaints and notifies the listener only when the mode really changes. applyColors
 * tints both icons and picks the highlighted background segment by mode and layout direction,
 * using theme colors once they are set and resource colors before that.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.databinding.ImagePairBinding;
import app.model.ColorResources;
import app.model.ThemeColors;
import app.res.DrawableIds2;

import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.utils.RtlUtils;

/**
 * The FilterModeSwitcher is used to switch between filter modes.
 */
public class FilterModeSwitcher extends LinearLayout {
    private ThemeColors themeColors;
    /**
     * The view starts in the default mode, and no listener call is made for it.
     */
    private FilterMode filterMode = FilterMode.getDefault();
    private FilterModeListener filterModeListener;
    private ImagePairBinding binding;

    public FilterModeSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are built in the constructor, so the first paint uses the resource colors because
        // no theme colors are set yet.
        setupViews();
    }

    private void setupViews() {
        binding = ImagePairBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // assign click listeners
        binding.primaryImage.setOnClickListener(this::onIntersectionClicked);
        binding.secondaryImage.setOnClickListener(this::onUnionClicked);

        applyColors();
    }

    private void onIntersectionClicked(View v) {
        setFilterMode(FilterMode.INTERSECTION);
    }

    private void onUnionClicked(View v) {
        setFilterMode(FilterMode.UNION);
    }

    private void applyColors() {
        int selectedColor;
        int deselectedColor;
        if (themeColors != null) {
            // use the theme colors if we have them
            selectedColor = themeColors.getPositiveButtonColor();
            deselectedColor = themeColors.getNeutralColor();
        } else {
            // otherwise get the colors from the context
            selectedColor = ContextCompat.getColor(getContext(), ColorResources.POSITIVE_BUTTON_COLOR);
            deselectedColor = ContextCompat.getColor(getContext(), ColorResources.NEUTRAL_COLOR);
        }

        Drawable drawable;
        // In INTERSECTION the secondary image gets the selected tint and the background highlights
        // the end segment, or the start segment in right-to-left layouts; the other mode mirrors
        // this.
        if (filterMode == FilterMode.INTERSECTION) {
            binding.primaryImage.setColorFilter(deselectedColor);
            binding.secondaryImage.setColorFilter(selectedColor);

            if (RtlUtils.isRtl()) {
                drawable = ResourcesCompat.getDrawable(getResources(), DrawableIds2.SEGMENT_START_SELECTED, null);
            } else {
                drawable = ResourcesCompat.getDrawable(getResources(), DrawableIds2.SEGMENT_END_SELECTED, null);
            }
        } else {
            binding.primaryImage.setColorFilter(selectedColor);
            binding.secondaryImage.setColorFilter(deselectedColor);

            if (RtlUtils.isRtl()) {
                drawable = ResourcesCompat.getDrawable(getResources(), DrawableIds2.SEGMENT_END_SELECTED, null);
            } else {
                drawable = ResourcesCompat.getDrawable(getResources(), DrawableIds2.SEGMENT_START_SELECTED, null);
            }
        }

        // The whole background segment is tinted with the selected color before it is set.
        drawable.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        setBackground(drawable);
    }

    public void setFilterMode(FilterMode mode) {
        // Setting the current mode again is a no-op, so it neither repaints nor notifies.
        if (filterMode != mode) {
            filterMode = mode;

            applyColors();

            if (filterModeListener != null) {
                filterModeListener.onFilterModeChanged(mode);
            }
        }
    }

    /**
     * Holds a single listener, replacing any earlier one; null is allowed because setFilterMode
     * checks it.
     */
    public void setOnFiltersModeChangeListener(FilterModeListener listener) {
        this.filterModeListener = listener;
    }

    /**
     * Repaints at once; passing null switches back to the resource colors.
     */
    public void setThemeColors(ThemeColors themeColors) {
        this.themeColors = themeColors;

        applyColors();
    }

    public interface FilterModeListener {
        void onFilterModeChanged(FilterMode filtersMode);
    }
}
