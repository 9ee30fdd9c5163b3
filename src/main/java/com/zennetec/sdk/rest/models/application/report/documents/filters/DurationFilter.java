/*
 * Keeps the server's range for a duration filter next to the base filter fields, and carries that
 * range through cloning, equality and parcelling. Each of those steps runs the FiltersModel step
 * first and then handles the range, so the parcel holds the base fields before the range.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A filter of durations: the selected values are the from and to durations, each shown with the
 * default value of its bound until the user picks one.
 */
public class DurationFilter extends FiltersModel {

    @SerializedName("RangeOperators")
    Range range;

    public DurationFilter() {
    }

    protected DurationFilter(DurationFilter source) {
        super(source);
        // The clone shares the source's Range object instead of copying it.
        range = source.range;
    }

    protected DurationFilter(Parcel source) {
        super(source);
        // Must come after super(source), because writeToParcel writes the range last, after the
        // base fields.
        range = source.readParcelable(Range.class.getClassLoader());
    }

    @Override
    public DurationFilter clone() {
        return new DurationFilter(this);
    }

    public Range getRange() {
        return range;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(range, ((DurationFilter) o).range);
    }

    @Override
    public int hashCode() {
        // A null range hashes as 0, so the result is then just 31 times the base hash.
        return 31 * super.hashCode() + Objects.hashCode(range);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(range, flags);
    }

    public static final Creator<DurationFilter> CREATOR = new Creator<DurationFilter>() {
        @Override
        public DurationFilter createFromParcel(Parcel source) {
            return new DurationFilter(source);
        }

        @Override
        public DurationFilter[] newArray(int size) {
            return new DurationFilter[size];
        }
    };
}
