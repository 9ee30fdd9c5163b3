/*
 * Legacy text form: the string is passed unchanged under TEXT, with no list wrapping or encryption
 * properties.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

internal class LegacyStringServerParamValue(stringParamValue: StringParamValue) :
    ServerParamValue<String>(
        stringParamValue.id,
        ParamFieldModel.ParamType.TEXT,
        stringParamValue.string
    )
