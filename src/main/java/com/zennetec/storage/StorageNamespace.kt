/*
 * Named storage areas whose toString is the namespace string, so buildPathSegments("env", "a.txt")
 * gives ["offline", "env", "a.txt"].
 */
package com.zennetec.storage

enum class StorageNamespace(val namespace: String) {
  Offline("offline"),
  Glide("glide"),
  CustomMap("customMap"),
  AlriRex("alriRex"),
  Metadata("metadata"),
  OfflineDownloadEntityRepository("offlineDownloadEntityRepository");

  override fun toString() = namespace

  companion object {
    @JvmStatic
    fun buildPathSegments(environmentUrl: String, file: String): Array<String> {
      return arrayOf(Offline.toString(), environmentUrl, file)
    }
  }
}
