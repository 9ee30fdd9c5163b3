/*
 * Wraps a set of item ids as a LIST report parameter value. The value is stored as a one-element
 * list holding a Value, whose ids serialize under the ItemIds key.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import util.CollectionUtils

/**
 * Representation of a List value for the Report Parameter
 *
 * e.g. "value": [ {"ItemIds": ["UUID", "UUID", "UUID"]} ]
 */
open class ListServerParamValue : ServerParamValue<List<ListServerParamValue.Value>> {

    constructor(id: String, itemIds: Set<String>) : super(id, ParamFieldModel.ParamType.LIST) {
        // The value always holds exactly one element, matching the [ {"ItemIds": [...]} ] shape
        // that ServerParamValueModelizer.extractListItems reads from index 0.
        value = CollectionUtils.listOf(
            Value(itemIds)
        )
    }

    class Value(@field:SerializedName(ITEM_IDS_KEY) private val itemIds: Set<String>) {

        /**
         * Equality and hashing use the id set alone, so two Values holding the same ids in any
         * order are equal.
         */
        override fun equals(other: Any?) = if (other !is Value) {
            false
        } else other.itemIds == itemIds

        override fun hashCode(): Int {
            return itemIds.hashCode()
        }

        companion object {
            const val ITEM_IDS_KEY = "ItemIds"
        }
    }
}
