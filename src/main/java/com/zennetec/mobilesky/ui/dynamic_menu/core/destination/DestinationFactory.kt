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

    /** The application landing page a web page opens by its launcher name. */
    @JvmStatic
    fun createLauncherScreen(launcherName: String?): DestinationScreen =
        DestinationScreen.AlpDestinationScreen(launcherName)

    /** The action [functionId] (named [functionName], on [functionTable]) a web page asks to run. */
    @JvmStatic
    fun createFunctionScreen(functionName: String?, functionTable: String?, functionId: String?): DestinationScreen =
        DestinationScreen.RedirectionDestinationScreen(
            Redirection(
                type = Redirection.RedirectionType.TO_ACTION,
                id = functionId,
                title = functionName,
                destination = Redirection.Destination(actionId = functionId),
                rawRequestContext = recordContext(null, functionTable)
            )
        )

    /** The record [recordId] of [tableName], opened with the record as its context. */
    @JvmStatic
    fun createRecordScreen(tableName: String?, recordId: String?): DestinationScreen =
        DestinationScreen.RedirectionDestinationScreen(
            Redirection(
                type = Redirection.RedirectionType.TO_DOCUMENT,
                destination = Redirection.Destination(itemId = recordId),
                rawRequestContext = recordContext(recordId, tableName)
            )
        )

    /**
     * The screen (document) [screenName], opened for the record [recordId] of [tableName] when one
     * is given; a screen the app has no metadata for yet goes through a redirection to it.
     */
    @JvmStatic
    @JvmName("createScreen")
    internal fun createScreen(
        screenName: String,
        tableName: String?,
        recordId: String?,
        documentRepository: com.zennetec.mobilesky.repository.DocumentRepository,
        contextSerializer: app.network2.ContextRecordSerializer
    ): DestinationScreen {
        val context = if (recordId != null && tableName != null) contextSerializer.toJson(recordId, tableName) else null
        val metadata = documentRepository.getDocumentMetadata(screenName)
        return if (metadata != null) {
            DestinationScreen.DocumentDestinationScreen(metadata, null, context)
        } else {
            DestinationScreen.RedirectionDestinationScreen(
                Redirection(
                    type = Redirection.RedirectionType.TO_DOCUMENT,
                    destination = Redirection.Destination(documentId = screenName),
                    rawRequestContext = context?.let { com.google.gson.JsonParser.parseString(it) }
                )
            )
        }
    }

    /** The record context a redirection carries (record and table), as JSON. */
    private fun recordContext(recordId: String?, tableName: String?): com.google.gson.JsonElement =
        com.google.gson.Gson().toJsonTree(com.zennetec.sdk.rest.bodies.ContextRecord(recordId, tableName, "RECORD"))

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

/** The app screen of this type, created with no arguments. */
fun StaticDestinationScreen.Type.createDestinationScreen(): DestinationScreen =
    DestinationFactory.create(this)
