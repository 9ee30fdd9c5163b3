/*
 * Card layout data made of a list of cells ("ItemViewCells") and a list of override styles
 * ("UIElements"). It is built either by direct Gson parsing or from an untyped map through
 * toCardData.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell

import java.util.Objects

data class SGVCard(
    @SerializedName(CELLS_KEY)
    private val itemViewCells: List<Cell>? = emptyList(),

    @SerializedName(UI_ELEMENTS_KEY)
    override val overrideStyles: List<OverrideStyle> = emptyList()
) : SGVDecorationItem {

    override val cells: List<Cell>
        get() = itemViewCells ?: emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SGVCard

        // Compares the raw field, so a null list and an empty one are unequal even though cells
        // returns empty for both.
        if (itemViewCells != other.itemViewCells) return false
        if (overrideStyles != other.overrideStyles) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(itemViewCells, overrideStyles)
    }

    companion object {
        private const val CELLS_KEY = "ItemViewCells"
        private const val UI_ELEMENTS_KEY = "UIElements"

        val gson: Gson by lazy { EnvironmentManager.getInstance().getAppComponent().gson() }

        /**
         * Turns the map back into a JSON tree and parses each key into a typed list; a missing key
         * yields an empty list.
         */
        fun toCardData(map: LinkedTreeMap<*, *>): SGVCard {
            val obj = gson.toJsonTree(map).asJsonObject
            val cells = obj[CELLS_KEY]?.let { gson.fromJson<List<Cell>>(it, object : TypeToken<List<Cell>>() {}.type) } ?: emptyList()
            val templateElements = obj[UI_ELEMENTS_KEY]?.let { gson.fromJson<List<OverrideStyle>>(it, object : TypeToken<List<OverrideStyle>>() {}.type) } ?: emptyList()
            return SGVCard(cells, templateElements)
        }
    }
}
