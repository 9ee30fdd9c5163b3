/*
 * Report parameter value holding a single string, with constructors taking a bare id or a
 * ParamFieldModel, and a clone built from the copy constructor.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import org.parceler.Parcel;

@Parcel
public class StringParamValue extends ParamValue<String>
{
    /**
     * Package-private no-arg constructor that the parcel wrapper uses before it fills the fields
     * directly.
     */
    StringParamValue()
    {
    }

    public StringParamValue(String id, String value)
    {
        super(id);
        this.value = value;
    }

    public StringParamValue(ParamFieldModel paramFieldModel)
    {
        super(paramFieldModel);
        // Starts blank rather than null, and isEmpty still reports it as empty.
        this.value = "";
    }

    public StringParamValue(ParamFieldModel paramFieldModel, String value)
    {
        super(paramFieldModel);
        this.value = value;
    }

    private StringParamValue(StringParamValue paramValue)
    {
        super(paramValue);
    }

    @Override public ParamValue clone()
    {
        return new StringParamValue(this);
    }

    public String getString()
    {
        return value;
    }

    @Override public ParamValueType getType()
    {
        return ParamValueType.STRING;
    }

    @Override public boolean isEmpty()
    {
        // Whitespace counts as empty: "  " and null both return true.
        return value == null || value.trim().isEmpty();
    }

    @Override public String toString()
    {
        return value;
    }
}
