/*
 * Turns a DateParamValue into a ServerParamValue of type DATE, passing through the id and the
 * encryption properties.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue

/**
 * A null date gives an empty ArrayList, never null, so the list is either empty or holds one
 * value; a date of 1000 becomes [1000].
 */
internal class DateServerParamValue(dateParamValue: DateParamValue) :
    ServerParamValue<List<Long?>>(
        dateParamValue.id,
        ParamFieldModel.ParamType.DATE,
        dateParamValue.encryptionTable,
        dateParamValue.encryptionField,
        dateParamValue.encryptionContext,
        dateParamValue.value?.let { listOf(it) } ?: ArrayList()
    )
