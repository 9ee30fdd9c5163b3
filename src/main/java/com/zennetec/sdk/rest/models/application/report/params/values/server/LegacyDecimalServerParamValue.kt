package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue

/**
 * Sends the decimal value directly rather than in a list.
 */
internal class LegacyDecimalServerParamValue(decimalParamValue: DecimalParamValue) :
    ServerParamValue<Double>(
        decimalParamValue.id,
        ParamFieldModel.ParamType.DECIMAL,
        decimalParamValue.value
    )
