/*
 * Legacy date form: the value is passed bare under DATE with no encryption properties, and no
 * empty-list fallback is applied.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue

internal class LegacyDateServerParamValue(dateParamValue: DateParamValue) :
    ServerParamValue<Long>(
        dateParamValue.id,
        ParamFieldModel.ParamType.DATE,
        dateParamValue.value
    )
