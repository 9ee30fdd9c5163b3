package com.zennetec.sdk.storage

import com.google.gson.JsonArray
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.scripts.MobileScriptApi
import com.zennetec.sdk.scripts.MobileScriptResultCode
import com.zennetec.storage.LocalGlideDbHelper
import javax.inject.Inject

public class LocalGlideDbInitializer @Inject constructor(
    private val mobileScriptsApi: MobileScriptApi,
    private val localGlideDbHelper: LocalGlideDbHelper,
    private val environment: ServiceNowSession?,
) {

    /**
     * Populates the local Glide database with the provided data model.
     *
     * Note: The function performs the following steps sequentially:
     * 1. Checks if the environment is ready and the local Glide database is supported.
     * 2. Clears any existing data from the local Glide database.
     * 3. Creates the database structure.
     * 4. Populates the created database with record sets derived from the provided data model.
     *
     * @param dataModel The structured data model ([JsonArray]) to be used for populating
     *                 the local Glide database.
     * @throws DatabaseInitializationException.DatabaseCreationFailed if the database could not be created.
     * @throws DatabaseInitializationException.DatabasePopulationFailed if the database could not be populated.
     */
    public suspend fun populateLocalGlideDb(dataModel: JsonArray) {
        // Do not perform any operations if environment is invalid or local DB is not enabled
        if (environment?.isInitialized() != true || environment.apiVersion?.supportsLocalDb() != true) {
            // Returning silently here means an unready session or a version without local DB
            // support is not reported as a failure.
            return
        }

        // Existing local data is cleared before creation is attempted, so a failure below leaves
        // the database empty rather than holding stale records.
        localGlideDbHelper.clear()

        var result = mobileScriptsApi.createDatabase()

        // Population is never attempted when creation fails; the error messages, possibly null,
        // become the exception message joined by line breaks.
        if (result.mobileScriptResultCode != MobileScriptResultCode.Success) {
            throw DatabaseInitializationException.DatabaseCreationFailed(result.errors?.messages)
        }

        result = mobileScriptsApi.insertRecordSets2(dataModel)

        if (result.mobileScriptResultCode != MobileScriptResultCode.Success) {
            throw DatabaseInitializationException.DatabasePopulationFailed(result.errors?.messages)
        }
    }
}
