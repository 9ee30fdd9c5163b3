/*
 * Converts between epoch milliseconds, LocalDate and LocalTime in the device's default time zone.
 * It also turns timestamps and durations into display text using string and plural resources.
 * Calendar.getInstance() supplies the zone for the conversions, and formatDuration splits
 * milliseconds with DurationParts before joining the non-empty unit texts.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import app.res.PluralResources;
import app.res.StringResources;

import java.text.DateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.UnsupportedTemporalTypeException;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils
{
    public enum DateMode
    {
        DAY_START, SYSTEM_DEFAULT, DAY_END;
    }

    public static long dayBoundaryMillis(LocalDate date, DateMode boundary)
    {
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so LocalDate's month 1 to 12 is shifted down by one;
        // hour, minute and second still hold the current time at this point.
        cal.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        if (boundary.equals(DateMode.DAY_START))
        {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
        }
        else if (boundary.equals(DateMode.DAY_END))
        {
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            // DAY_END means 23:59:00.000, not the last millisecond of the day.
            cal.set(Calendar.SECOND, 0);
        }
        // Milliseconds are cleared in every mode, so SYSTEM_DEFAULT yields the current local time
        // of day on the given date, truncated to the second.
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * The date is read in the default time zone, so one timestamp can map to different dates in
     * different zones; MONTH is shifted up by one for LocalDate.
     */
    public static LocalDate toLocalDate(long timestampMillis)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampMillis);

        return LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                                calendar.get(Calendar.DATE));
    }

    public static CharSequence getRelativeTime(Context context, long timestamp)
    {
        long currentTimestamp = System.currentTimeMillis();

        // under one minute, show a fixed text instead of a relative time span
        if (currentTimestamp - timestamp < 60_000L)
        {
            // A timestamp in the future gives a negative difference and so also returns this text.
            return (context.getString(StringResources.underOneMinute));
        }

        // The third argument makes one minute the smallest unit reported.
        return (DateUtils.getRelativeTimeSpanString(timestamp, currentTimestamp, 60_000L));
    }

    public static String formatDate(long timestampMillis, String format)
    {
        LocalDate date = toLocalDate(timestampMillis);
        // A null or empty pattern gives LocalDate's ISO year-month-day text.
        if (format == null || format.isEmpty())
        {
            return date.toString();
        }

        try
        {
            // A malformed pattern throws from ofPattern, and that exception is not caught here.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
            return date.format(formatter);
        }
        catch (UnsupportedTemporalTypeException e)
        {
            // A pattern with time-of-day fields such as HH cannot format a LocalDate, so the ISO
            // text is returned instead.
            return date.toString();
        }
    }

    public static String formatDateWithToday(LocalDate date, Resources resources)
    {
        ZoneId zone = ZoneId.systemDefault();
        Instant instant = date.atStartOfDay(zone).toInstant();

        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
        String dateStr = dateFormat.format(Date.from(instant));

        StringBuilder sb = new StringBuilder(dateStr);

        Instant todayInstant = LocalDate.now().atStartOfDay(zone).toInstant();
        // Both instants are the start of a day in the same zone, so the suffix is added only for
        // today's local date; the date text itself follows the default locale.
        if (todayInstant.equals(instant))
        {
            sb.append(", ");
            sb.append(resources.getString(StringResources.today));
        }

        return sb.toString();
    }

    public static String formatTime(long timestampMillis, String format)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampMillis);

        // Milliseconds are dropped; without a pattern LocalTime.toString gives HH:mm:ss, or HH:mm
        // when the seconds are zero.
        LocalTime time = LocalTime.of(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        if (format == null || format.isEmpty())
        {
            return time.toString();
        }

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
        return time.format(formatter);
    }

    private static String quantityText(Resources resources, int quantity, int id)
    {
        // A quantity of zero or less gives an empty string, which formatDuration uses to drop that
        // unit and its separator.
        return (quantity > 0) ?
                resources.getQuantityString(id, quantity, Integer.valueOf(quantity)) : "";
    }

    public static String pluralText(Resources resources, int quantity)
    {
        return (quantity > 0) ? resources.getQuantityString(PluralResources.hours, quantity, Integer.valueOf(quantity)) : "";
    }

    public static String formatDuration(long millis, Resources resources, boolean omitSeconds,
                                        String zeroText)
    {
        if (millis <= 0)
        {
            return zeroText;
        }

        DurationParts duration = new DurationParts(millis);

        String durationHours = quantityText(resources, duration.hours, PluralResources.hours);
        String durationMinutes = quantityText(resources, duration.minutes, PluralResources.minutes);
        String durationSeconds =
                omitSeconds ? "" : quantityText(resources, duration.seconds, PluralResources.seconds);

        // Separators appear only between non-empty parts. For 3,725,000 ms the parts are 1 h, 2
        // min and 5 s, joined as hours, minutes, seconds; with omitSeconds, 30,000 ms leaves every
        // part empty and zeroText is returned.
        String shortDuration = durationMinutes +
                (!durationMinutes.isEmpty() && !durationSeconds.isEmpty() ? ", " : "")
                + durationSeconds;
        String fullDuration = durationHours +
                (!durationHours.isEmpty() && !shortDuration.isEmpty() ? ", " : "")
                + shortDuration;
        return (!fullDuration.isEmpty()) ? fullDuration : zeroText;
    }

}
