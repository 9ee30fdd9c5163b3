/*
 * Holds a filter category that Gson fills from the server and that Android can parcel. The Parcel
 * constructor reads the id, the title, the ordinal and the selected flag in the order
 * writeToParcel writes them. The setters change the same fields that equals and hashCode use, so a
 * Category's hash code changes with each setter call.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A category of a filtered list, shown as a button above it; the selected category narrows the
 * list. Categories are shown in ordinal order.
 */
public class Category implements Parcelable {

    @SerializedName("Id")
    String id;

    @SerializedName("Title")
    String title;

    @SerializedName("Ordinal")
    int ordinal;

    @SerializedName("IsSelected")
    boolean selected;

    public Category() {
    }

    /**
     * Must mirror writeToParcel; reordering either side shifts every field read after the change.
     */
    protected Category(Parcel source) {
        id = source.readString();
        title = source.readString();
        ordinal = source.readInt();
        // The selection goes as an int: 1 reads as true, and any other value reads as false.
        selected = source.readInt() == 1;
    }

    public String getId() {
        return id;
    }

    public void setCategoryId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is used rather than a class check, so an instance of a subclass can equal a
        // Category when all four fields match.
        if (!(o instanceof Category)) return false;
        Category category = (Category) o;
        return ordinal == category.ordinal && selected == category.selected && Objects.equals(id, category.id)
            && Objects.equals(title, category.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, ordinal, selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(ordinal);
        // Written as 1 or 0 to match the read in the Parcel constructor.
        dest.writeInt(selected ? 1 : 0);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
