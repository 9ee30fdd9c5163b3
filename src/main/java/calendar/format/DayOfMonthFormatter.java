/*
 * Turns a CalendarDay into its day-of-month text by passing its date to a DateTimeFormatter,
 * either the default one or one the caller supplies.
 */
package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class DayOfMonthFormatter implements DayFormatter {

    private final DateTimeFormatter formatter;

    public DayOfMonthFormatter() {
        // Pattern d gives no leading zero: the 5th prints as 5 and the 15th as 15. The default
        // locale is read once, at construction.
        this(DateTimeFormatter.ofPattern("d", Locale.getDefault()));
    }

    public DayOfMonthFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public String format(CalendarDay day) {
        return formatter.format(day.getDate());
    }
}
