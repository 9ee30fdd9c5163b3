package com.zennetec.sdk.rest.models.dynamic_menu

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.properties.ServerProperties
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.rest.models.theme.ThemesData
import com.zennetec.sdk.rest.models.theme.ThemesVariableMap
import org.parceler.Parcel

/**
 * What the server sends when the client starts or refreshes: the tab bar, the signed-in user, the
 * instance's properties, the metadata of actions and documents, the script library, and the
 * results of the events the request carried. Parceler handles it through its wrapper, which sets
 * the fields reflectively by their names.
 */
@Parcel
class UserClientModel {

    @SerializedName("TabBar")
    var tabBarModel: TabBarModel? = null

    @SerializedName("User")
    var user: UserModel? = null

    @SerializedName("SystemProperties")
    var systemProperties: ServerProperties? = null

    @SerializedName("Metadata")
    var metadataModel: JsonElement? = null

    @SerializedName("ActionsMetadata")
    var actionsMetadata: List<ActionMetadataModel>? = null

    @SerializedName("DocumentsMetadata")
    var documentsMetadata: List<DocumentMetadata>? = null

    @SerializedName("ScriptsLibrary")
    var scriptsLibrary: ScriptsLibrary? = null

    @SerializedName("EventResults")
    var eventResults: JsonElement? = null

    /** The base of attachment URLs in the V2 API, when the server gives one. */
    @SerializedName("AttachmentURLV2")
    var attachmentUrlV2: String? = null

    /** The instance's themes with their variants, from instances that support variants. */
    @SerializedName("ThemesData")
    var themesData: List<ThemesData>? = null

    /** The themes' variables alone, from instances without variants. */
    @SerializedName("Themes")
    var themes: List<ThemesVariableMap>? = null

    /**
     * The V2 form of an attachment URL: the attachment's id, the last path segment of [url], on
     * the V2 base. Without a V2 base, or without an id, [url] is returned as it is.
     */
    fun getAttachmentURLV2(url: String?): String? {
        val base = attachmentUrlV2?.takeUnless { it.isBlank() } ?: return url
        val id = url?.substringBefore('?')?.trimEnd('/')?.substringAfterLast('/')
            ?.takeUnless { it.isBlank() } ?: return url
        return "${base.trimEnd('/')}/$id"
    }
}
