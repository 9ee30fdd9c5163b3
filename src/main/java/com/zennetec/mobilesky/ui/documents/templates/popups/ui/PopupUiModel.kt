package com.zennetec.mobilesky.ui.documents.templates.popups.ui

import com.google.gson.JsonObject
import com.zennetec.sdk.rest.models.events.EventResult
import com.zennetec.sdk.rest.models.popups.PopupItemModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import storage.PopupEntry

/**
 * A popup ready to be shown: its id, its name for analytics, the item view that lays it out and the
 * values that fill it. Two models with the same values are equal, so a popup can be found again in
 * the shown list.
 */
data class PopupUiModel(
    val id: String,
    val name: String?,
    val itemView: ItemView?,
    val context: JsonObject?,
    val url: String?,
    val isDismissible: Boolean,
) {
    companion object {

        /**
         * Builds the popup listed under [id] in [result]. The item view is looked up among the
         * result's item views by the popup's view id; without values of its own the popup takes
         * the result's context. A popup that does not say otherwise is dismissible.
         */
        @JvmStatic
        fun fromModel(model: PopupItemModel, result: EventResult, id: String): PopupUiModel {
            val itemView = model.viewId?.let { viewId -> result.itemViews?.firstOrNull { it.id == viewId } }
            return PopupUiModel(
                id = id,
                name = model.name ?: result.name,
                itemView = itemView,
                context = model.context ?: result.context,
                url = model.url,
                isDismissible = model.isDismissible ?: true,
            )
        }

        @JvmStatic
        fun fromStorage(entry: PopupEntry): PopupUiModel = PopupUiModel(
            id = entry.id,
            name = entry.name,
            itemView = entry.itemView,
            context = entry.context,
            url = entry.url,
            isDismissible = entry.isDismissible,
        )

        @JvmStatic
        fun toStorage(model: PopupUiModel): PopupEntry = PopupEntry(
            id = model.id,
            name = model.name,
            itemView = model.itemView,
            context = model.context,
            url = model.url,
            isDismissible = model.isDismissible,
        )
    }
}
