/*
 * Clears stored files by pruning the injected SecureStorage.
 */
package com.zennetec.storage

import javax.inject.Inject

class FileVaultCleaner @Inject constructor(private val fileVault: SecureStorage) {

  fun clearFiles() {
    fileVault.prune()
  }
}
