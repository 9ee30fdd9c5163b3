/*
 * Styles today's cell in bold with the stored colour span, but only when today is not the selected
 * day.
 */
package app.calendar3;

import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.model.ThemeColors;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Marks today, unless it is the selected day, in bold in the current-day colour.
 */
public class Action extends DayDecorator {

    private ForegroundColorSpan textSpan;

    public Action(ForegroundColorSpan textSpan) {
        this.textSpan = textSpan;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // While updateState has set no selected day, isSelected is false, so today is bolded.
        return CalendarDay.today().equals(day) && !isSelected(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The bold span is new on each call; the colour span is one instance shared by every call.
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(textSpan);
    }

    @Override
    public void applyTheme(ThemeColors theme) {
        // The new span takes effect only when the decorators run again.
        textSpan = new ForegroundColorSpan(theme.getPrimaryTextColor());
    }
}
