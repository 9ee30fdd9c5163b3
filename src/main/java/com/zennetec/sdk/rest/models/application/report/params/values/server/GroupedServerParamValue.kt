/*
 * Turns a GroupedParamValue into a ServerParamValue, passing through its id and encryption
 * properties.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

/**
 * The grouped value, a list of ParamValue, is handed over as-is without converting its members.
 * The parameter is tagged TEXT, since ParamType has no group entry used here.
 */
internal class GroupedServerParamValue(groupedParamValue: GroupedParamValue) :
    ServerParamValue<List<ParamValue<*>>>(
        groupedParamValue.id,
        ParamFieldModel.ParamType.TEXT,
        groupedParamValue.encryptionTable,
        groupedParamValue.encryptionField,
        groupedParamValue.encryptionContext,
        groupedParamValue.value
    )
