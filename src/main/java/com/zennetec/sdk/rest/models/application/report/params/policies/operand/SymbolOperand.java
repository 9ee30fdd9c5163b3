package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import h9.c;

import org.parceler.Parcel;

@Parcel
public class SymbolOperand extends Operand {

    /**
     * The JSON key for the name is "Name". The type comes from the inherited "Type" key.
     */
    @c("Name")
    public String name;

}
