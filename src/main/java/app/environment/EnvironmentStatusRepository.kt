package app.environment

import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.auth.AccountSessionStore
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.mock.MockConfig
import com.zennetec.sdk.rest.models.general.UserDisplayName
import logging.Logger
import kotlinx.coroutines.rx3.await
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import java.net.HttpURLConnection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

class EnvironmentStatusRepository @Inject constructor(
    private val accountManagerFacade: AccountSessionStore,
    private val serviceNow: EnvironmentManager,
    private val instanceSwitchRepository: MultiInstanceSwitchManager,
    private val environmentRepository: EnvironmentRepository,
    private val pushAppName: String,
    private val firebaseTokenProviderSingle: Single<String>
) {
    private val cachedStatuses = mutableMapOf<String, EnvironmentState>()

    private val statusFlow: MutableStateFlow<List<EnvironmentState>> = MutableStateFlow(emptyList())

    /**
     * Replaces the flow's value with the given list directly; cachedStatuses is left unchanged, so
     * the next emitStatus republishes from the map and drops entries that exist only in this list.
     */
    suspend fun setCachedEnvironmentStatues(list: List<EnvironmentState>) {
        withContext(Dispatchers.IO) {
            statusFlow.emit(list)
        }
    }

    /**
     * Returns the list of environments to show in the switcher:
     * the custom environments followed by the predefined ones.
     *
     * @return List of available [EnvironmentModel]s for login / switching
     */
    private fun getEnvironmentList(): List<EnvironmentModel> {
         val envList = environmentRepository.getAllEnvironmentModels()

        // Custom environments come before predefined ones; this order carries through to the
        // NotLoggedIn emissions and the accessible list.
        return envList.inactiveEnvironments + envList.activeEnvironments
    }

    /**
     * Fetches the current status of all available environments.
     *
     * Environments without an active session are emitted as not logged in.
     * For environments with an active session, fetches user and notification count.
     *
     * @param fetchNotifications If true, fetches user and notification count for all logged-in environments
     */
    suspend fun fetchStatuses(
        fetchNotifications: Boolean = true
    ) {
        withContext(Dispatchers.IO) {
            // Environments without a session are emitted as NotLoggedIn first, before any network
            // work, so they appear even when fetchNotifications is false.
            val accessible = getAccessibleEnvironments()
            (getEnvironmentList() - accessible.toSet()).forEach { model ->
                emitStatus(EnvironmentState.NotLoggedIn(model))
            }

            // With fetchNotifications false, logged-in environments get no new emission here and
            // keep whatever state is already cached.
            if (!fetchNotifications) return@withContext

            // Each accessible environment is handled in its own child coroutine; withContext
            // returns only after all of them finish, and they may emit in any order.
            accessible.map { model ->
                launch {
                    val currentEnvironment = serviceNow.getEnvironment()
                    val isCurrent = currentEnvironment != null &&
                            currentEnvironment.url == model.url

                    val environment = if (isCurrent) {
                        serviceNow.getEnvironment()
                    } else {
                        // Non-current environments get a separate session built from the model; a
                        // null result means no session could be resolved and is handled below.
                        serviceNow.createEnvironment(model, false, false, false)
                    }

                    // No session could be resolved for this environment
                    if (environment == null) {
                        emitStatus(EnvironmentState.NotLoggedIn(model))
                        return@launch
                    }

                    // A failed user lookup is logged and leaves the user null; the environment is
                    // still shown as LoggedIn.
                    var user: UserDisplayName? = try {
                        fetchUser(environment)
                    } catch (e: Exception) {
                        Logger.e(e, "Error fetching user for instance switch")
                        null
                    }

                    // A cached LoggedIn count is carried into the loading state so the badge keeps
                    // its last value instead of blanking while the new count is fetched.
                    val currentNotificationCount = when (val cachedState = cachedStatuses[model.url]) {
                        is EnvironmentState.LoggedIn -> cachedState.notificationCount
                        else -> null
                    }

                    // This intermediate emission marks the count as loading so the UI can show
                    // progress while the count request runs.
                    emitStatus(
                        EnvironmentState.LoggedIn(
                            environmentModel = model,
                            loggedInUser = user,
                            notificationCount = currentNotificationCount,
                            notificationAPICallInProgress = true,
                            isActiveEnvironment = isCurrent
                        )
                    )

                    // When this flag is set the count is published as 0 without a network call,
                    // and the later checks on the result and session are skipped.
                    if (environment.isNotificationSupported){
                        emitStatus(
                            EnvironmentState.LoggedIn(
                                environmentModel = model,
                                loggedInUser = user,
                                notificationCount = 0,
                                notificationAPICallInProgress = false,
                                isActiveEnvironment = isCurrent
                            )
                        )
                        return@launch
                    }

                    // Environment has an active session — fetch notification count
                    val result = fetchNotificationCount(environment)
                    // A null result means fetchNotificationCount hit an error other than an HTTP
                    // or cancellation error; the environment is shown as not logged in.
                    if (result == null) {
                        emitStatus(EnvironmentState.NotLoggedIn(model))
                        return@launch
                    }

                    // A 401 from the count request means the session was rejected, so the
                    // environment is downgraded to NotLoggedIn.
                    if (result.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED ) {
                        emitStatus(EnvironmentState.NotLoggedIn(model))
                        return@launch
                    }

                    // The session is no longer valid on this environment
                    if (!isLoggedIn(model.url.orEmpty())){
                        emitStatus(EnvironmentState.NotLoggedIn(model))
                        return@launch
                    }

                    emitStatus(
                        EnvironmentState.LoggedIn(
                            environmentModel = model,
                            loggedInUser = user,
                            notificationCount = result.notificationCount,
                            notificationAPICallInProgress = false,
                            isActiveEnvironment = isCurrent
                        )
                    )
                }
            }
        }
    }

    /**
     * Derives the model for the currently active environment from [ServiceNowClient].
     *
     * @return The [EnvironmentModel] that is currently active in memory, or null if no environment
     *   is initialised or the active URL is not found in the current environment list.
     */
    fun findCurrentEnvironment(): EnvironmentModel? {
        val currentUrl = serviceNow.getEnvironment()?.url ?: return null
        // Returns null when the active URL is not among the listed environments, even if a session
        // is active.
        return getEnvironmentList().find { it.url == currentUrl }
    }


    /**
     * Returns environments that have an active session.
     *
     * @return List of [EnvironmentModel]s that are currently logged in
     */
    fun getAccessibleEnvironments() = getEnvironmentList().filter { isLoggedIn(it.url.orEmpty()) }

    /**
     * Returns the [EnvironmentModel] whose hashed instance ID matches the given value.
     *
     * @param hashedInstanceId Hashed instance ID of the environment
     * @return Matching [EnvironmentModel], or null if no registered environment matches
     */
    fun findEnvironmentByHash(hashedInstanceId: String): EnvironmentModel? {
        return environmentRepository.getEnvironmentByHash(hashedInstanceId)
    }

    /**
     * Returns a flow of environment statuses.
     */
    fun getStatuses(): StateFlow<List<EnvironmentState>> = statusFlow

    /**
     * Checks whether the multi-instance feature is enabled.
     *
     * @return true if multi-instance feature is enabled, false otherwise
     */
    fun isFeatureEnabled(): Boolean {
        return instanceSwitchRepository.syncMultiInstanceEnabled()
    }

    /**
     * Checks whether an environment is served as a multi-user environment: the multi-instance
     * feature is on and the user has a session there.
     */
    fun isSupported(environmentUrl: String): Boolean {
        return isFeatureEnabled() && isLoggedIn(environmentUrl)
    }

    /**
     * Checks whether a given environment is currently active in memory.
     *
     * @param environmentUrl URL of the environment to check
     * @return true if the environment matches the active environment, false otherwise
     */
    fun isCurrentEnvironment(environmentUrl: String): Boolean {
        return serviceNow.getEnvironment()?.url == environmentUrl
    }

    /**
     * Checks whether the environment identified by the given hashed instance ID is currently in memory.
     *
     * @param hashedInstanceId Hashed instance ID of the environment
     * @return true if the environment's URL matches the active environment, false otherwise
     */
    fun isCurrentEnvironmentByHash(hashedInstanceId: String): Boolean {
        val url = environmentRepository.getUrlByHash(hashedInstanceId) ?: return false
        return isCurrentEnvironment(url)
    }

    /**
     * Checks whether the user has an active session on a given environment.
     *
     * Mock environments are always considered logged in.
     * The current environment in demo mode is always considered logged in.
     * Otherwise the saved account's authorization state is checked.
     *
     * @param environmentUrl URL of the environment to check
     * @return true if the user has a valid session, false otherwise
     */
    fun isLoggedIn(environmentUrl: String): Boolean {
        // Mock environments are always treated as logged in
        if (MockConfig.isMockUrl(environmentUrl)) return true
        // Demo mode on the current environment counts as logged in
        if (isCurrentEnvironment(environmentUrl) && serviceNow.isDemoMode) return true

        // Otherwise: check the saved account's authorization state
        val account = accountManagerFacade.getAccount(environmentUrl) ?: return false
        // A missing user data result or a null isAuthorized both count as not logged in.
        return accountManagerFacade.getUserData(account).authState?.isAuthorized ?: false
    }

    /**
     * Checks whether the user has an active session on the environment identified by the given hashed instance ID.
     *
     * @param hashedInstanceId Hashed instance ID of the environment
     * @return true if the user has a valid session on the identified environment, false otherwise
     */
    fun isLoggedInByHash(hashedInstanceId: String): Boolean {
        val url = environmentRepository.getUrlByHash(hashedInstanceId) ?: return false
        return isLoggedIn(url)
    }

    /**
     * Emits a new status for the given environment URL and updates the cached map.
     *
     * Replaces any previously cached status for that URL so that the flow always reflects the
     * most recent state for each environment.
     *
     * @param status The new [EnvironmentState] to publish
     * @return The published [status]
     */
    private suspend fun emitStatus(status: EnvironmentState): EnvironmentState {
        // Entries are keyed by URL, so a later status for the same environment replaces the
        // earlier one; concurrent launches in fetchStatuses each overwrite only their own entry.
        cachedStatuses[status.environmentModel.url.orEmpty()] = status
        // The whole cached map is re-emitted as a snapshot list, so collectors always receive
        // every environment's latest state rather than a single change.
        statusFlow.emit(cachedStatuses.values.toList())
        return status
    }

    /**
     * Fetches the badge notification count for the given environment.
     *
     * - Logged in     → getCurrentUser to resolve the session, count is 0
     * - Not logged in → push token → getBadgeCount2
     *
     * On an HTTP error the count is 0 with the error's response code; on cancellation
     * the count is 0 with HTTP OK; any other error yields null.
     *
     * @param environment ServiceNowSession for the target environment
     * @return [NotificationCountResponse] with the count and response code, or null on an unexpected error
     */
    private suspend fun fetchNotificationCount(
        environment: ServiceNowSession
    ): NotificationCountResponse? {
        return try {
            // The logged-in branch only resolves the current user and always reports a count of 0;
            // only the logged-out branch asks the server for a badge count.
            val result = if (environment.authenticationManager.hasAccount()) {
                // Logged-in user (current or switched): ping getCurrentUser to resolve the session
                environment.restClient.getCurrentUser().await()
                0
            } else {
                // Logged-out: fetch the push token and the unread count
                val firebasePushToken = firebaseTokenProviderSingle.await()
                environment.notificationCountRepository
                    .getBadgeCount2(pushAppName, firebasePushToken)
            }

            NotificationCountResponse(result, HttpURLConnection.HTTP_OK)
        } catch (e: HttpException) {
            // Something went wrong during network call
            NotificationCountResponse(0, e.code())
        } catch (e: CancellationException) {
            NotificationCountResponse(0, HttpURLConnection.HTTP_OK)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Fetches the [UserDisplayName] for a given environment.
     *
     * 1. For the current environment: returns the in-memory cached userItem if available and it differs from the fallback
     * 2. Returns the cached userModel if available
     * 3. Otherwise fetches from network
     *
     * @param environment ServiceNowSession for the target environment
     * @return User display name
     * @throws Exception if the network call fails
     */
    private suspend fun fetchUser(environment: ServiceNowSession): UserDisplayName {

        val cachedItem = environment.cachedUser.userItem
        val fallbackItem = environment.cachedUser.fallbackUserItem

        // 1. Current environment: use in-memory cache to avoid redundant network call
        if (isCurrentEnvironment(environment.url) && cachedItem != null && fallbackItem != null && cachedItem != fallbackItem) {
            return cachedItem
        }

        // 2. Return cached userModel
        val cachedUserModel = environment.userRepo.getCurrentUser()
        // An empty stored user model is skipped and the user is fetched from the network, which
        // may throw to the caller.
        if (!cachedUserModel.isEmpty()) return cachedUserModel

        // 3. Fallback: fetch from network
        return environment.restClient.getCurrentUser().await()
    }
}
