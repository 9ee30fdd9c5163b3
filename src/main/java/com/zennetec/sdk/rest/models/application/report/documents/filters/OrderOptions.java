/*
 * Holds one sort option, a title and a direction, read from JSON and parcelled as a string
 * followed by an int.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/** One way a list can be sorted: the title of the sort and whether it is ascending. */
public class OrderOptions implements Parcelable {

    @SerializedName("Title")
    String title;

    @SerializedName("IsAscending")
    boolean ascending;

    public OrderOptions() {
    }

    protected OrderOptions(Parcel source) {
        title = source.readString();
        // The flag travels as an int. A value of 1 is read as ascending, and any other value, such
        // as the 0 that writeToParcel writes for false, is read as descending.
        ascending = source.readInt() == 1;
    }

    /** Never null: an option without a title has an empty one. */
    public String getTitle() {
        // equals and hashCode use the stored title, so a null title and an empty one differ there,
        // although this getter returns empty text for both.
        return title == null ? "" : title;
    }

    public boolean isAscending() {
        return ascending;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderOptions)) return false;
        OrderOptions that = (OrderOptions) o;
        return ascending == that.ascending && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        // ascending is boxed to a Boolean for Objects.hash.
        return Objects.hash(title, ascending);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(ascending ? 1 : 0);
    }

    public static final Creator<OrderOptions> CREATOR = new Creator<OrderOptions>() {
        @Override
        public OrderOptions createFromParcel(Parcel source) {
            return new OrderOptions(source);
        }

        @Override
        public OrderOptions[] newArray(int size) {
            return new OrderOptions[size];
        }
    };
}
