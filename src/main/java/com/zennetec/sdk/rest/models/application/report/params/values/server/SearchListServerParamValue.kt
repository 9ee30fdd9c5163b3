package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel

/**
 * Representation of a SearchList value for the Report Parameter
 *
 * e.g. "value": [ {"ItemIds": ["UUID", "UUID", "UUID"]} ]
 */
class SearchListServerParamValue(id: String, items: Set<String>) : ListServerParamValue(id, items) {
    /**
     * Runs after the ListServerParamValue constructor, so the LIST type it set is replaced; both
     * fields must change together or the serialized type disagrees with paramType.
     */
    init {
        paramType = ParamFieldModel.ParamType.SEARCH_LIST
        type = paramType.value
    }
}
