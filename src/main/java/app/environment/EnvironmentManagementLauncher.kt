/*
 * Registers an activity-result launcher for the environment management screen and handles what
 * that screen returns. The launcher has to be created through registerLauncher. Its callback
 * passes each LaunchResult to handleActivityResult. A cancel does nothing, and an SSO launch logs
 * out with an InstanceSelected reason that carries the chosen environment and its pre-auth
 * response.
 */
package app.environment

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.InstanceSwitchReason

object EnvironmentManagementLauncher {
    
    /**
     * Register the environment management activity launcher with a callback
     */
    @JvmStatic
    fun registerLauncher(activity: AppCompatActivity): ActivityResultLauncher<EnvironmentManagementActivity.EnvironmentManagementType> {
        return activity.registerForActivityResult(
            EnvironmentManagementActivity.EnvironmentManagementContract()
        ) { activityResult: EnvironmentManagementActivity.LaunchResult ->
            handleActivityResult(activityResult)
        }
    }
    
    private fun handleActivityResult(result: EnvironmentManagementActivity.LaunchResult) {
        when (result) {
            EnvironmentManagementActivity.LaunchResult.Cancelled -> {
                // User cancelled - nothing to do
            }
            is EnvironmentManagementActivity.LaunchResult.LaunchSso -> {
                // Start a fresh login flow with the pre-auth response
                val environmentManager = EnvironmentManager.getInstance()
                // The switch is made through a logout with a reason, and the selected model and
                // response travel inside that reason.
                environmentManager.logoutWithReason(
                    InstanceSwitchReason.InstanceSelected(
                        result.environmentModel,
                        result.preAuthResponse
                    )
                )
            }
        }
    }
}
