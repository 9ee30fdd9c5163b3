package com.zennetec.sdk.offline

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.stream.JsonReader
import com.zennetec.sdk.rest.responces.EntityStoreObject
import com.zennetec.storage.SecureStorage
import com.zennetec.storage.StorageNamespace
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

/**
 * Keeps one file per downloaded entity, named by entity id, in a single storage namespace.
 */
internal class OfflineEntityFileStore @javax.inject.Inject constructor(
    private val gson: Gson,
    private val fileVault: SecureStorage,
) : OfflineRecordMapper.EntityStore {

    fun clearAll() {

        try {
            fileVault.delete(StorageNamespace.OfflineDownloadEntityRepository.namespace)
        } catch (e: FileNotFoundException) {
            timber.log.Timber.e("Called clear when not needed")
        }
    }

    fun isEmpty(): Boolean {
        return fileVault.listFiles2(StorageNamespace.OfflineDownloadEntityRepository.namespace).size == 0
    }

    @Throws(IOException::class)
    fun writeEntities(reader: JsonReader) {
        // Reads entries until the reader has no more; each name is used as the file name and its
        // value is written to that file as JSON.
        while (reader.hasNext()) {
            val entityId = reader.nextName();
            timber.log.Timber.d("found entityId: $entityId")
            val entityFromJson = gson.fromJson(reader, EntityStoreObject::class.java)
            timber.log.Timber.d("entity type:  ${entityFromJson.type}")
            // An existing file with the same entity id is overwritten.
            val writer = fileVault.openOutputStream(StorageNamespace.OfflineDownloadEntityRepository.namespace, entityId).bufferedWriter(Charsets.UTF_8);
            gson.toJson(entityFromJson, writer)
            writer.flush()
            writer.close()
        }
    }

    @Throws(IOException::class)
    override operator fun get(key: String): JsonElement? {
        val reader = InputStreamReader(fileVault.open(
            StorageNamespace.OfflineDownloadEntityRepository.namespace,
            key
        ), StandardCharsets.UTF_8);
        val jsonReader = JsonReader(reader)
        val entityStoreObject: EntityStoreObject = gson.fromJson(jsonReader, EntityStoreObject::class.java)
        jsonReader.close()
        return entityStoreObject.value
    }
}
