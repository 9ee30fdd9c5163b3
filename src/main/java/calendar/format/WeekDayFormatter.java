package calendar.format;

import java.time.DayOfWeek;

/**
 * Customize how {@link DayOfWeek} are formatted
 */
public interface WeekDayFormatter {

    /**
     * One shared instance that prints short day names in the current default locale.
     */
    static final WeekDayFormatter DEFAULT = new ShortWeekDayFormatter();

    /**
     * Format an instance of {@link DayOfWeek}
     *
     * @param day day to format
     * @return the formatted label
     */
    CharSequence format(DayOfWeek day);

}
