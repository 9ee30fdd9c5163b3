/*
 * Exposes the SDK environment's local database helper as the storage dependency.
 */
package app.di3

import com.zennetec.sdk.EnvironmentManager
import com.zennetec.storage.LocalGlideDbHelper

class StorageProvider {
    fun provideStorage(serviceNow: EnvironmentManager): LocalGlideDbHelper {
        return serviceNow.localDatabase
    }
}
