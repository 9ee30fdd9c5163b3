package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The ways the server can sort a list, as a filter with one choice. Each sort becomes a value
 * "title^ascending" (for example "Number^true") whose second part is the id of the sorting.
 */
public class ItemSorting extends CellFilter {

    @SerializedName("Items")
    List<OrderOptions> items;

    public ItemSorting() {
    }

    protected ItemSorting(ItemSorting source) {
        super(source);
        items = source.items;
    }

    protected ItemSorting(Parcel source) {
        super(source);
        items = source.createTypedArrayList(OrderOptions.CREATOR);
    }

    @Override
    public ItemSorting clone() {
        return new ItemSorting(this);
    }

    /** Never null: a sorting without options has an empty list. */
    public List<OrderOptions> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /** Adds a sort value, keeping the order the sorts are added in. */
    public void addSortingValue(String first, String second) {
        addValue(first, second);
    }

    /** Adds sort values, for example those of another sorting merged into this one. */
    public void addSortingValue(List<Pair> values) {
        addValue(values);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(items, ((ItemSorting) o).items);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(items);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    public static final Creator<ItemSorting> CREATOR = new Creator<ItemSorting>() {
        @Override
        public ItemSorting createFromParcel(Parcel source) {
            return new ItemSorting(source);
        }

        @Override
        public ItemSorting[] newArray(int size) {
            return new ItemSorting[size];
        }
    };
}
