package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue
import util.CollectionUtils

/**
 * Representation of a Relative URL value for the Report Parameter
 *
 * e.g. "value": [ "https://instance.example"]
 */
class RelativeUrlServerParamValue(paramValue: StringParamValue) : ServerParamValue<List<String>>(
    paramValue.id,
    ParamFieldModel.ParamType.RELATIVE_URL,
    CollectionUtils.listOf(paramValue.string)
)
