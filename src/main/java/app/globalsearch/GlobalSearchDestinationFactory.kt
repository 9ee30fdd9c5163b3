/*
 * Builds a search destination screen by passing every argument unchanged to
 * GlobalSearchFragment.createSearchDestination, except the start type, which is converted between
 * enums by name.
 */
package app.globalsearch

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel
import v.SearchStartType
import javax.inject.Inject

class GlobalSearchDestinationFactory @Inject constructor() {

    fun createDestination(
        globalSearchId: String,
        globalSearchConfigModel: GlobalSearchConfigModel,
        initialQueryTerm: String?,
        voiceSearchEnabled: Boolean,
        imageRecognitionEnabled: Boolean,
        startSearchType: SearchStartType,
        shouldLaunchChat: Boolean,
        searchAppConfigOverride: String?
    ): DestinationScreen =
        GlobalSearchFragment.createSearchDestination(
            globalSearchId,
            globalSearchConfigModel,
            initialQueryTerm,
            voiceSearchEnabled,
            imageRecognitionEnabled,
            GlobalSearchFragment.SearchType.valueOf(startSearchType.name),
            shouldLaunchChat,
            searchAppConfigOverride
        )
}
