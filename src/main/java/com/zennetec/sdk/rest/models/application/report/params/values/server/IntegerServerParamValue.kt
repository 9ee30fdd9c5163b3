/*
 * Turns an IntegerParamValue into a ServerParamValue of type NUMERIC, passing through the id and
 * the encryption properties.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue

/**
 * A non-null value is widened with toLong and wrapped, so 42 becomes [42L]. A null value gives
 * null rather than an empty list.
 */
internal class IntegerServerParamValue(integerParamValue: IntegerParamValue) :
    ServerParamValue<List<Long?>>(
        integerParamValue.id,
        ParamFieldModel.ParamType.NUMERIC,
        integerParamValue.encryptionTable,
        integerParamValue.encryptionField,
        integerParamValue.encryptionContext,
        integerParamValue.value?.let { listOf(it.toLong()) }
    )
