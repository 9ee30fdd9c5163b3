package calendar.format;

import java.time.DayOfWeek;

/**
 * Formatted a DayOfWeek using an internal array of CharSequences to determine names for days.
 * <p/>
 * Note that the default indexing for an enum is Monday = 1, Sunday = 7
 */
public class WeekDayArrayFormatter implements WeekDayFormatter {

    /**
     * Kept by reference, so later changes to the caller's array show up in later labels.
     */
    private final CharSequence[] labels;

    public WeekDayArrayFormatter(CharSequence[] labels) {
        if (labels == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        // Exactly one label per day, in DayOfWeek order starting at Monday.
        if (labels.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        this.labels = labels;
    }

    @Override public CharSequence format(DayOfWeek dayOfWeek) {
        // getValue() runs from 1 (Monday) to 7 (Sunday), so Monday reads labels[0] and Sunday
        // reads labels[6].
        return labels[dayOfWeek.getValue() - 1];
    }
}
