package com.zennetec.sdk.auth

import android.content.Intent
import android.os.Parcelable
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.rest.responces.PreAuthResponse
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Why the current instance is being logged out or switched. The reason travels with the logout
 * to every listener and, as a Parcelable extra, to the launch screen, which uses it to decide
 * what to clear, which banner and trace to show and which intents to replay after login.
 */
sealed class InstanceSwitchReason : Parcelable {

    /**
     * A logout: the instance's tokens are revoked and its account removed. The active instance's
     * (the user logged out) and another instance's in the background are its two kinds.
     */
    sealed class Logout : InstanceSwitchReason()

    /** Impersonation started or ended; the session's data is kept. */
    @Parcelize
    object Impersonation : InstanceSwitchReason()

    /** A non-active instance is logged out in the background. */
    @Parcelize
    object AsyncInstanceLogout : Logout()

    /** The active instance was logged out, with the reason to show to the user if there is one. */
    @Parcelize
    class ActiveInstanceLogout @JvmOverloads constructor(
        val reason: String? = null,
    ) : Logout() {
        val errorMessage: String?
            get() = reason
    }

    /**
     * The user selected an instance. A silent selection keeps the current environment (an
     * upgrade or refresh of the same instance); any other is a new instance whose data is cleared.
     * The pre-auth response, when the caller already has one, lets the next login skip a fresh
     * pre-auth call; it stays in memory and is not parcelled.
     */
    @Parcelize
    class InstanceSelected(
        val environmentModel: EnvironmentModel,
        val isSilent: Boolean,
    ) : InstanceSwitchReason() {

        @IgnoredOnParcel
        var preAuthResponse: PreAuthResponse? = null
            private set

        @JvmOverloads
        constructor(
            environmentModel: EnvironmentModel,
            preAuthResponse: PreAuthResponse?,
            isSilent: Boolean = false,
        ) : this(environmentModel, isSilent) {
            this.preAuthResponse = preAuthResponse
        }

        val isNewInstance: Boolean
            get() = !isSilent

        fun keepsEnvironment(): Boolean = isSilent

        /**
         * A selection that keeps the environment keeps the session as an impersonation switch
         * does (EnvironmentManager keeps the active environment for both), so session-wide state
         * such as analytics is not reset.
         */
        fun isImpersonating(): Boolean = keepsEnvironment()

        fun shouldClearData(): Boolean = !isSilent
    }

    /** The app is refreshed on the same environment; the intents are replayed afterwards. */
    @Parcelize
    class AppRefresh(
        val environment: EnvironmentModel,
        val intents: List<Intent>?,
    ) : InstanceSwitchReason() {
        val environmentModel: EnvironmentModel
            get() = environment

        val pendingIntents: List<Intent>?
            get() = intents
    }

    /** A push notification for another instance; its intents are replayed after login. */
    @Parcelize
    class Notification(
        val environmentModel: EnvironmentModel,
        val isBackgroundSwitch: Boolean,
        val pendingIntents: List<Intent>?,
    ) : InstanceSwitchReason() {
        val environment: EnvironmentModel
            get() = environmentModel
    }

    /**
     * A deep link to a known instance; its intents are replayed after login. The phishing
     * patterns, when there are any, are checked on the pre-login page.
     */
    @Parcelize
    open class DeepLink(
        open val instanceName: String?,
        open val url: String?,
        open val forceSsoId: String?,
        open val isForceLocalLogin: Boolean,
        open val environmentModel: EnvironmentModel?,
        open val pendingIntents: List<Intent>?,
        open val phishingPatterns: List<String>? = null,
    ) : InstanceSwitchReason() {
        val environment: EnvironmentModel?
            get() = environmentModel
    }

    /**
     * A deep link to an instance that is not stored yet: its id, name and URL only prefill the
     * add-instance form.
     */
    @Parcelize
    class PrefillInstance(
        val instanceId: String?,
        override val instanceName: String?,
        override val url: String?,
        override val forceSsoId: String?,
        override val isForceLocalLogin: Boolean,
        override val pendingIntents: List<Intent>?,
    ) : DeepLink(instanceName, url, forceSsoId, isForceLocalLogin, null, pendingIntents)

    /** The banner shown after a switch, by the access the new session has. */
    enum class BannerType {
        WELCOME_BANNER,
        WELCOME_BANNER_WITH_FULL_ACCESS,
        WELCOME_BANNER_WITH_RELEGATED_ACCESS,
        FULL_ACCESS,
        RELEGATED,
    }
}
