/*
 * Styles the selected day's cell. shouldDecorate matches only the day last passed to updateState,
 * and decorate sets the background and adds the colour span. No cell matches until a selected day
 * has been set.
 */
package app.calendar3;

import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import app.model.ThemeColors;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Gives the selected day its background and the selected text colour.
 */
public class DataVisualizationStringProvider extends DayDecorator {

    private final Drawable background;
    private ForegroundColorSpan textSpan;

    public DataVisualizationStringProvider(Drawable background, ForegroundColorSpan textSpan) {
        this.background = background;
        this.textSpan = textSpan;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return isSelected(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The same Drawable instance goes to each decorated cell.
        view.setBackgroundDrawable(background);
        view.addSpan(textSpan);
    }

    @Override
    public void applyTheme(ThemeColors theme) {
        // Only the text colour follows the theme; the background stays the one given to the
        // constructor.
        textSpan = new ForegroundColorSpan(theme.getSelectedTextColor());
    }
}
