package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter of dates (or dates and times): the selected values are times in milliseconds as text,
 * one date, or the from and to dates of a range.
 */
public class DateFilter extends FiltersModel {

    @com.google.gson.annotations.SerializedName("IsRange")
    boolean isRange;

    public DateFilter() {
    }

    protected DateFilter(DateFilter source) {
        super(source);
        isRange = source.isRange;
    }

    protected DateFilter(Parcel source) {
        super(source);
        isRange = source.readInt() == 1;
    }

    @Override
    public DateFilter clone() {
        return new DateFilter(this);
    }

    /** True when the filter selects a range, from one date to another. */
    public boolean isRange() {
        return isRange;
    }

    /** The selected times in milliseconds, in selection order; a value that is not a number is left out. */
    public List<Long> getSelectedDateInLong() {
        List<Long> dates = new ArrayList<>();
        for (com.zennetec.sdk.utils.parcelable.Pair value : selectedValues) {
            try {
                dates.add(Long.parseLong(value.getFirst()));
            } catch (NumberFormatException ignored) {
                // not a time
            }
        }
        return dates;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && isRange == ((DateFilter) o).isRange;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (isRange ? 1 : 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isRange ? 1 : 0);
    }

    public static final Creator<DateFilter> CREATOR = new Creator<DateFilter>() {
        @Override
        public DateFilter createFromParcel(Parcel source) {
            return new DateFilter(source);
        }

        @Override
        public DateFilter[] newArray(int size) {
            return new DateFilter[size];
        }
    };
}
