/*
 * Tracks an impersonation session by caching the server's role response and the original and
 * current users in MutableLiveData, and derives the impersonating and canImpersonate flags from
 * the cached response. Starting, refreshing and ending each call RestClient and then re-fetch the
 * role response through fetchRoleResponse, which posts the result into the cache so observers
 * update. Starting schedules the inactivity alarm and logs analytics; ending switches back to the
 * original user, logs the end and clears the current user. saveUser sorts a user into original or
 * current by checking the cached response, so that response should be loaded first.
 */
package impersonation

import app.impersonation.ImpersonationInactivityAlarm
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single

/**
 * ImpersonationAnalytics is resolved through dagger.Lazy, so it is only created when a start or
 * end actually completes.
 */
class ImpersonationViewModel @javax.inject.Inject constructor(
        private val restClient: RestClient,
        impersonationTimeoutAlarmManager: ImpersonationInactivityAlarm,
        private val impersonationAnalytics: dagger.Lazy<ImpersonationAnalytics>) {

    private val alarmManager = impersonationTimeoutAlarmManager
    private val roleResponseLiveData = MutableLiveData<ImpersonateRoleResponse>()
    private val originalUserLiveData = MutableLiveData<UsersItem>()
    private val currentUserLiveData = MutableLiveData<UsersItem>()

    val currentUser: UsersItem?
        get() = currentUserLiveData.value

    val originalUser: UsersItem?
        get() = originalUserLiveData.value

    /**
     * Built on first access, which calls loadRoleResponse and so starts a fetch if nothing is
     * cached; for example, currentUser "b" with originalUser "a" maps to true, and a null response
     * maps to false.
     */
    private val impersonatingState: LiveData<Boolean> by lazy {
        loadRoleResponse().map { roleResponse: ImpersonateRoleResponse? -> roleResponse?.let { it.currentUser != it.originalUser } ?: false }
    }

    private val canImpersonateState: LiveData<Boolean> by lazy {
        loadRoleResponse().map { roleResponse: ImpersonateRoleResponse? -> roleResponse?.canImpersonate ?: false }
    }

    val impersonating: LiveData<Boolean>
        get() = impersonatingState

    val canImpersonate: LiveData<Boolean>
        get() = canImpersonateState

    /**
     * Errors from either the impersonate call or the role re-fetch reach the subscriber; only the
     * impersonate error is also logged by ErrorLogger.
     */
    fun startImpersonation(userId: String): Completable =
            restClient.impersonateUser(userId).doOnError(ErrorLogger).ignoreElement().andThen(fetchRoleResponse()).doOnSuccess {

                // The alarm is scheduled only when the fresh response shows a current user
                // different from the original, but the start event is logged on every successful
                // fetch.
                if (it.currentUser != null && it.currentUser != it.originalUser) {
                    alarmManager.schedule(it.inactivityTimeout)

                }

                impersonationAnalytics.get().logStartImpersonation()
            }.ignoreElement()



    /**
     * If re-impersonating fails for any reason, the session falls back to the original user, and
     * the result is whatever endImpersonation produces.
     */
    private fun startImpersonationWithFallback(currentUserId: String): Completable =
            startImpersonation(currentUserId).onErrorResumeNext {
                Timber.e(it); endImpersonation()
            }

    fun refreshImpersonation(): Completable {
        return fetchRoleResponse().flatMapCompletable {
            val currentUser = it.currentUser
            // The id to re-impersonate comes from the locally saved current user, not from the
            // response, so refresh only happens after saveUser has stored a current user.
            val impersonatingUserId = currentUserLiveData.value?.id
            if (it.canImpersonate == true && impersonatingUserId != null && currentUser != null && currentUser != it.originalUser) {
                // User is impersonating - refresh the impersonation.
                Timber.d("User is impersonating - refreshing impersonation")
                startImpersonationWithFallback(impersonatingUserId)
            } else {
                // User is not impersonating - do nothing
                Timber.d("User not impersonating - doing nothing")
                Completable.complete()
            }
        }
    }

    /**
     * With no cached role response, every saved user becomes the original user; the check compares
     * originalUser with the model's name, not its id.
     */
    fun saveUser(userModel: UserModel) {
        val roleResponse = roleResponseLiveData.value
        val usersItem = UsersItem(userModel.name, userModel.displayName, userModel.id)

        if (roleResponse == null || roleResponse.originalUser == userModel.name) {
            originalUserLiveData.postValue(usersItem)
            Timber.d("Saved original user: $usersItem")
        } else {
            currentUserLiveData.postValue(usersItem)
            Timber.d("Saved current user: $usersItem")
        }
    }

    /**
     * Clearing the cached response makes the next loadRoleResponse fetch again once the posted
     * null has been applied.
     */
    fun clearUsers() {
        roleResponseLiveData.postValue(null)
        originalUserLiveData.postValue(null)
        currentUserLiveData.postValue(null)
    }

    /**
     * Needs the original user stored by saveUser; without it the call fails at once with no
     * network request, and the current user is cleared only after both calls succeed.
     */
    fun endImpersonation(): Completable {
        val userId = originalUserLiveData.value?.id
        return if (userId != null) {
            restClient.impersonateUser(userId)
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())
                    .andThen(fetchRoleResponse().ignoreElement())
                    .doOnError(ErrorLogConsumer(Timber.Forest))
                    .doOnComplete {
                        impersonationAnalytics.get().logEndImpersonation()
                        currentUserLiveData.postValue(null)
                    }
        } else {
            Completable.error(Throwable("Cannot end impersonation, missing current user id"))
        }
    }

    /**
     * Each subscription sends a new request; postValue is used because success arrives on the io
     * scheduler.
     */
    fun fetchRoleResponse(): Single<ImpersonateRoleResponse> = restClient.fetchImpersonateRole()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { response -> roleResponseLiveData.postValue(response) }

    /**
     * Returns the shared LiveData at once and fetches only when it is empty, so callers see the
     * value later through observation.
     */
    fun loadRoleResponse(): LiveData<ImpersonateRoleResponse> {
        val data = roleResponseLiveData
        if (data.value == null) fetchRoleResponse().subscribeBy(
                { error -> Timber.e(error, "Unable to fetch initial impersonate role session") },
                { Timber.d("Initial impersonate role fetched") })
        return data
    }

    fun hasRoleResponse(): Boolean = roleResponseLiveData.value != null

    /**
     * Reads the mapped LiveData directly, which stays null, and so gives false, until something
     * has observed it and a response has arrived.
     */
    fun isImpersonating(): Boolean = impersonating.value ?: false

    private object ErrorLogger : Consumer<Throwable> {
        private fun logError(error: Throwable) = Timber.e(error)
        override fun accept(error: Throwable) = logError(error)
    }

    private class ErrorLogConsumer(private val logTree: Timber.Tree) : Consumer<Throwable> {
        private fun logError(e: Throwable) = logTree.e(e)
        override fun accept(error: Throwable) = logError(error)
    }
}
