/*
 * Draws a map-marker bitmap in one of two sizes from a single inflated view tree that is kept and
 * reused for every call. The constructor reads pixel sizes once and inflates the layout.
 * renderIcon then tints the body, icons and badge ring with the given color, fills in the text,
 * picks which of the dot, count label and badge container are visible, and finally asks the
 * superclass for the bitmap. Because the same views are changed on each call, every renderIcon
 * branch sets all three visibilities and the top margin, so nothing carries over from the previous
 * icon.
 */
package app.mapcluster;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.IdResources;
import app.res.ResourceIds;
import app.res.ResourceIdsMain;

import app.model.ThemeColors;
import app.model.ThemeColorsSupplier;

public class ClusterIconFactory extends BitmapRenderer {
    protected ImageView iconView;
    protected ImageView selectedIcon;
    protected ImageView dotIcon;
    protected TextView countText;
    protected TextView titleText;

    protected FrameLayout container2;

    protected View itemView;
    protected Drawable background;
    protected GradientDrawable ring;

    /**
     * Pixel sizes are resolved once here. topMarginLarge and paddingSmall share the medium spacing
     * resource, and topMarginSmall and paddingCompact share the small one.
     */
    protected final int strokeWidth;
    protected final int paddingLarge;
    protected final int paddingSmall;
    protected final int paddingCompact;
    protected final int topMarginLarge;
    protected final int topMarginSmall;
    protected final boolean large;

    public ClusterIconFactory(Context context, boolean large, ThemeColorsSupplier themeColorsSupplier) {
        super(context, themeColorsSupplier);
        strokeWidth = context.getResources().getDimensionPixelSize(ResourceIds.marker_stroke_width);
        paddingLarge = context.getResources().getDimensionPixelSize(ResourceIds.marker_spacing_large);
        paddingSmall = context.getResources().getDimensionPixelSize(ResourceIds.marker_spacing_medium);
        paddingCompact = context.getResources().getDimensionPixelSize(ResourceIds.marker_spacing_small);
        topMarginLarge = context.getResources().getDimensionPixelSize(ResourceIds.marker_spacing_medium);
        topMarginSmall = context.getResources().getDimensionPixelSize(ResourceIds.marker_spacing_small);

        this.large = large;
        // Inflation has to come after the assignment above, because getLayoutRes reads large.
        inflateLayout();
    }

    protected int getLayoutRes() {
        return large
                ? ResourceIdsMain.map_marker_large
                : ResourceIdsMain.map_marker_small;
    }

    public void inflateLayout() {
       ViewGroup v = (ViewGroup) LayoutInflater.from(this.getContext()).inflate(
               getLayoutRes(),
               null,
               false
       );

        setContainer(v);

        iconView = v.findViewById(IdResources.marker_icon);

        // The selected icon is looked up only for the large layout; in the small one the field
        // stays null, which is why renderIcon checks it before tinting.
        if (large) {
            selectedIcon = v.findViewById(IdResources.marker_selected_icon);
        }
        itemView = v.findViewById(IdResources.marker_body);
        background = itemView.getBackground();

        dotIcon = v.findViewById(IdResources.marker_dot);

        container2 = v.findViewById(IdResources.marker_count_container);
        titleText = container2.findViewById(IdResources.marker_count_badge);
        // The badge background is cast to GradientDrawable so renderIcon can set its stroke and
        // fill; any other drawable type in the layout throws ClassCastException here.
        ring = (GradientDrawable) titleText.getBackground();
        countText = v.findViewById(IdResources.marker_count_label);
    }

    /**
     * The text decides the layout: null or empty text shows only the dot, samePosition shows the
     * dot plus the badge, and anything else shows the count label alone. For example, "7" with
     * samePosition false gives hasText true and manyText false, so the label gets compact padding
     * and a zero margin; "128" (length 3) gets paddingLarge or paddingSmall instead.
     */
    public Bitmap renderIcon(CharSequence text, int color, boolean samePosition) {
        boolean hasText = text != null && text.length() > 0;
        boolean manyText = hasText && text.length() > 2;
        ThemeColors themeColors = getThemeColors().get();
        countText.setText(text);
        countText.setTextColor(themeColors.getForegroundColor());
        titleText.setText(text);
        titleText.setTextColor(color);

        // The cast requires marker_body's parent to give it margin layout params. topMargin is
        // changed in place on this object in every branch.
        ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());

        dotIcon.setColorFilter(themeColors.getForegroundColor());
         // SRC_IN keeps the body drawable's shape and replaces its pixels with the color.
         background.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
         iconView.setImageTintList(ColorStateList.valueOf(color));
        if(selectedIcon != null) selectedIcon.setImageTintList(ColorStateList.valueOf(color));
        ring.setStroke(strokeWidth, color);
        ring.setColor(themeColors.getBackgroundColor());


        if (!hasText) {

            marginLayoutParams.topMargin = 0;
            countText.setVisibility(ViewGroup.GONE);
            container2.setVisibility(ViewGroup.GONE);
            dotIcon.setVisibility(ViewGroup.VISIBLE);

        } else if (samePosition) {

            // Badge over the dot: the body is pushed down by the top margin (medium spacing when
            // large, small spacing otherwise), and the count appears in the badge rather than in
            // the label.
            dotIcon.setVisibility(ViewGroup.VISIBLE);
            container2.setVisibility(ViewGroup.VISIBLE);
            countText.setVisibility(ViewGroup.GONE);
            if (large) {
                marginLayoutParams.topMargin = topMarginLarge;
            } else {
                marginLayoutParams.topMargin = topMarginSmall;
            }

        } else {

            marginLayoutParams.topMargin = 0;
            // Text longer than two characters gets wider side padding that depends on size; one or
            // two characters use the small spacing for both sizes.
            if (manyText) {
                if (large) {
                    countText.setPaddingRelative(paddingLarge, 0, paddingLarge, 0);
                } else {
                    countText.setPaddingRelative(paddingSmall, 0, paddingSmall, 0);
                }
            } else {
                countText.setPaddingRelative(paddingCompact, 0, paddingCompact, 0);
            }
            countText.setVisibility(ViewGroup.VISIBLE);
            dotIcon.setVisibility(ViewGroup.GONE);
            container2.setVisibility(ViewGroup.GONE);
        }

        // Called last so it sees every view property set above for this call.
        return measureBitmap();
    }
}
