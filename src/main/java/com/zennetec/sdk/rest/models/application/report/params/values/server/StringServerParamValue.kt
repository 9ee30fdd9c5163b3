package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue
import util.CollectionUtils

/**
 * Representation for String value for the Report Parameter
 *
 * e.g. "value": [ "sample string"]
 */
class StringServerParamValue(stringParamValue: StringParamValue) : ServerParamValue<List<String>>(
    stringParamValue.id,
    ParamFieldModel.ParamType.TEXT,
    stringParamValue.encryptionTable,
    stringParamValue.encryptionField,
    stringParamValue.encryptionContext,
    stringParamValue.getValue()?.let { CollectionUtils.listOf(it) },
    stringParamValue.displayValue
)
