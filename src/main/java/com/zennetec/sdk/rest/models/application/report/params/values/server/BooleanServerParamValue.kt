/*
 * Turns a BooleanParamValue into a ServerParamValue of type BOOLEAN. The id and the three
 * encryption properties are passed through unchanged, and isTrue is wrapped in a one-element list,
 * so true becomes [true].
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue

internal class BooleanServerParamValue(booleanParamValue: BooleanParamValue) :
    ServerParamValue<List<Boolean>>(
        booleanParamValue.id,
        ParamFieldModel.ParamType.BOOLEAN,
        booleanParamValue.encryptionTable,
        booleanParamValue.encryptionField,
        booleanParamValue.encryptionContext,
        listOf(booleanParamValue.isTrue)
    )
