/*
 * Operand naming a symbol; Gson serializes the name under "Name".
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SymbolOperand extends Operand {

    @SerializedName("Name")
    public String name;

}
