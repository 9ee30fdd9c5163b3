/*
 * Data operand holding a string under Gson's Value key, reported as DataOperandType.STRING.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.DataOperand;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class StringDataOperand extends DataOperand {

    @SerializedName(VALUE_KEY)
    String string;

    public StringDataOperand() {

    }

    public StringDataOperand(String string) {
        this.string = string;
    }

    @Override
    public DataOperandType getDataOperandType() {
        return DataOperandType.STRING;
    }

    public String getString() {
        return string;
    }

    /**
     * Returns the raw value, which is null when the operand was built by the no-argument
     * constructor and never filled.
     */
    @Override
    public String toString() {
        return string;
    }
}
