package ambcomponent

import amb2.AmbDependencies
import android.app.Application
import com.zennetec.amb.AMBClient
import com.zennetec.amb.Logger

/**
 * The AMB side of the chat: one [AMBClient] for the instance at the base URL it was created for.
 */
interface AmbComponent {

    fun ambClient(): AMBClient

    interface Factory {
        fun create(
            application: Application,
            baseUrl: String,
            ambDependencies: AmbDependencies,
            logger: Logger
        ): AmbComponent
    }
}
