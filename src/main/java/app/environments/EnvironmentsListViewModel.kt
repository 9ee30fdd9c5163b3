/*
 * Feeds a screen that lists environments and their login states, exposing everything as LiveData.
 * Repository environments and a status flow each feed a mediator that posts a pair, filling the
 * side not yet received with an empty default. The login flag reads the statuses directly, while
 * the multiple-environments flag is derived from that pair. Status fetches run in viewModelScope
 * with a handler that only logs failures. Login statuses can be saved from the current pair and
 * restored later, and a restore falls back to a fresh fetch when no cache exists.
 */
package app.environments

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.environment.EnvironmentState
import app.environment.EnvironmentStatusRepository
import config.AppConfigManager
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.offline.OfflineSyncState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import logging.Logger

internal class EnvironmentsListViewModel @Inject constructor(
    private val environmentRepository: EnvironmentRepository,
    private val environmentStatusRepository: EnvironmentStatusRepository,
    private val serviceNow: EnvironmentManager,
    private val demoEnvironmentHelper: DemoEnvironmentHelper,
    private val environmentLoginStatusCacheHelper: EnvironmentLoginStatusCacheStore,
    private val isCustomInstancesAllowed: Boolean,
    private val appConfigManager: AppConfigManager,
) : ViewModel() {
    val environmentsLiveData: LiveData<EnvironmentModelList> = environmentRepository.getEnvironmentsLiveData()
    private val environmentStatusLiveData: LiveData<List<EnvironmentState>> =
        environmentStatusRepository.getStatuses().asLiveData()

    /**
     * True when any status is LoggedIn for the active environment, and recomputed only when the
     * status stream emits.
     */
    val anyEnvironmentLoggedInLiveData = MediatorLiveData<Boolean>().apply {
        addSource(environmentStatusLiveData) { list -> updateLoggedInFlag(this, list) }
    }

    /**
     * Each source posts along with the other source's last value, so before statuses arrive the
     * pair carries an empty list, and before environments arrive it carries an empty
     * EnvironmentModelList.
     */
    val environmentsWithStatusLiveData =
        MediatorLiveData<Pair<EnvironmentModelList, List<EnvironmentState>>>().apply {
            addSource(environmentsLiveData) { environments -> postEnvironmentsWithStatus(this, environments) }
            addSource(environmentStatusLiveData) { list -> postEnvironmentsWithList(this, list) }
        }

    /**
     * Built from the pair rather than the raw sources, so it is recomputed whenever either
     * environments or statuses change.
     */
    val multipleEnvironmentsLiveData = MediatorLiveData<Boolean>().apply {
        addSource(environmentsWithStatusLiveData) { environmentsWithStatus ->
            updateMultipleEnvironmentsFlag(this, environmentsWithStatus)
        }
    }

    private val exceptionHandler = StatusErrorHandler()

    val environmentModels: List<EnvironmentModel>
        get() = environmentStatusRepository.getAccessibleEnvironments()

    fun canConnectToEnvironment(environmentModel: EnvironmentModel): Boolean {
        // Both conditions must hold: the model's url is the active environment and demo mode is
        // on.
        return serviceNow.isActiveEnvironment(environmentModel.url) && serviceNow.isDemoMode()
    }

    fun isOfflineSyncActive(): Boolean {
        val offlineCacheManager = serviceNow.getSyncQueue()
        // A null sync queue yields false, because null is not SyncInProgress.
        return offlineCacheManager?.currentState is OfflineSyncState.SyncInProgress
    }

    fun isDemoEnvironmentActive(): Boolean = demoEnvironmentHelper.isDemoButtonVisible

    fun isAppConfigAvailable(): Boolean = appConfigManager.isAvailable()

    fun openAppSettings(context: Context) = appConfigManager.openAppSettings(context)

    fun canAddCustomInstance(): Boolean =
        if (isCustomInstancesAllowed) environmentRepository.hasCustomInstanceAccess() else true

    fun saveEnvironmentLoginStatuses() {
        // Nothing is saved until the pair holds a value, and because the mediators use postValue,
        // a pair posted just before this call may not be visible yet.
        environmentsWithStatusLiveData.value?.let { (_, logins) ->
            environmentLoginStatusCacheHelper.saveLoginStatusCache(
                EnvironmentLoginStatusList(logins)
            )
        }
    }

    fun restoreEnvironmentLoginStatuses() {
        // With a cache, its statuses are pushed into the repository inside a coroutine, and
        // without one a full status fetch runs instead.
        environmentLoginStatusCacheHelper.getLoginStatusCache()?.let { loginStatusCache ->
            viewModelScope.launch {
                environmentStatusRepository.setCachedEnvironmentStatues(loginStatusCache.statuses)
            }
        } ?: run {
            fetchInstanceStatuses()
        }

    }

    private fun updateMultipleEnvironmentsFlag(
        data: MediatorLiveData<Boolean>,
        environmentsWithStatus: Pair<EnvironmentModelList, List<EnvironmentState>>,
    ) {
        // Example: two LoggedIn entries and one other state give 2, so the flag is true only if
        // canAddCustomInstance is false and the repository also counts more than one environment.
        val loggedInCount = environmentsWithStatus.second.filterIsInstance<EnvironmentState.LoggedIn>().size
        val shouldShow =
            !canAddCustomInstance() && loggedInCount > 1 && environmentRepository.getCount() > 1
        data.postValue(shouldShow)
    }

    private fun postEnvironmentsWithStatus(
        data: MediatorLiveData<Pair<EnvironmentModelList, List<EnvironmentState>>>,
        environments: EnvironmentModelList,
    ) {
        data.postValue(Pair(environments, environmentStatusLiveData.value ?: emptyList()))
    }

    private fun postEnvironmentsWithList(
        data: MediatorLiveData<Pair<EnvironmentModelList, List<EnvironmentState>>>,
        list: List<EnvironmentState>,
    ) {
        data.postValue(Pair(environmentsLiveData.value ?: EnvironmentModelList(), list))
    }

    /**
     * Used as the context for both fetch launches, so a failed fetch is logged and not passed to
     * the thread's default handler.
     */
    private class StatusErrorHandler internal constructor() : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            Logger.error(throwable, "Error fetching or updating status")
        }
    }

    fun refreshEnvironmentStatus() {
        viewModelScope.launch(exceptionHandler) {
            // Passes false, whereas fetchInstanceStatuses relies on the repository's default
            // argument.
            environmentStatusRepository.fetchStatuses(false)
        }
    }

    fun fetchInstanceStatuses() {
        viewModelScope.launch(exceptionHandler) {
            environmentStatusRepository.fetchStatuses()
        }
    }

    private fun updateLoggedInFlag(data: MediatorLiveData<Boolean>, list: List<EnvironmentState>) {
        // A LoggedIn entry for an environment that is not active does not count.
        val loggedIn = list.find { environmentStatus ->
            environmentStatus is EnvironmentState.LoggedIn && environmentStatus.isActiveEnvironment
        }
        data.postValue(loggedIn != null)
    }

}
