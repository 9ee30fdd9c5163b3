package com.zennetec.storage

import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import app.logging.AppLogger
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * @param activeEnvironmentStatusObservable used to get current selected environment
 */
class SecurePreferenceProvider @javax.inject.Inject constructor(
    private val baseRoomBuilder: RoomDatabaseBuilder,
    activeEnvironmentStatusObservable: BehaviorSubject<EnvironmentSelection>,
    private val crashLogger: AppLogger,
) : SharedPreferenceProvider, PreferenceMigrator.PreferenceProvider {
    /**
     * Keyed by database file name; reached only through the synchronized openDatabase.
     */
    private val databases = mutableMapOf<String, PreferenceDatabase>()
    private val migrator = PreferenceMigrator(this)
    private var environmentState: EnvironmentSelection = EnvironmentSelection.Unselected
    /**
     * Empty while no environment is selected; getDatabaseDao throws in that state.
     */
    private var fileName = ""

    init {
        // Each emission changes which database later calls without a URL open.
        activeEnvironmentStatusObservable.subscribe(
            { status ->
                environmentState = status
                fileName = getFileNameFor(environmentState)
                Timber.tag(LOG_TAG).d("Status $environmentState, PreferenceFileName: $fileName")
            },
            ErrorLoggingConsumer
        )
    }

    /**
     * Preferences stored in the default, non-environment database.
     */
    override fun getSharedPreferences(name: String): SharedPreferences = createPreferences(getDefaultDao(), name)

    override fun getDaoForUrl(environmentUrl: String?): PreferenceDao = getDatabaseDao(environmentUrl)


    override fun getEnvironmentState(): EnvironmentSelection = environmentState

    /**
     * To retrieve [PreferenceDao] for selected environment, Observable which emits active environment must be subscribed before
     * this method is called, otherwise [UndefinedEnvironmentException] exception will be thrown
     * @throws UndefinedEnvironmentException If active environment not found
     */
    private fun getDatabaseDao(environmentUrl: String?): PreferenceDao =
        (environmentUrl?.let {
            // An empty URL falls back to the selected environment, as null does.
            if (it.isNotEmpty()) {
                encodeFileName(it)
            } else {
                fileName
            }
        } ?: fileName).let {
            if (it.isEmpty()) {
                throw UndefinedEnvironmentException("Null or empty environment")
            }
            openDatabase(it).preferenceDao()
        }

    @WorkerThread
    override fun getSharedPreferencesOrThrow(name: String): SharedPreferences {
        // Each call moves leftover default entries for this name into the selected environment's
        // database before returning it.
        return migrator.migrate(name, null)
    }

    override fun getSharedPreferencesForEnvironment(name: String, environmentUrl: String): SharedPreferences {
        return migrator.migrate(name, environmentUrl)
    }

    /**
     * Returns file name for given [environment]. While generating the name it appends "_sharedPrefs" to the encoded url.
     */
    private fun getFileNameFor(environment: EnvironmentSelection): String = when (environment) {
        is EnvironmentSelection.SelectedEnvironment -> {
            // A blank URL is logged to the crash logger and thrown from the subscriber, where
            // ErrorLoggingConsumer receives it.
            if (environment.url.isBlank()) {
                "Undefined name for environment name: ${environment.environmentName} url: ${environment.url}".let {
                    throw UndefinedEnvironmentException(it).also { logException(it) }
                }
            }
            encodeFileName(environment.url)
        }
        is EnvironmentSelection.Unselected -> ""
    }

    /**
     * URL-encoding turns the URL into a single file name, then the postfix is added.
     */
    private fun encodeFileName(fileName: String) =
        "${URLEncoder.encode(fileName, Charset.defaultCharset().toString())}$FILE_NAMESPACE_POSTFIX"

    /**
     * Returns the open [PreferenceDatabase] for given [nameSpace], creating it if it is missing or closed
     * @param nameSpace `PreferenceDatabase` will be created for this nameSpace
     * @return [PreferenceDatabase] for given [nameSpace]
     */
    @Synchronized
    private fun openDatabase(nameSpace: String): PreferenceDatabase =
        databases[nameSpace]?.let {
            // A closed database is dropped and rebuilt, so callers never get a closed instance.
            if (it.isOpen) {
                it
            } else {
                Timber.d("Removing existing PreferenceDatabase $nameSpace because it is closed")
                databases.remove(nameSpace)
                null
            }
        } ?: run {
            Timber.d("Creating database $nameSpace")
            // The new database is cached, so later calls with the same name share it.
            baseRoomBuilder.build(
                PreferenceDatabase::class.java,
                nameSpace
            ).also { databases[nameSpace] = it }
        }

    private fun logException(exception: Exception) {
        crashLogger.recordException(exception)
        // An exception without a message is logged as an empty string.
        crashLogger.log(exception.message ?: "")
    }

    private companion object {
        private const val LOG_TAG = "SecurePreferenceProvider"
        /**
         * The default database file has no encoded URL prefix, so it stays apart from environment
         * files.
         */
        private const val DEFAULT_FILE_NAME = "sharedPrefs"
        private const val FILE_NAMESPACE_POSTFIX = "_sharedPrefs"
    }

    /**
     * Shared preferences creation for a given DAO.
     *
     * @param preferenceDao The Room DAO for shared preferences
     * @param nameSpace Used for storing associations with unique name
     * @return Shared preference instance for [preferenceDao] and [nameSpace]
     */
    override fun createPreferences(preferenceDao: PreferenceDao, nameSpace: String): SharedPreferences =
        DaoSharedPreferences(preferenceDao, nameSpace)

    /**
     * Basic, non-environment-specific preference database
     */
    override fun getDefaultDao(): PreferenceDao = openDatabase(DEFAULT_FILE_NAME).preferenceDao()
}
