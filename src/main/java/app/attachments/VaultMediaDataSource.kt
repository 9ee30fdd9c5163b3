/*
 * Serves a file from encrypted storage as a media data source, using the same path segments both
 * to open the decrypting stream and to get its size. The Factory lets the class be injected.
 */
package app.attachments

import com.zennetec.storage.SecureStorage

class VaultMediaDataSource(
    private val fileVault: SecureStorage,
    private vararg val nameSpace: String
) : ProviderMediaDataSource(
    { fileVault.open(*nameSpace) },
    { fileVault.getFileSize(*nameSpace) }
) {

    class Factory @javax.inject.Inject constructor() {
        fun create(
            fileVault: SecureStorage,
            vararg nameSpace: String
        ): VaultMediaDataSource {
            return VaultMediaDataSource(fileVault, *nameSpace)
        }
    }
}
