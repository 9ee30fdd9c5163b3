/*
 * Reuses the legacy list conversion of ItemIds and relabels the parameter as SEARCH_LIST.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue

internal class LegacySearchListServerParamValue(listParamValue: ListParamValue) :
    LegacyListServerParamValue(listParamValue) {
    init {
        // Runs after the parent's init, replacing the LIST type. type is set from paramType.value
        // so that both fields stay in step.
        paramType = ParamFieldModel.ParamType.SEARCH_LIST
        type = paramType.value
    }
}
