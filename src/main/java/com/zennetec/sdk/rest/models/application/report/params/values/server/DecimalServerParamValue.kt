/*
 * Turns a DecimalParamValue into a ServerParamValue of type DECIMAL, passing through the id and
 * the encryption properties.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue

internal class DecimalServerParamValue(decimalParamValue: DecimalParamValue) :
    ServerParamValue<List<Double>>(
        decimalParamValue.id,
        ParamFieldModel.ParamType.DECIMAL,
        decimalParamValue.encryptionTable,
        decimalParamValue.encryptionField,
        decimalParamValue.encryptionContext,
        decimalParamValue.value?.let { listOf(it.toDouble()) }
    )
