package ambcomponent

import amb2.AmbClientFactory
import amb2.AmbDependencies
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.squareup.moshi.Moshi
import com.zennetec.amb.AMBClient
import com.zennetec.amb.Logger
import javax.inject.Provider

/**
 * Creates [AmbComponent]s. The HTTP client builder and socket factory are asked of the
 * [AmbDependencies] each time a client is made, so they follow the chat's current setup.
 */
object AmbComponentCreator {

    @JvmStatic
    fun factory(): AmbComponent.Factory = ComponentFactory

    private object ComponentFactory : AmbComponent.Factory {
        override fun create(
            application: Application,
            baseUrl: String,
            ambDependencies: AmbDependencies,
            logger: Logger
        ): AmbComponent {
            val clientFactory = AmbClientFactory(
                Moshi.Builder().build(),
                Provider { ambDependencies.provideOkHttpClientBuilder() },
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
                Provider { ambDependencies.provideSocketFactory() },
                logger
            )
            return ComponentImpl(clientFactory, baseUrl, logger)
        }
    }

    /**
     * The client is made on first use and kept: every caller shares one connection.
     */
    private class ComponentImpl(
        private val clientFactory: AmbClientFactory,
        private val baseUrl: String,
        private val logger: Logger
    ) : AmbComponent {
        private val client: AMBClient by lazy { AMBClient(clientFactory.createClient(baseUrl), logger) }

        override fun ambClient(): AMBClient = client
    }
}
