package app.calendar3;

import app.model.ThemeColors;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;

/**
 * Calendar day decorator that knows the selected day and the page being shown, and can take new
 * theme colours; CalendarTemplateFragment updates both before invalidating the calendar.
 */
public abstract class DayDecorator implements DayViewDecorator {

    protected CalendarDay selectedDay;
    protected CalendarDay currentPage;

    public void updateState(CalendarDay selectedDay, CalendarDay currentPage) {
        this.selectedDay = selectedDay;
        this.currentPage = currentPage;
    }

    public void applyTheme(ThemeColors theme) {
    }

    protected boolean isSelected(CalendarDay day) {
        return day != null && day.equals(selectedDay);
    }
}
