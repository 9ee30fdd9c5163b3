// Stand-in for Material Calendar View (com.prolificinteractive.materialcalendarview), java.time flavour as the callers use it; the 1.4.3 on Maven Central is built on the pre-AndroidX support library and on java.util.Date: one day.
package com.prolificinteractive.materialcalendarview;

import android.os.Parcel;
import android.os.Parcelable;
import java.time.LocalDate;

public final class CalendarDay implements Parcelable {
    private final LocalDate date;

    private CalendarDay(LocalDate date) { this.date = date; }

    public static CalendarDay today() { return from(LocalDate.now()); }

    /** month is 1-based, as in java.time. */
    public static CalendarDay from(int year, int month, int day) { return new CalendarDay(LocalDate.of(year, month, day)); }

    public static CalendarDay from(LocalDate date) { return date == null ? null : new CalendarDay(date); }

    public LocalDate getDate() { return date; }

    public int getYear() { return date.getYear(); }

    public int getMonth() { return date.getMonthValue(); }

    public int getDay() { return date.getDayOfMonth(); }

    public boolean isInRange(CalendarDay minDate, CalendarDay maxDate) {
        return !(minDate != null && minDate.isAfter(this)) && !(maxDate != null && maxDate.isBefore(this));
    }

    public boolean isBefore(CalendarDay other) { return date.isBefore(other.date); }

    public boolean isAfter(CalendarDay other) { return date.isAfter(other.date); }

    @Override
    public boolean equals(Object o) { return o instanceof CalendarDay && date.equals(((CalendarDay) o).date); }

    @Override
    public int hashCode() { return date.hashCode(); }

    @Override
    public String toString() { return "CalendarDay{" + date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth() + "}"; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(date.getYear());
        dest.writeInt(date.getMonthValue());
        dest.writeInt(date.getDayOfMonth());
    }

    public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel in) { return from(in.readInt(), in.readInt(), in.readInt()); }

        @Override
        public CalendarDay[] newArray(int size) { return new CalendarDay[size]; }
    };
}
