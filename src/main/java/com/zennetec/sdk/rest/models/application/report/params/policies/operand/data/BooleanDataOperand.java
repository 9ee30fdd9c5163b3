/*
 * Data operand holding a boolean under the shared Value key for Gson, reported as
 * DataOperandType.BOOLEAN.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.DataOperand;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class BooleanDataOperand extends DataOperand {

    @SerializedName(VALUE_KEY)
    boolean isTrue;

    public BooleanDataOperand() {

    }

    public BooleanDataOperand(boolean isTrue) {
        this.isTrue = isTrue;
    }

    @Override
    public DataOperandType getDataOperandType() {
        return DataOperandType.BOOLEAN;
    }

    public boolean isTrue() {
        return isTrue;
    }

    /**
     * Prints just the flag, such as "true", without the type.
     */
    @Override
    public String toString() {
        return Boolean.toString(isTrue);
    }

    /**
     * Compares only the flag and the exact class, so two instances with different type strings
     * still count as equal; the hash also ignores type, so it stays consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BooleanDataOperand that = (BooleanDataOperand) o;
        if (this.isTrue != that.isTrue)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isTrue);
    }
}
