package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.DataOperand;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * A data operand holding a list of strings.
 */
@Parcel
public class StringListDataOperand extends DataOperand {

    @SerializedName(VALUE_KEY)
    List<String> strings;

    public StringListDataOperand() {

    }

    public StringListDataOperand(List<String> strings) {
        this.strings = strings;
    }

    @Override
    public DataOperandType getDataOperandType() {
        return DataOperandType.STRING_LIST;
    }

    public List<String> getStrings() {
        return strings;
    }

    @Override
    public String toString() {
        // This can return null when the operand was built without a list.
        return strings == null ? null : strings.toString();
    }
}
