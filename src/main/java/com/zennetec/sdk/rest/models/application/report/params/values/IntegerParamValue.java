/*
 * Wraps a nullable Long as an integer parameter value, where only null counts as empty and is
 * printed as an empty string.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import org.parceler.Parcel;

@Parcel
public class IntegerParamValue extends ParamValue<Long> {

    IntegerParamValue() {
    }

    public IntegerParamValue(String id, Long value) {
        super(id);
        this.value = value;
    }

    @Override
    public ParamValue clone() {
        // Copies through the private copy constructor, which passes the source to the parent's
        // copy constructor.
        return new IntegerParamValue(this);
    }

    @Override
    public Long getValue() {
        return value;
    }

    public IntegerParamValue(ParamFieldModel paramFieldModel) {
        super(paramFieldModel);
    }

    private IntegerParamValue(IntegerParamValue integerParamValue) {
        super(integerParamValue);
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.INTEGER;
    }

    @Override
    public boolean isEmpty() {
        // Zero is a real value here, so new IntegerParamValue("a", 0L) is not empty.
        return value == null;
    }

    @Override
    public String toString() {
        if (value == null)
            return "";
        else
            return value.toString();
    }
}
