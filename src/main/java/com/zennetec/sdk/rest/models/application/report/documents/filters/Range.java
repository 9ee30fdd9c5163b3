/*
 * Describes the limits a slider or duration filter offers. A Range holds two Bound objects and an
 * optional step, and each Bound holds its min, max and default as text. Both classes parcel their
 * fields in declaration order and read them back in that same order, with each Bound nested in the
 * Range's parcel. Any field may be null, including a whole bound.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The range a slider or duration filter offers: its from and to bounds and, for a slider, the
 * width of one step.
 */
public class Range implements Parcelable {

    @SerializedName("From")
    Bound from;

    @SerializedName("To")
    Bound to;

    /**
     * A boxed Float, so a slider without a step can stay null instead of reading as 0.
     */
    @SerializedName("SliderStepSize")
    Float sliderStepSize;

    public Range() {
    }

    protected Range(Parcel source) {
        from = source.readParcelable(Bound.class.getClassLoader());
        // Both bounds must be read in the order they were written, from and then to; swapping them
        // would swap the range.
        to = source.readParcelable(Bound.class.getClassLoader());
        // readValue gives back what writeValue stored, so a null step returns as null and any
        // other step as a Float.
        sliderStepSize = (Float) source.readValue(Float.class.getClassLoader());
    }

    public Bound getFrom() {
        return from;
    }

    public Bound getTo() {
        return to;
    }

    public Float getSliderStepSize() {
        return sliderStepSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Range)) return false;
        Range range = (Range) o;
        return Objects.equals(from, range.from) && Objects.equals(to, range.to)
            && Objects.equals(sliderStepSize, range.sliderStepSize);
    }

    @Override
    public int hashCode() {
        return Objects.hash(from, to, sliderStepSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(from, flags);
        dest.writeParcelable(to, flags);
        // writeValue tags the value with its type, which lets a null step go through the parcel,
        // unlike writeFloat.
        dest.writeValue(sliderStepSize);
    }

    public static final Creator<Range> CREATOR = new Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel source) {
            return new Range(source);
        }

        @Override
        public Range[] newArray(int size) {
            return new Range[size];
        }
    };

    /**
     * One bound of a range, as text: the lowest (min) or highest (max) value it allows and the
     * value shown before the user picks one.
     */
    public static class Bound implements Parcelable {

        /**
         * Kept as text and never parsed in this class, so values of any kind fit.
         */
        @SerializedName("Min")
        String min;

        @SerializedName("Max")
        String max;

        @SerializedName("DefaultValue")
        String defaultValue;

        public Bound() {
        }

        protected Bound(Parcel source) {
            min = source.readString();
            max = source.readString();
            // Uses the same order as writeToParcel: min, max, then the default value.
            defaultValue = source.readString();
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Bound)) return false;
            Bound bound = (Bound) o;
            // Equality and hash cover all three texts, nulls included, so two bounds with the same
            // texts compare equal and hash alike.
            return Objects.equals(min, bound.min) && Objects.equals(max, bound.max)
                && Objects.equals(defaultValue, bound.defaultValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(min, max, defaultValue);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(min);
            dest.writeString(max);
            dest.writeString(defaultValue);
        }

        public static final Creator<Bound> CREATOR = new Creator<Bound>() {
            @Override
            public Bound createFromParcel(Parcel source) {
                return new Bound(source);
            }

            @Override
            public Bound[] newArray(int size) {
                return new Bound[size];
            }
        };
    }
}
