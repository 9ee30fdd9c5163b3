/*
 * Vault key path, content type and upload URL for one attachment.
 */
package app.offline.capabilities

import com.zennetec.sdk.rest.models.general.UrlModel

data class UploadContent(
    val fileKeyInVault: List<String>,
    val contentType: String,
    val urlModel: UrlModel
)
