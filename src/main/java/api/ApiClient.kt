package api

import com.zennetec.sdk.EnvironmentManager

/**
 * The client for the instance's API, bound to the environment it talks to
 * (di.providers2.AppModule.provideApiClient, ServiceProvider).
 */
class ApiClient(val environmentManager: EnvironmentManager)
