package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;

/**
 * A filter of numbers typed into two boxes: the selected values are the from value and, when given, the to value.
 */
public class BoxFilter extends FiltersModel {

    public BoxFilter() {
    }

    protected BoxFilter(BoxFilter source) {
        super(source);
    }

    protected BoxFilter(Parcel source) {
        super(source);
    }

    @Override
    public BoxFilter clone() {
        return new BoxFilter(this);
    }

    public static final Creator<BoxFilter> CREATOR = new Creator<BoxFilter>() {
        @Override
        public BoxFilter createFromParcel(Parcel source) {
            return new BoxFilter(source);
        }

        @Override
        public BoxFilter[] newArray(int size) {
            return new BoxFilter[size];
        }
    };
}
