/*
 * Matches an environment against the injected demo environment and carries the flag for whether
 * the demo button is visible.
 */
package app.environments

import com.zennetec.sdk.auth.environments.EnvironmentModel
import javax.inject.Inject

class DemoEnvironmentHelper @Inject constructor(
    private val demoEnvironment: EnvironmentModel?,
    val isDemoButtonVisible: Boolean
) {

    fun isDemoEnvironment(environmentModel: EnvironmentModel): Boolean {
        // Both name and url must match, and a null demo environment gives false.
        return demoEnvironment?.let {
            it.name == environmentModel.name && it.url == environmentModel.url
        } ?: false
    }
}
