/*
 * Carries how a text or list filter takes its input and, through the nested ListSource, the id and
 * items of the list a filter picks from. Both classes parcel their fields in declaration order and
 * read them back in that order, with the list source parcelled inside the operator. getListFilter
 * and getItems create and store an empty value on first use, so callers can go from operator to
 * list to items without null checks.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * How a text or list filter takes its values: the placeholder of a text field, and for a list
 * the list its values come from and the parameter a search in that list is sent as.
 */
public class Operator implements Parcelable {

    @SerializedName("Placeholder")
    String placeholder;

    @SerializedName("SearchParameter")
    String searchParameter;

    @SerializedName("ListFilter")
    ListSource listFilter;

    public Operator() {
    }

    protected Operator(Parcel source) {
        placeholder = source.readString();
        searchParameter = source.readString();
        // Read last, matching writeToParcel; readParcelable returns null when a null list source
        // was written.
        listFilter = source.readParcelable(ListSource.class.getClassLoader());
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getSearchParameter() {
        return searchParameter;
    }

    /** Never null: an operator without a list has an empty one. */
    public ListSource getListFilter() {
        if (listFilter == null) {
            // The new ListSource is kept in the field, so after this call equals, hashCode and the
            // parcel see an empty list source where there was null.
            listFilter = new ListSource();
        }
        return listFilter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Operator)) return false;
        Operator operator = (Operator) o;
        // All three fields take part, compared with Objects.equals, so two null fields count as
        // equal.
        return Objects.equals(placeholder, operator.placeholder) && Objects.equals(searchParameter, operator.searchParameter)
            && Objects.equals(listFilter, operator.listFilter);
    }

    @Override
    public int hashCode() {
        return Objects.hash(placeholder, searchParameter, listFilter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeholder);
        dest.writeString(searchParameter);
        dest.writeParcelable(listFilter, flags);
    }

    public static final Creator<Operator> CREATOR = new Creator<Operator>() {
        @Override
        public Operator createFromParcel(Parcel source) {
            return new Operator(source);
        }

        @Override
        public Operator[] newArray(int size) {
            return new Operator[size];
        }
    };

    /** The list a list filter offers: its id (a reference list is fetched by it) and its items. */
    public static class ListSource implements Parcelable {

        @SerializedName("Id")
        String id;

        @SerializedName("Items")
        List<ParamListItem> items;

        public ListSource() {
        }

        protected ListSource(Parcel source) {
            id = source.readString();
            // createTypedArrayList returns null for a list written as null, so a missing item list
            // comes back from the parcel as null, not as an empty list.
            items = source.createTypedArrayList(ParamListItem.CREATOR);
        }

        public String getId() {
            return id;
        }

        /** Never null: a list without items has an empty list. */
        public List<ParamListItem> getItems() {
            if (items == null) {
                // The new list is stored like getListFilter's value, so the returned list is the
                // field itself and items added to it stay in this ListSource.
                items = new ArrayList<>();
            }
            return items;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ListSource)) return false;
            ListSource that = (ListSource) o;
            return Objects.equals(id, that.id) && Objects.equals(items, that.items);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, items);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            // Items are written with their own Parcelable code, so the reader must pass
            // ParamListItem.CREATOR at the same position.
            dest.writeTypedList(items);
        }

        public static final Creator<ListSource> CREATOR = new Creator<ListSource>() {
            @Override
            public ListSource createFromParcel(Parcel source) {
                return new ListSource(source);
            }

            @Override
            public ListSource[] newArray(int size) {
                return new ListSource[size];
            }
        };
    }
}
