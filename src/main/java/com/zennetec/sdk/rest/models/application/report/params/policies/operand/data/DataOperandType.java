/*
 * Lists each data operand kind with its concrete class. Operand's converter indexes values() by an
 * int read from the parcel, so reordering the constants changes decoding.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

public enum DataOperandType {
    BOOLEAN(BooleanDataOperand.class),
    NUMBER(NumberDataOperand.class),
    STRING(StringDataOperand.class),
    STRING_LIST(StringListDataOperand.class);

    private Class classOf;

    DataOperandType(Class classOfT) {
        classOf = classOfT;
    }

    public Class getClassOf() {
        return classOf;
    }
}
