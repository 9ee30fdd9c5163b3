/*
 * Wraps the ending of an impersonation for the dialog. endImpersonation subscribes to
 * ImpersonationUtils.endImpersonation and posts its outcome as a Result on resultLiveData.
 * impersonationState reads the repository's impersonating flag, or an empty LiveData with no value
 * when the repository is null. Subscriptions live in a CompositeDisposable disposed in onCleared.
 */
package app.di.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import impersonation.ImpersonationViewModel as ImpersonationRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * ViewModel for the ImpersonationDialog class.
 *
 * @property impersonationRepository Impersonation repository instance.
 * @property impersonationUtils Impersonation utility instance.
 */
class ImpersonationViewModel @javax.inject.Inject constructor(
  private val impersonationRepository: ImpersonationRepository?,
  private val impersonationUtils: ImpersonationUtils
): ViewModel() {
  val resultLiveData: MutableLiveData<Result<Unit>> = MutableLiveData()

  val impersonationState: LiveData<Boolean>
    get() = impersonationRepository?.impersonating?: MutableLiveData()

  private val disposables = CompositeDisposable()

  fun endImpersonation() {
    // The first argument handles errors and the trailing lambda handles completion. Each call adds
    // a separate subscription.
    impersonationUtils.endImpersonation().subscribeBy(::onImpersonationError) {
      onImpersonationSuccess()
    }.addTo(disposables)
  }

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }

  private fun onImpersonationError(it: Throwable): Unit {
    // postValue lets either callback run off the main thread.
    resultLiveData.postValue(Result.failure(it))
    return Unit
  }

  private fun onImpersonationSuccess(): Unit {
    resultLiveData.postValue(Result.success(Unit))
    return Unit
  }
}
