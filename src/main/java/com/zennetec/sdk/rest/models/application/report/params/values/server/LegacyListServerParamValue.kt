/*
 * Builds a legacy LIST parameter whose value is an object holding the paramId of every selected
 * item.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue
import com.google.gson.annotations.SerializedName

/**
 * Declared open so the search-list form can reuse this conversion.
 */
internal open class LegacyListServerParamValue(listParamValue: ListParamValue) :
    ServerParamValue<LegacyListServerParamValue.Value>(
        listParamValue.id,
        ParamFieldModel.ParamType.LIST
    ) {
    init {
        val ids = ArrayList<String>()
        // Order is kept: items with paramIds "a" then "b" give ItemIds ["a", "b"].
        for (i in listParamValue.value) {
            ids.add(i.paramId)
        }
        value = Value(ids)
    }

    /**
     * Inner, not nested, so each Value is tied to an instance of the enclosing class.
     */
    internal inner class Value(@field:SerializedName("ItemIds") private val itemIds: List<String>)
}
