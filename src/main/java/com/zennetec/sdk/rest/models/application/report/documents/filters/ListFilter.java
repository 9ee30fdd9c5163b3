package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A filter whose values are picked from a list: a choice list the filter carries, or a reference
 * list searched on the server.
 */
public class ListFilter extends FiltersModel {

    @SerializedName("Operator")
    Operator operator;

    public ListFilter() {
    }

    protected ListFilter(ListFilter source) {
        super(source);
        operator = source.operator;
    }

    protected ListFilter(Parcel source) {
        super(source);
        operator = source.readParcelable(Operator.class.getClassLoader());
    }

    @Override
    public ListFilter clone() {
        return new ListFilter(this);
    }

    /** Never null: a list filter without an operator has an empty one. */
    public Operator getOperator() {
        if (operator == null) {
            operator = new Operator();
        }
        return operator;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(operator, ((ListFilter) o).operator);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(operator);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(operator, flags);
    }

    public static final Creator<ListFilter> CREATOR = new Creator<ListFilter>() {
        @Override
        public ListFilter createFromParcel(Parcel source) {
            return new ListFilter(source);
        }

        @Override
        public ListFilter[] newArray(int size) {
            return new ListFilter[size];
        }
    };
}
