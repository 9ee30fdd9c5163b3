package app.environment

import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.rest.responces.PreAuthResponse

/**
 * Complete response containing [PreAuthResponse] and environment model data.
 */
data class SaveEnvironmentResult(
    val preAuthResponse: PreAuthResponse,
    val environmentModel: EnvironmentModel
)
