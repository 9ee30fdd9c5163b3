/*
 * Greys out days from neighbouring months on the current calendar page. A day qualifies when the
 * inherited currentPage is set, the day is not selected, and its month or year differs from the
 * page. The same span is reused until applyTheme replaces it.
 */
package app.calendar3;

import android.text.style.ForegroundColorSpan;

import app.model.ThemeColors;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Shows the days outside the month on the page in the secondary text colour.
 */
public class UiEvent extends DayDecorator {

    private ForegroundColorSpan textSpan;

    public UiEvent(ForegroundColorSpan textSpan) {
        this.textSpan = textSpan;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The year is compared as well as the month, so a day in the page's month number but
        // another year still counts as outside. While no page is known, nothing is decorated.
        return currentPage != null && !isSelected(day)
                && (day.getMonth() != currentPage.getMonth() || day.getYear() != currentPage.getYear());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(textSpan);
    }

    @Override
    public void applyTheme(ThemeColors theme) {
        textSpan = new ForegroundColorSpan(theme.getSecondaryTextColor());
    }
}
