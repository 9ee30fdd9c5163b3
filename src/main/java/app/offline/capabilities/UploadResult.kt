/*
 * Vault key of one uploaded attachment plus alerts its response returned.
 */
package app.offline.capabilities

import com.zennetec.sdk.rest.models.actions.AlertModel

data class UploadResult(
    val uploadedFileName: List<String>,
    val alerts: List<AlertModel>
)
