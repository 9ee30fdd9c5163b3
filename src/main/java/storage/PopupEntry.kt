package storage

import com.google.gson.JsonObject
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * A popup as kept in [PopupsCache] until it is shown and dismissed.
 */
data class PopupEntry(
    val id: String,
    val name: String?,
    val itemView: ItemView?,
    val context: JsonObject?,
    val url: String?,
    val isDismissible: Boolean,
)
