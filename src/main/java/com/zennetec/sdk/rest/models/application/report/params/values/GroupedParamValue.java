/*
 * A parameter value whose payload is a list of other parameter values, marked @Parcel so that its
 * wrapper can move it through a Parcel. The constructors copy the caller's list into a new
 * ArrayList, and a null list becomes an empty one. clone makes a deep copy by cloning each item,
 * and toString joins the non-empty items.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class GroupedParamValue extends ParamValue<ArrayList<ParamValue<?>>> {

    /**
     * Used when reading from a parcel, where the fields are filled in afterwards; this constructor
     * sets no value itself.
     */
    public GroupedParamValue() {
    }

    public GroupedParamValue(String id) {
        this(id, null);
    }

    public GroupedParamValue(String id, List<ParamValue<?>> value) {
        super(id);
        // Copying means later changes to the caller's list do not reach this value.
        this.value = value == null ? new ArrayList<ParamValue<?>>() : new ArrayList<ParamValue<?>>(value);
    }

    public GroupedParamValue(ParamFieldModel paramFieldModel, List<ParamValue<?>> value) {
        super(paramFieldModel);
        this.value = value == null ? new ArrayList<ParamValue<?>>() : new ArrayList<ParamValue<?>>(value);
    }

    private GroupedParamValue(GroupedParamValue instance) {
        super(instance);
        ArrayList<ParamValue<?>> clone = new ArrayList<>();
        // Each item is cloned, so editing the copy's items leaves the original untouched.
        for (ParamValue<?> item : instance.value) {
            clone.add(item.clone());
        }
        this.value = clone;
    }

    @Override
    public GroupedParamValue clone() {
        return new GroupedParamValue(this);
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.GROUPED;
    }

    @Override
    public boolean isEmpty() {
        // The value is empty only when the list has no items; items that are themselves empty
        // still count.
        return value.isEmpty();
    }

    @Override
    public String toString() {
        // Empty items are skipped. For example, items A, an empty B, and C give "A, C", with each
        // item rendered by its own toString.
        ArrayList<ParamValue<?>> nonEmptyValues = new ArrayList<>();
        for (ParamValue<?> item : value) {
            if (!item.isEmpty()) {
                nonEmptyValues.add(item.clone());
            }
        }
        return TextUtils.join(", ", nonEmptyValues);
    }
}
