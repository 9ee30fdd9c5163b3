/*
 * ViewModel for the instance-picking screen: it reads stored environments from the repository and
 * publishes one-shot UI actions through a single LiveData. Deep links with an instance URL follow
 * one of three paths: the repository updates a matching stored entry, a CUSTOM entry is saved
 * while demo mode is on for another instance, or the link is kept as prefill data that
 * prefillEnvironment turns into an EnvironmentModel. Setup clears stored environments when custom
 * instances are disallowed and turns a true repository refreshing flag into a ForceLogout action.
 * The environment list is read lazily once, so bindActivity has to load environments before
 * anything first reads environments, firstEnvironment or hasSingleEnvironment.
 */
package com.zennetec.mobilesky.ui.environments

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.zennetec.mobilesky.deeplink.DeepLinkParams
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity.EnvironmentManagementType
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.auth.environments.AuthEnvironmentType
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.prelogin.PreLoginConfig
import com.zennetec.sdk.rest.responces.PreAuthResponse
import app.environments.DemoEnvironmentHelper
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.parceler.Parcel

/**
 * When isCustomInstanceAllowed is false, every new instance of this ViewModel asks the repository
 * to clear its stored environments during init.
 */
class EnvironmentManagementViewModel @Inject constructor(
    private val environmentRepository: EnvironmentRepository,
    private val serviceNow: EnvironmentManager,
    private val demoEnvironmentHelper: DemoEnvironmentHelper,
    private val isCustomInstanceAllowed: Boolean
) : ViewModel() {

    /**
     * Actions go out with postValue, so several actions posted before the main thread dispatches
     * can collapse into only the last one.
     */
    sealed class Action {
        data class ShowValidationError(val throwable: Throwable) : Action()
        data class ShowProgress(val enabled: Boolean) : Action()
        data class Login(
            val environmentModel: EnvironmentModel,
            val preAuthResponse: PreAuthResponse?,
            val shouldShowPreLoginPage: Boolean = true,
            val prefillData: PrefillData? = null
        ) : Action()

        open class SelectEnvironment(val environment: EnvironmentModel? = null) : Action()

        object Dismiss : Action()

        object ForceLogout : Action()
    }

    /**
     * Annotated for Parceler and also Serializable; instanceUrl is the only field without a
     * default, so a prefill always has a URL.
     */
    @Parcel
    data class PrefillData(
        var instanceId: String? = null,
        var instanceUrl: String,
        var instanceName: String? = null,
        var forceLocalLogin: Boolean? = null,
        var forceSsoId: String? = null
    ) : Serializable

    private val actionLiveData = MutableLiveData<Action>()
    val actions: LiveData<Action> get() = actionLiveData

    private val showDemoAccountLiveData = MutableLiveData(false)
    /**
     * True only when the posted flag is true and the helper reports the button visible; the helper
     * is read only when a new flag value arrives, so a change in the helper alone does not update
     * this.
     */
    val demoButtonVisibility = MediatorLiveData<Boolean>().apply {
        addSource(showDemoAccountLiveData) {
            postValue(it && demoEnvironmentHelper.isDemoButtonVisible)
        }
    }

    /**
     * Computed on first access and never refreshed, so later save, remove or clear calls are not
     * reflected in environments, firstEnvironment or hasSingleEnvironment.
     */
    private val environmentList = lazy { environmentRepository.allEnvironmentModels.allEnvironments }

    private fun cachedEnvironments() = environmentList.value

    var prefillData: PrefillData? = null
        private set

    /**
     * Example: demo mode on, environmentId "a", deep link URL "b" gives true; the same URL, or
     * demo mode off, gives false.
     */
    private fun isDemoModeForOtherEnvironment(instanceUrl: String) =
        serviceNow.isDemoMode && serviceNow.environmentId != instanceUrl

    init {
        resetIfCustomNotAllowed()
        observeForceLogout()
    }

    private fun observeForceLogout() {
        // The flag is reset to false before ForceLogout is posted, so the same true value does not
        // trigger a second logout.
        environmentRepository.refreshingLiveData.asFlow().onEach {
            if (it) {
                environmentRepository.setRefreshing(false)
                postAction(Action.ForceLogout)
            }
        }.launchIn(viewModelScope)
    }

    private fun resetIfCustomNotAllowed() {
        if (!isCustomInstanceAllowed) {
            environmentRepository.clearEnvironmentsAsync()
        }
    }

    private val environments: List<EnvironmentModel>
        get() = cachedEnvironments()

    /**
     * first() throws NoSuchElementException when the cached list is empty.
     */
    val firstEnvironment: EnvironmentModel
        get() = environments.first()

    val hasSingleEnvironment: Boolean
        get() = environments.size == 1

    /**
     * Brings the stored list up to date with the environments the app is configured with (its
     * bundled file and configured instance) before the screen reads it.
     */
    fun bindActivity(activity: Context) {
        environmentRepository.loadEnvironments(activity)
    }

    fun postAction(action: Action) {
        actionLiveData.postValue(action)
    }

    fun showLogin() {
        // Logs into the first cached environment with no pre-auth response; throws on an empty
        // list just like firstEnvironment.
        postAction(Action.Login(environments.first(), null))
    }

    /** True while the saved instances are shown for the user to pick one (the onboarding list). */
    val onboarding = MutableLiveData(false)

    fun setOnboarding(isOnboarding: Boolean) {
        onboarding.value = isOnboarding
    }

    /** Stores [environmentModel] as the selected instance; its other stored values are kept. */
    fun markSelected(environmentModel: EnvironmentModel) {
        environmentRepository.updateEntry(environmentModel.url, true, null)
    }

    fun removeEnvironment(environmentModel: EnvironmentModel) {
        environmentRepository.removeEnvironment(environmentModel)
    }

    fun saveEnvironment(environmentModel: EnvironmentModel) {
        with(environmentModel) {
            environmentRepository.saveEnvironment(
                id,
                name,
                url,
                type,
                minVersion,
                isForceLocalLogin,
                forceSsoId,
                emailSysId,
                isMobileHop,
                isReadWriteMode,
                hopTaskNumber
            )
        }
    }

    fun handleDeepLink(deepLink: InstanceSwitchReason.DeepLink) {
        // A null or empty URL ends handling at once, leaving prefillData as it was.
        val instanceUrl = deepLink.url?.takeIf { it.isNotEmpty() } ?: run {
            return@handleDeepLink
        }
        // Prefill is taken from the link only when none is stored yet and the link is a
        // PrefillInstance; otherwise any stored prefill is dropped and no instance id is passed
        // on. Example: two PrefillInstance links in a row clear the first prefill, and
        // handleDeepLinkCheck may then store one again with a null id.
        val instanceId = if (prefillData == null && deepLink is InstanceSwitchReason.PrefillInstance) {
            deepLink.instanceId.also {
                prefillData = PrefillData(
                    it,
                    instanceUrl,
                    deepLink.instanceName,
                    deepLink.isForceLocalLogin,
                    deepLink.forceSsoId
                )
            }
        } else {
            prefillData = null
            null
        }

        handleDeepLinkCheck(instanceUrl, instanceId, deepLink)
    }

    fun setShowDemoAccount(showDemoAccount: Boolean) {
        showDemoAccountLiveData.postValue(showDemoAccount)
    }

    /**
     * True only with exactly one environment that is not logged in and a type other than
     * AuthError, EnvironmentValidationError or LoggedOut.
     */
    fun canReloginSingleEnvironment(type: EnvironmentManagementType): Boolean {
        return when {
            !hasSingleEnvironment -> false
            environmentRepository.isEnvironmentLoggedIn(firstEnvironment.url) -> false
            (type is EnvironmentManagementType.AuthError ||
                    type is EnvironmentManagementType.EnvironmentValidationError) -> false
            type is EnvironmentManagementType.LoggedOut -> false
            else -> true
        }
    }

    /**
     * With one environment, PreLoginScreen and AuthError allow login, and LoggedOut allows it only
     * when its reason is neither a prefill nor a deep link.
     */
    fun canLoginSingleEnvironment(type: EnvironmentManagementType): Boolean = when {
        !hasSingleEnvironment -> false
        type is EnvironmentManagementType.PreLoginScreen -> true
        type is EnvironmentManagementType.LoggedOut && type.logoutReason !is InstanceSwitchReason.PrefillInstance && type.logoutReason !is InstanceSwitchReason.DeepLink -> true
        type is EnvironmentManagementType.AuthError -> true
        else -> false
    }

    fun updateEnvironment(environmentModel: EnvironmentModel) {
        environmentRepository.updateEnvironmentPairAsync(environmentModel)
    }

    fun clearEnvironments(context: Context) {
        environmentRepository.clearEnvironmentsAsync()
    }

    /**
     * Asks the repository on every read; nothing is cached.
     */
    val isNotLoggedIn: Boolean get() = !environmentRepository.isLoggedIn()

    private fun handleDeepLinkCheck(
        instanceUrl: String,
        instanceId: String?,
        deepLink: InstanceSwitchReason.DeepLink
    ) {
        // A true result means the repository matched a stored entry for this URL; prefill data set
        // earlier by handleDeepLink is left untouched.
        if (environmentRepository.updateEntry(
                instanceUrl,
                deepLink.isForceLocalLogin,
                deepLink.forceSsoId
            )
        ) {
            // The repository already switched to a known environment for this URL
        } else if (isDemoModeForOtherEnvironment(instanceUrl)) {
            // Saved as a CUSTOM entry with no minimum version, email id or hop task, and with
            // mobile hop and read-write mode off; prefillData is not changed here.
            environmentRepository.saveEnvironment(
                instanceId,
                deepLink.instanceName,
                instanceUrl,
                AuthEnvironmentType.CUSTOM,
                null,
                deepLink.isForceLocalLogin,
                deepLink.forceSsoId,
                null,
                false,
                false,
                null
            )
        } else {
            // Neither a stored match nor the demo case applies, so the link is kept for
            // prefillEnvironment to build the login form from.
            prefillData = PrefillData(
                instanceId,
                instanceUrl,
                deepLink.instanceName,
                deepLink.isForceLocalLogin,
                deepLink.forceSsoId
            )
        }
    }

    /**
     * Returns null when the link has no URL; a null forceLocalLogin is read as false.
     */
    fun environmentFromDeepLink(deepLink: DeepLinkParams): EnvironmentModel? {
        return deepLink.instanceUrl?.let { url ->
            EnvironmentModel(
                deepLink.instanceId,
                deepLink.instanceName,
                url,
                AuthEnvironmentType.CUSTOM,
                null,
                deepLink.forceLocalLogin == true,
                deepLink.forceSSOId,
                null,
                false,
                false,
                null
            )
        }
    }

    fun prefillEnvironment(): EnvironmentModel? {
        // Same mapping as environmentFromDeepLink, but from the stored prefill; null when no
        // prefill is held.
        return prefillData?.run {
            EnvironmentModel(
                instanceId,
                instanceName,
                instanceUrl,
                AuthEnvironmentType.CUSTOM,
                null,
                forceLocalLogin == true,
                forceSsoId,
                null,
                false,
                false,
                null
            )
        }
    }

    fun forgetEnvironment(environmentModel: EnvironmentModel) {
        environmentRepository.removeEnvironment(environmentModel)
    }

    /**
     * Null when the model has no URL; otherwise the config comes from the SDK pre-login manager
     * keyed by that URL.
     */
    internal fun getPreLoginConfig(environmentModel: EnvironmentModel): PreLoginConfig? =
        environmentModel.url?.let { serviceNow.preloginManager.getConfig(it) }
}
