/*
 * Formats a CalendarDay's date as a title through a DateTimeFormatter, by default the full month
 * name, a space and a four-digit year.
 */
package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.time.format.DateTimeFormatter;

public class MonthTitleFormatter implements TitleFormatter {

    private final DateTimeFormatter formatter;

    public MonthTitleFormatter() {
        // No locale is passed, so ofPattern uses the default formatting locale in effect when this
        // constructor runs.
        this(DateTimeFormatter.ofPattern("MMMM yyyy"));
    }

    public MonthTitleFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return formatter.format(day.getDate());
    }
}
