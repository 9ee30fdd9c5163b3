/*
 * Builds inline chat cells for custom rich controls, and geolocation is the only control with its
 * own handling. The collapsed and expanded transforms first classify the item by its nested
 * richControl name. A geolocation item collapses to a map cell at its stored latitude and
 * longitude, and expands to a prompt asking for location. Any other control collapses to an empty
 * cell and expands to a server message naming its type and name. A skipped item shows its label,
 * or the geolocation prompt if there is no label, plus a skip reply when response data exists.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.utilities.getNestedValue
import com.google.android.gms.maps.model.LatLng
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.CustomControlType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.EmptyViewModel
import com.zennetec.nowchat.ui.models.GeoMapViewModel
import com.zennetec.nowchat.ui.models.GeolocationCustomViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import javax.inject.Inject

class CustomTransformer @Inject constructor(private val resources: Resources) : InputItemTransformer(resources) {

    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

    /**
     * Compares the richControl name with GeoLocationControl's name. Any other or missing name
     * becomes Unknown, carrying uiType and the name, with fixed fallback text when either is
     * absent. Example: a name of "foo" with no uiType gives Unknown("(null)", "foo").
     */
    private fun extractCustomControlNameFromConversation(conversationItem: ConversationItem): CustomControlType {
        val controlName = conversationItem.data?.getNestedValue("richControl", "name") as? String

        return if (controlName == CustomControlType.GeoLocationControl.name) {
            CustomControlType.GeoLocationControl
        } else {
            val uiType = conversationItem.data?.getNestedValue("richControl", "uiType") as? String ?: "(null)"
            CustomControlType.Unknown(uiType, controlName ?: "Unable to find control name")
        }
    }

    override fun transformCollapsed(conversationItem: ConversationItem,
                                    label: String?,
                                    response: String?,
                                    syncStatus: ViewModelPresentationState.Collapsed.SyncStatus): List<InlineViewModel> {
        val cells = mutableListOf<InlineViewModel>()

        when (extractCustomControlNameFromConversation(conversationItem)) {
            CustomControlType.GeoLocationControl -> {
                // When the item has no data, nothing is added and the collapsed result is an empty
                // list. The other paths each add one cell.
                conversationItem.data?.let { data ->
                    val latitude = data.getNestedValue("richControl", "value", "latitude") as? Double
                    val longitude = data.getNestedValue("richControl", "value", "longitude") as? Double

                    if (latitude != null && longitude != null) {
                        val latLng = LatLng(latitude, longitude)
                        NowChatLog.d("Geo Map values: Lat ${latLng.latitude}, Long: ${latLng.longitude}")

                        cells.add(GeoMapViewModel(InlineViewModel.Id(conversationItem.messageId),
                                conversationItem.name,
                                conversationItem.avatarUrl,
                                latLng,
                                resources.getString(R.string.showing_map_display)
                        ))
                    } else {
                        // The empty cell stands in for the map when either coordinate is missing.
                        cells.add(EmptyViewModel(conversationItem.messageId))
                    }
                }
            }
            else -> {
                // No map to show for other controls
                cells.add(EmptyViewModel(conversationItem.messageId))
            }
        }

        return cells
    }

    override fun transformExpanded(conversationItem: ConversationItem, label: String?): List<InlineViewModel> {
        val cells = mutableListOf<InlineViewModel>()

        val type = extractCustomControlNameFromConversation(conversationItem)

        // The when is returned directly. The geolocation branch returns the mutable list, while
        // the unknown branch returns a new single-item list.
        return when (type) {
            CustomControlType.GeoLocationControl -> {
                cells.add(GeolocationCustomViewModel(InlineViewModel.Id(conversationItem.messageId),
                        conversationItem.name,
                        conversationItem.avatarUrl,
                        resources.getString(R.string.prompting_geolocation)))
                cells
            }
            is CustomControlType.Unknown -> {
                // The "unknown" suffix gives this placeholder an id distinct from the plain
                // message id.
                listOf(ServerMessageViewModel(InlineViewModel.Id(conversationItem.messageId, "unknown"),
                        "Unsupported control of type ${type.type} with name ${type.name}",
                        conversationItem.name, conversationItem.avatarUrl))
            }
        }
    }

    override fun transformSkipped(conversationItem: ConversationItem,
                                  label: String?,
                                  syncStatus: ViewModelPresentationState.Collapsed.SyncStatus): List<InlineViewModel> {
        val cells = mutableListOf<InlineViewModel>()

        // This method does not classify the control, so a missing label falls back to the
        // geolocation prompt whatever the control type is.
        cells.add(ServerMessageViewModel(InlineViewModel.Id(conversationItem.messageId),
                label ?: resources.getString(R.string.prompting_geolocation),
                conversationItem.name,
                conversationItem.avatarUrl))
        // As in the other transformers, the skip reply appears only when response data is present.
        if (conversationItem.responseData != null) {
            cells.add(ClientMessageViewModel(InlineViewModel.Id(conversationItem.messageId),
                    skipThisQuestionMessage,
                    syncStatus))
        }
        return cells
    }

}
