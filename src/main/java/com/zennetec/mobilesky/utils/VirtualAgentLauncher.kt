package com.zennetec.mobilesky.utils

import android.content.Context
import com.zennetec.sdk.VirtualAgentManager
import com.zennetec.sdk.properties.ServerPropertiesStore
import javax.inject.Inject
import javax.inject.Provider
/**
 * Launches virtual-agent chat/search and supplies the correct context/channel IDs.
 */
class VirtualAgentLauncher @Inject constructor(
    /** SDK facade used to actually open chat or search flows. */
    private val virtualAgentManager: VirtualAgentManager,
    /** Repo for reading server-driven properties such as chat channel configurations. */
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesStore?>
) {
    /**
     * Launches a chat from a chat button action.
     * @param context The Android context
     * @param buttonId The chat button ID
     */
    fun launchChatFromButton(context: Context, buttonId: String?) {
        // Try to find channel configuration to get the correct search ID
        val serverProperties = serverPropertiesRepoProvider.get()
        // A null provider result or an unknown button id leaves the global search id null, and the
        // chat still starts.
        val channelConfig = serverProperties?.findChannelConfiguration(buttonId)
        val finalGlobalSearchId = channelConfig?.globalSearchId
        virtualAgentManager.startSearchChat(
            context,
            "chat_button",
            buttonId,
            finalGlobalSearchId
        )
    }

    /**
     * Launches a search chat for the search widget with page context.
     * @param context The Android context
     * @param searchTerm The search query/text
     * @param serverSearchType The search type from server
     * @param originatingGlobalSearchId The global search ID / channel ID
     */
    fun launchSearchWidget(
        context: Context,
        searchTerm: String,
        serverSearchType: String?,
        originatingGlobalSearchId: String?
    ) {
        val contextMap = mapOf(
            "search_text" to searchTerm,
            "search_type" to (serverSearchType ?: "")
        )
        // Try to find channel configuration to get the support channel ID
        val serverProperties = serverPropertiesRepoProvider.get()
        // The originating id doubles as the lookup key for the channel configuration.
        val channelConfig = serverProperties?.findChannelConfiguration(originatingGlobalSearchId)
        val finalSupportChannelId = if (channelConfig != null) {
            // When a configuration is found, its search id is used even if it is null; the
            // originating id is used only when no configuration exists.
            channelConfig.globalSearchId
        } else {
            originatingGlobalSearchId
        }
        // The context map must be set before the chat starts so it goes with this session; a null
        // search type is sent as an empty string.
        virtualAgentManager.setContextMap(contextMap)
        virtualAgentManager.startSearchChat(
            context,
            "search_widget",
            originatingGlobalSearchId,
            finalSupportChannelId
            )
    }

    /**
     * Starts a chat without channel configuration (fallback).
     * @param context The Android context
     * @param buttonId The button ID
     */
    fun startChatWithoutConfig(context: Context, buttonId: String?) {
        // This path never consults server properties, so no search or channel id is resolved.
        virtualAgentManager.startChat(context, "chat_button", buttonId)
    }
}
