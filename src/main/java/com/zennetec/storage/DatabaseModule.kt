package com.zennetec.storage

import android.security.keystore.KeyProperties
import android.util.Base64
import io.reactivex.rxjava3.subjects.BehaviorSubject
import net.zetetic.database.DatabaseErrorHandler
import net.zetetic.database.DefaultDatabaseErrorHandler
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteCursor
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.io.File
import javax.crypto.SecretKeyFactory

/**
 * Bindings of the storage graph that are not constructor-injected: the encrypted databases' key,
 * hook and open helper factory, the file vault's directories and encoders, and the preference
 * providers built on them.
 */
class DatabaseModule {

    /** The signer's HMAC of the Firebase id is the password of every encrypted database. */
    fun provideDatabaseKey(signer: KeystoreHmacSigner): String = signer.computeSignature()

    /** Run by the hook right after the key is set on a connection. */
    fun provideCipherStatement(): String = "PRAGMA cipher_migrate;"

    /**
     * Databases written by an older SQLCipher are upgraded in place once keyed.
     */
    fun provideDatabaseHook(statement: String): SQLiteDatabaseHook = object : SQLiteDatabaseHook {
        override fun preKey(connection: SQLiteConnection) {
        }

        override fun postKey(connection: SQLiteConnection) {
            connection.executeForString(statement, arrayOf(), null)
        }
    }

    fun provideSupportOpenHelperFactory(databaseKey: String, hook: SQLiteDatabaseHook): SupportOpenHelperFactory =
        SupportOpenHelperFactory(databaseKey.toByteArray(Charsets.UTF_8), hook, false)

    /** The cipher library has to be loaded before a database opens. */
    fun provideInitializer(loader: SqlCipherLoader): Resettable = loader

    fun provideUtilityDatabase(builder: RoomDatabaseBuilder): UtilityDatabase =
        builder.build(UtilityDatabase::class.java, UTILITY_DATABASE_NAME)

    /** The vault encrypts through the utility database's SQLCipher functions. */
    fun provideEncryptor(encryptor: FileEncryptor): FileEncryptor = encryptor

    /** Reads the keys that the signer's key generator stores in the Android key store. */
    fun provideSecretKeyFactory(): SecretKeyFactory =
        SecretKeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, ANDROID_KEY_STORE)

    /** The signer's encoder; its output is no file name, so plain Base64 does. */
    fun provideDefaultEncoder(): KeystoreHmacSigner.Base64Encoder = object : KeystoreHmacSigner.Base64Encoder {
        override fun encode(byteArray: ByteArray): String = Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }

    /** The vault's encoder: its output names files and directories, so no '/' and no padding. */
    fun provideUrlSafeEncoder(): KeystoreHmacSigner.Base64Encoder = object : KeystoreHmacSigner.Base64Encoder {
        override fun encode(byteArray: ByteArray): String =
            Base64.encodeToString(byteArray, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    /** The vault's base directory below the app's files directory. */
    fun provideFileVaultDir(filesDir: File): File = File(filesDir, FILE_VAULT_DIR).apply { mkdirs() }

    /** Decrypted copies go to a directory inside the vault, which prune() leaves alone. */
    fun provideTmpDir(vaultDir: File): File = File(vaultDir, TMP_DIR).apply { mkdirs() }

    fun provideFileVault(vault: EncryptedFileVault): SecureStorage = vault

    /** The active environment that the preference provider follows. */
    fun provideActiveEnvironment(store: EnvironmentStore): BehaviorSubject<EnvironmentSelection> =
        store.environmentStatusSubject

    fun provideSecurePreferences(provider: SecurePreferenceProvider): SharedPreferenceProvider = provider

    fun provideCursorFactory(): SQLiteDatabase.CursorFactory =
        SQLiteDatabase.CursorFactory { _, driver, editTable, query -> SQLiteCursor(driver, editTable, query) }

    fun provideErrorHandler(): DatabaseErrorHandler = DefaultDatabaseErrorHandler()

    /** The local Glide database that LocalGlideDbHelper opens on first use. */
    fun provideRepositoryConfig(): RepositoryConfig = RepositoryConfig(LOCAL_GLIDE_DATABASE_NAME, LOCAL_GLIDE_DATABASE_VERSION)

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val UTILITY_DATABASE_NAME = "utility-db"
        const val FILE_VAULT_DIR = "vault"
        const val TMP_DIR = "tmp"
        const val LOCAL_GLIDE_DATABASE_NAME = "local_glide.db"
        const val LOCAL_GLIDE_DATABASE_VERSION = 1
    }
}
