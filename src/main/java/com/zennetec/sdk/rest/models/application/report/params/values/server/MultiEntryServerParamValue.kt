package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel

/**
 * Representation of a MultiEntry value for the Report Parameter
 *
 * e.g. "value": ["list_item", "second_item"]
 */
class MultiEntryServerParamValue(id: String, paramsList: List<*>) : ServerParamValue<List<*>>(id, ParamFieldModel.ParamType.MULTI_ENTRY, paramsList)
