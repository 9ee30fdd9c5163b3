/*
 * Legacy boolean form: isTrue is passed bare, with no list wrapping and no encryption properties,
 * under BOOLEAN.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue

internal class LegacyBooleanServerParamValue(booleanParamValue: BooleanParamValue) :
    ServerParamValue<Boolean>(
        booleanParamValue.id,
        ParamFieldModel.ParamType.BOOLEAN,
        booleanParamValue.isTrue
    )
