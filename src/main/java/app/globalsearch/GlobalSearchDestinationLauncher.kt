/*
 * Builds the destination screen for a global search id. launch takes the passed config or fetches
 * one, returning null when neither exists. It decides from the launch context whether chat opens
 * and reads the channel's searchAppConfigId from server properties. It then hands everything to
 * the destination factory, with the search type defaulting to TEXT.
 */
package app.globalsearch

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.properties.ChatChannelConfiguration
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel
import javax.inject.Inject
import javax.inject.Provider
import v.SearchStartType

class GlobalSearchDestinationLauncher @Inject constructor(
	private val globalSearchConfigRepo: GlobalSearchConfigRepository,
	private val serverPropertiesRepoProvider: Provider<ServerPropertiesStore>,
	private val globalSearchDestinationScreenFactory: GlobalSearchDestinationFactory
) {
	fun launch(
		globalSearchId: String,
		launchContext: LaunchContext,
		globalSearchConfigModel: GlobalSearchConfigModel? = null,
		searchTerm: String? = null,
		voiceSearchEnabled: Boolean = false,
		imageRecognitionEnabled: Boolean = false,
		searchType: SearchStartType? = null
	): DestinationScreen? {
		val config = globalSearchConfigModel ?: globalSearchConfigRepo.getConfig(globalSearchId) ?: return null

		val openChat = when (launchContext) {
			// Cabrillo and Alp ask server properties whether chat is enabled for this id, treating
			// a null answer as false; Chat never opens chat.
			LaunchContext.Cabrillo, LaunchContext.Alp -> serverPropertiesRepoProvider.get()?.isChatChannelEnabled(globalSearchId) ?: false
			LaunchContext.Chat -> false
		}
		val channelConfiguration: ChatChannelConfiguration? = serverPropertiesRepoProvider.get().findChannelConfiguration(globalSearchId)
		// Stays null when no channel configuration exists for this id.
		val uuidString: String? = channelConfiguration?.searchAppConfigId
		return globalSearchDestinationScreenFactory.createDestination(globalSearchId, config, searchTerm, voiceSearchEnabled, imageRecognitionEnabled, searchType ?: SearchStartType.TEXT, openChat, uuidString)
	}

	enum class LaunchContext {
		Cabrillo,
		Chat,
		Alp
	}
}
