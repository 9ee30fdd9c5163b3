/*
 * Operand that refers to an element by identifier, which Gson serializes under the key Identifier;
 * Parceler handles the parcel form.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ElementOperand extends Operand {

    @SerializedName("Identifier")
    public String id;

    public ElementOperand(String id) {
        this.id = id;
    }


    public ElementOperand() {

    }
}
