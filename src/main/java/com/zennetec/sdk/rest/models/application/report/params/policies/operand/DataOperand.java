/*
 * Abstract base for operands that carry a literal value; each subclass reports which
 * DataOperandType it holds.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.DataOperandType;

public abstract class DataOperand extends Operand {

    public static final String VALUE_KEY = "Value";

    public DataOperand() {

    }

    public abstract DataOperandType getDataOperandType();

}
