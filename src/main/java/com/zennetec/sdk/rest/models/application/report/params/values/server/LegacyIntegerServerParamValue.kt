/*
 * Legacy integer form: the value is passed straight through as a nullable Long under NUMERIC, with
 * no conversion, list wrapping or encryption properties.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue

internal class LegacyIntegerServerParamValue(integerParamValue: IntegerParamValue) :
    ServerParamValue<Long?>(
        integerParamValue.id,
        ParamFieldModel.ParamType.NUMERIC,
        integerParamValue.value
    )
