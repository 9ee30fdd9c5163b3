/*
 * Holds one application as Gson reads it from the server. Folders and action metadata arrive in
 * private nullable lists, which stay null when their keys are missing from the JSON. The public
 * properties read those lists through orEmpty, so callers get a list without checking for null.
 */
package com.zennetec.sdk.rest.models.application

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import com.zennetec.sdk.rest.models.general.IconModel

/**
 * An application of the instance: its folders of documents and the actions its documents use.
 */
data class ApplicationModel(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Name", alternate = ["Title"])
    val name: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Icon")
    val iconModel: IconModel? = null,
    @SerializedName("Ordinal")
    val ordinal: Int = 0,
    @SerializedName("IsOfflineSupported")
    val isOfflineSupported: Boolean = false,
    @SerializedName("Folders")
    private val folders: List<FolderModel>? = null,
    @SerializedName("ActionsMetadata")
    private val actionsMetadata: List<ActionMetadataModel>? = null,
) {
    /**
     * Empty when no folders were sent; otherwise the parsed list itself, not a copy.
     */
    val folderModels: List<FolderModel>
        get() = folders.orEmpty()

    /**
     * Same rule as folderModels, applied to the actions metadata.
     */
    val actionMetadataModels: List<ActionMetadataModel>
        get() = actionsMetadata.orEmpty()
}
