package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Customize how {@link CalendarDay} dates are formatted
 */
public interface DayFormatter {

    /**
     * One shared instance that prints the day of the month in the default locale.
     */
    static final DayFormatter DEFAULT = new DayOfMonthFormatter();

    /**
     * Format an instance of {@link CalendarDay}
     *
     * @param day day to format
     * @return the formatted String
     */
    String format(CalendarDay day);

}
