/*
 * Supplies filtered paged user lists from the repository and runs one impersonation at a time.
 * impersonate clears canImpersonate, subscribes to the impersonation stream and restores the flag
 * in doFinally whether the stream completes, fails or is disposed. The outcome is posted to result
 * as a success or a failure. Subscriptions are held in disposables and disposed in onCleared.
 */
package app.di.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.livedata.SingleLiveEvent2
import logging.Logger
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

class ImpersonateListViewModel @Inject constructor(
    private val listRepository: UsersPagedRepository,
    private val impersonateUtils: ImpersonationUtils
) : ViewModel() {
    /**
     * Only impersonate and allowImpersonation change this flag.
     */
    private var canImpersonate = true
    private val disposables = CompositeDisposable()
    private val resultLiveData = SingleLiveEvent2<Result<Unit>>()

    val result: SingleLiveEvent2<Result<Unit>> get() = resultLiveData

    /**
     * Each call returns a new LiveData for the filter, and the caller drops observers of the
     * previous one.
     */
    fun getUsers(filter: String): LiveData<PagedList<UsersItem>> {
        return listRepository.getUsersPagedList(filter)
    }

    fun impersonate(userId: String) {
        // Only one impersonation may run at a time; further clicks are ignored until it ends.
        if (!canImpersonate) {
            Logger.error("Impersonation in progress - ignoring click")
            return
        }
        canImpersonate = false
        impersonateUtils.startImpersonation(userId)
            .doFinally(::allowImpersonation)
            ?.subscribe(::postSuccessResult) { result.postValue(Result.failure(it)) }
            ?.let { it.addTo(disposables) }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun allowImpersonation() {
        canImpersonate = true
    }

    private fun postSuccessResult() {
        resultLiveData.postValue(Result.success(Unit))
    }
}
