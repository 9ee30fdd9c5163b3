/*
 * Factory functions that build a new DispatcherProvider (an AuthProviderImpl) and a
 * MapboxOfflineStorage for the given Context on every call.
 */
package app.factory2

import android.content.Context
import com.zennetec.nowchat.utilities.async.DispatcherProvider
import app.dispatch.AuthProviderImpl
import indoor.map.MapboxOfflineStorage
import indoor.map.OfflineStorage

object CoreProvidersModule {

    fun provideDispatcherProvider() : DispatcherProvider = AuthProviderImpl()

    fun provideOfflineStorage(context: Context) : OfflineStorage = MapboxOfflineStorage(context)

}
