package com.zennetec.mobilesky.ui.dynamic_menu.core.destination

import android.os.Bundle
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen.StaticDestinationScreen
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.DestinationDocumentModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel
import com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel
import com.zennetec.sdk.rest.models.dynamic_menu.TabType
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.responces.UniversalLinkDocumentResponse

/** Builds the [DestinationScreen]s that fragment stacks navigate to. */
object DestinationFactory {

    /** One of the app's own screens of [type], created with [args]. */
    @JvmStatic
    @JvmOverloads
    fun create(type: StaticDestinationScreen.Type, args: Bundle? = null): DestinationScreen =
        StaticDestinationScreen(type, args)

    /** The screen a tab opens: its ALP, its redirection, or the app screen of a static tab. */
    @JvmStatic
    fun createTabDestination(tab: TabModel): DestinationScreen = when (tab) {
        is AlpTabModel -> DestinationScreen.AlpDestinationScreen(tab.alp?.id ?: tab.id, tab.alp, tab.title)
        is ScreenTabModel -> DestinationScreen.RedirectionDestinationScreen(
            tab.redirection, offlineSupported = tab.isOfflineSupported
        )
        else -> create(
            when (tab.type) {
                TabType.FAVORITES -> StaticDestinationScreen.Type.FAVORITES
                TabType.NOTIFICATIONS -> StaticDestinationScreen.Type.NOTIFICATIONS
                TabType.SETTINGS -> StaticDestinationScreen.Type.SETTINGS
                else -> StaticDestinationScreen.Type.APPLICATIONS
            }
        )
    }

    /** A screen reached through [redirection], loaded with [params] and [parameterData]. */
    @JvmStatic
    @JvmOverloads
    fun fromRedirection(
        redirection: Redirection?,
        params: List<ParamValue<*>>?,
        parameterData: ParameterData? = null,
        documentId: String? = null,
        offlineCacheKey: String? = null
    ): DestinationScreen = DestinationScreen.RedirectionDestinationScreen(
        redirection, params, parameterData, documentId, offlineCacheKey
    )

    /** A document opened from its [documentMetadata] with the parameter [values]. */
    @JvmStatic
    fun forDocument(documentMetadata: DocumentMetadata, values: List<ParamValue<*>>?): DestinationScreen =
        DestinationScreen.DocumentDestinationScreen(documentMetadata, values)

    /** A document returned by the server ([documentModel]) for which metadata is known locally. */
    @JvmStatic
    fun documentScreen(
        documentMetadata: DocumentMetadata,
        documentModel: DestinationDocumentModel,
        documentIdField: String?
    ): DestinationScreen = DestinationScreen.DocumentDestinationScreen(
        documentMetadata, null, documentModel.getRequestContext(), documentIdField
    )

    /** The screen the launch button [actionButtonModel] opens. */
    @JvmStatic
    fun createActionScreen(actionButtonModel: ActionButtonModel): DestinationScreen =
        DestinationScreen.ActionButtonDestinationScreen(actionButtonModel)

    /** A favorite's document, opened from its [metadata] with the document context the favorite saved. */
    @JvmStatic
    fun favoriteDetail(metadata: DocumentMetadata, favorite: FavoriteModel): DestinationScreen =
        DestinationScreen.DocumentDestinationScreen(
            metadata, null, favorite.favoriteContext?.documentContext?.toString()
        )

    /**
     * The document a universal link resolved to; the resolver has cached it (with its context)
     * under its id, which the screen opens.
     */
    @JvmStatic
    fun createUniversalLinkScreen(response: UniversalLinkDocumentResponse): DestinationScreen =
        DestinationScreen.RedirectionDestinationScreen(null, documentId = response.fullDocumentNetworkModel?.id)
}
