package app.environments

/**
 * Sealed class representing the login flow state.
 * The states are split into two parts:
 * - states for user login decisions, e.g. CancelledFlow
 * - states used to drive UI interactions, e.g. SignInFlow
 */
sealed class LoginFlowState {
    /** Start state of login flow. */
    data class StartScreenFlow(val showLoginStatusBanner: Boolean) : LoginFlowState()

    /** Ready state when all is ready for user to click login button. */
    object ReadyFlow : LoginFlowState()

    /** Loading state when preparing for login. */
    object LoadingFlow : LoginFlowState()

    /** State when environment is ready to start user authentication flow. */
    object SignInFlow : LoginFlowState()

    /** State when environments management flow is requested (with optional validationError). */
    data class LaunchEnvironmentManagementFlow(val validationError: Throwable?=null) : LoginFlowState()

    /** Eventual state of login flow user canceled authentication or an error occurred. */
    object CancelledFlow : LoginFlowState()

    /** Eventual state of login flow that does not require UI cleanup. */
    object DismissedFlow : LoginFlowState()

    /** Eventual state of successful login flow. */
    object CompletedFlow : LoginFlowState()
}
