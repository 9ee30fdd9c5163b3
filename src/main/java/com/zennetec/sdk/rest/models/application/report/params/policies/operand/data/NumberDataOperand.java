/*
 * Data operand holding a numeric value as a double under Gson's Value key, reported as
 * DataOperandType.NUMBER.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.DataOperand;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class NumberDataOperand extends DataOperand {

    @SerializedName(DataOperand.VALUE_KEY)
    double number;

    public NumberDataOperand() {

    }

    /**
     * Any Number is widened to double, so an Integer 5 becomes 5.0; a null argument yields 0.0.
     */
    public NumberDataOperand(Number number) {
        this.number = (number == null) ? 0.0 : number.doubleValue();
    }

    @Override
    public DataOperandType getDataOperandType() {
        return DataOperandType.NUMBER;
    }

    public double getNumber() {
        return number;
    }

    /**
     * Uses Double.toString, so a value of 5 prints as "5.0".
     */
    @Override
    public String toString() {
        return Double.toString(number);
    }
}
