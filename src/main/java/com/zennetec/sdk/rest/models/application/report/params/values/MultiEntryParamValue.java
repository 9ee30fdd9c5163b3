/*
 * Holds a report parameter value made of several entries, each a ParamValueWrapper kept in an
 * ArrayList, and offers ways to build, grow, shrink, copy and print that list.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class MultiEntryParamValue extends ParamValue<ArrayList<ParamValueWrapper>> {

    /** Constructor used by {@link org.parceler.Parcel Parcel} */
    MultiEntryParamValue() {
    }

    public MultiEntryParamValue(ParamFieldModel paramFieldModel) {
        super(paramFieldModel);
        value = new ArrayList<>();
    }

    /**
     * This is the copy used by clone. The base copy shares the source list, so it is replaced with
     * a new list holding ParamValueWrapper.create of each item. Adding to or removing from the
     * copy then leaves the source list unchanged.
     */
    private MultiEntryParamValue(MultiEntryParamValue multiEntryParamValue) {
        super(multiEntryParamValue);
        ArrayList<ParamValueWrapper> list = new ArrayList<>();
        for (ParamValueWrapper item : multiEntryParamValue.value) {
            list.add(ParamValueWrapper.create(item));
        }
        value = list;
    }

    /**
     * A null value gives an empty list; otherwise the list holds that single value, wrapped.
     */
    public MultiEntryParamValue(ParamFieldModel paramFieldModel, ParamValue<?> value) {
        super(paramFieldModel);
        this.value = value == null
                ? new ArrayList<>()
                : new ArrayList<>(Collections.singleton(ParamValueWrapper.create(value)));
    }

    public MultiEntryParamValue(ParamFieldModel paramFieldModel, List<ParamValue<?>> paramValueList) {
        super(paramFieldModel);
        ArrayList<ParamValueWrapper> list = new ArrayList<>();
        if (paramValueList == null) {
            this.value = list;
            return;
        }
        for (ParamValue<?> paramValue : paramValueList) {
            list.add(ParamValueWrapper.create(paramValue));
        }
        this.value = list;
    }

    public void addParamValue(ParamValue<?> paramValue) {
        // Does nothing while the list is null, which is the state the Parceler constructor leaves
        // until fields are read.
        if (value != null) {
            value.add(ParamValueWrapper.create(paramValue));
        }
    }

    @Override
    public MultiEntryParamValue clone() {
        return new MultiEntryParamValue(this);
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.MULTI_ENTRY;
    }

    @Override
    public boolean isEmpty() {
        return value == null || value.isEmpty();
    }

    public void remove(ParamValueWrapper paramValue) {
        value.remove(paramValue);
    }

    public void removeLast() {
        if (value != null && !value.isEmpty()) {
            // With three entries this removes index 2. A null or empty list is left as it is.
            value.remove(value.size() - 1);
        }
    }

    @Override
    public String toString() {
        // Joins each entry's toString with commas, so two entries a and b give "a,b". A null list
        // gives an empty string.
        return value == null ? "" : TextUtils.join(",", value);
    }
}
