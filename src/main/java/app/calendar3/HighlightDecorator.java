/*
 * Sets the selected day's selection drawable to a filled oval in the stored colour. applyTheme
 * replaces that colour with the theme's primary colour, which takes effect the next time decorate
 * runs.
 */
package app.calendar3;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import androidx.annotation.ColorInt;

import app.model.ThemeColors;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Draws the selected day's selection circle in the highlight colour.
 */
public class HighlightDecorator extends DayDecorator {

    @ColorInt
    private int color;

    public HighlightDecorator(@ColorInt int color) {
        this.color = color;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return isSelected(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // A new circle on each call, so a colour changed by applyTheme never alters circles
        // already given to cells.
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        view.setSelectionDrawable(circle);
    }

    @Override
    public void applyTheme(ThemeColors theme) {
        color = theme.getPrimaryColor();
    }
}
