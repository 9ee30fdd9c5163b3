package com.zennetec.mobilesky.ui.environments

import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.rest.responces.PreAuthResponse

/**
 * The add-instance form's progress: [Loading] while the instance is verified and stored,
 * [Success] with the stored instance and its pre-auth response, [Idle] once a failure has been
 * reported through the error state.
 */
sealed class ViewEvent {
    object Loading : ViewEvent()

    object Idle : ViewEvent()

    class Success(
        val preAuthResponse: PreAuthResponse,
        val environmentModel: EnvironmentModel,
    ) : ViewEvent()
}
