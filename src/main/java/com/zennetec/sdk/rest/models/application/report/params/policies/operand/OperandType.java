/*
 * Maps the wire names Symbol, Element and Data to constants. parse matches case-sensitively and
 * returns DATA for null or unrecognized names, so "symbol" gives DATA.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

public enum OperandType {
    SYMBOL("Symbol"),
    ELEMENT("Element"),
    DATA("Data");

    private String name;

    OperandType(String name) {
        this.name = name;
    }

    public static OperandType parse(String name) {
        for (OperandType operandType: OperandType.values()) {
            if (operandType.name.equals(name))
                return operandType;
        }
        return OperandType.DATA;
    }

    public String getName() {
        return name;
    }
}
