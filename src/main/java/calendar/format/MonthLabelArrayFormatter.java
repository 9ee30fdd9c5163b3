/*
 * Builds a month title by looking up the month name in a caller-supplied label array, then
 * appending a space and the year.
 */
package calendar.format;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class MonthLabelArrayFormatter implements TitleFormatter {

    private final CharSequence[] labels;

    public MonthLabelArrayFormatter(CharSequence[] labels) {
        if (labels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }
        // The lookup indexes by getMonth() minus one, so month 1 reads labels[0] and month 12
        // reads labels[11]. Any array shorter than twelve is therefore rejected.
        if (labels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }
        // The caller's array reference is kept, so later edits to that array change the titles
        // this produces.
        this.labels = labels;
    }

    @Override public CharSequence format(CalendarDay day) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(labels[day.getMonth() - 1]);
        builder.append(" ");
        builder.append(String.valueOf(day.getYear()));
        return builder;
    }
}
