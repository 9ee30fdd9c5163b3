package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Customize how {@link CalendarDay} dates are formatted
 */

public interface TitleFormatter {

    /**
     * One shared instance that prints the full month name and the year.
     */
    static final TitleFormatter DEFAULT = new MonthTitleFormatter();

    /**
     * Format an instance of {@link CalendarDay}
     *
     * @param day day to format
     * @return the formatted String
     */
    CharSequence format(CalendarDay day);
}
