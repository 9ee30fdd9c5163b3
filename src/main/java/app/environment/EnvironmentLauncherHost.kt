package app.environment

import androidx.activity.result.ActivityResultLauncher
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity

/**
 * Defines the contract for activities that use the environment management launcher
 */
interface EnvironmentLauncherHost {
    /**
     * The activity result launcher for environment management
     */
    val environmentManagementLauncher: ActivityResultLauncher<EnvironmentManagementActivity.EnvironmentManagementType>
}
