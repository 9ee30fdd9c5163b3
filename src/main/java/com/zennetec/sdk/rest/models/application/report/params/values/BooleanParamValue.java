/*
 * A report parameter value holding a nullable Boolean, reported as the BOOLEAN type and copied
 * through a private copy constructor.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import org.parceler.Parcel;

@Parcel
public class BooleanParamValue extends ParamValue<Boolean> {

    /**
     * Package-private no-argument constructor, used by the parcel converter to build an empty
     * instance before filling its fields.
     */
    BooleanParamValue() {}

    public BooleanParamValue(String name, boolean value) {
        super(name);
        this.value = value;
    }


    @Override
    public ParamValue clone() {
        return new BooleanParamValue(this);
    }

    public BooleanParamValue(ParamFieldModel paramFieldModel) {
        super(paramFieldModel);
    }

    private BooleanParamValue(BooleanParamValue booleanParamValue) {
        super(booleanParamValue);
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.BOOLEAN;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public String toString() {
        return Boolean.toString(value);
    }

    public boolean isTrue() {
        // A null value counts as false.
        return value != null ? value : false;
    }
}
