/*
 * Exposes six entry points into the storage graph, plus a Builder whose setters hand in the
 * outside inputs before build(). Each setter returns the Builder so calls can chain.
 */
package com.zennetec.storage

import android.content.Context
import app.logging.AppLogger
import java.io.File
import location.LocationComponent

/**
 * The storage graph: encrypted files and preferences, the keystore signer and the databases.
 */
interface StorageComponentApi {
    fun roomDatabaseBuilder(): RoomDatabaseBuilder
    fun keystoreHmacSigner(): KeystoreHmacSigner
    fun secureStorage(): SecureStorage
    fun localGlideDbHelper(): LocalGlideDbHelper
    fun sharedPreferenceProvider(): SharedPreferenceProvider
    fun environmentStore(): EnvironmentStore

    interface Builder {
        fun databaseName(databaseName: String): Builder
        fun context(context: Context): Builder
        /**
         * Despite its name, keyProvider takes an AppLogger, the type the signer and
         * RoomDatabaseBuilder receive as their crash logger.
         */
        fun keyProvider(keyProvider: AppLogger): Builder
        fun databaseFile(databaseFile: File): Builder
        fun configModule(configModule: LocationComponent): Builder
        fun build(): StorageComponentApi
    }
}
