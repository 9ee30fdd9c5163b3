/*
 * Supplies network dependencies: a fixed CacheState.None client config, and a Retrofit RestService
 * built on the SDK environment's HTTP client. The service is null when the environment, its HTTP
 * client or its environment id is missing.
 */
package app.di3

import lanvito.api.RestService
import app.lanvito.actions.CacheState
import com.zennetec.sdk.EnvironmentManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Module which provides network related dependencies.
 */
public object NetworkModule {
    public fun provideClientConfig(): CacheState = CacheState.None

    public fun provideApiService(serviceNow: EnvironmentManager): RestService? {
        return serviceNow.environment
            ?.httpClient
            ?.let {

                    // The environment id becomes Retrofit's base URL. Because let is inline, a
                    // null id returns null from the whole method.
                    val environmentId = serviceNow.getEnvironmentId() ?: return null
                    val builder = Retrofit.Builder().baseUrl(environmentId)
                    builder
                        .client(it)
                        .addConverterFactory(GsonConverterFactory.create()).build().create(RestService::class.java)

            }
    }
}
