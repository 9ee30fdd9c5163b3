/*
 * Adds no fields to FiltersModel, and its constructors hand copying and unparcelling to
 * FiltersModel. clone and CREATOR make sure the result is a BooleanFilter.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import android.os.Parcel;

/**
 * A filter of a true/false field: no selection, or the one selected value "true" or "false".
 */
public class BooleanFilter extends FiltersModel {

    public BooleanFilter() {
    }

    protected BooleanFilter(BooleanFilter source) {
        super(source);
    }

    protected BooleanFilter(Parcel source) {
        super(source);
    }

    /**
     * The covariant return type keeps the copy a BooleanFilter.
     */
    @Override
    public BooleanFilter clone() {
        return new BooleanFilter(this);
    }

    /**
     * Rebuilds a parcelled BooleanFilter as this subclass rather than as FiltersModel.
     */
    public static final Creator<BooleanFilter> CREATOR = new Creator<BooleanFilter>() {
        @Override
        public BooleanFilter createFromParcel(Parcel source) {
            return new BooleanFilter(source);
        }

        @Override
        public BooleanFilter[] newArray(int size) {
            return new BooleanFilter[size];
        }
    };
}
