/*
 * Labels a DayOfWeek with its abbreviated display name, looking up the default locale on every
 * call rather than storing it.
 */
package calendar.format;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Locale;

public final class ShortWeekDayFormatter implements WeekDayFormatter {
    @Override public CharSequence format(DayOfWeek day) {
        return day.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }
}
