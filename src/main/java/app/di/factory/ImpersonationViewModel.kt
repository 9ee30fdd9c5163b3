package app.di.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import impersonation.ImpersonationRepository
import jx.a
import jx.d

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

  /**
   * Without a repository this returns a fresh empty LiveData, which never emits a state.
   */
  val impersonationState: LiveData<Boolean>
    get() = impersonationRepository?.impersonating?: MutableLiveData()

  /**
   * Holds the end-impersonation subscription so it can be released when the ViewModel is cleared.
   */
  private val disposables = rw.b()

  fun endImpersonation() {
    // Both outcomes are posted to resultLiveData, so the dialog reacts through its observer rather
    // than a callback.
    impersonationUtils.endImpersonation().d(::onImpersonationError) {
      onImpersonationSuccess()
    }.a(disposables)
  }

  override fun onCleared() {
    super.onCleared()
    // Disposing here stops a pending request from posting to a cleared ViewModel.
    disposables.i()
  }

  private fun onImpersonationError(it: Throwable): Unit {
    // postValue is used so the result can be delivered from a background thread.
    resultLiveData.postValue(Result.failure(it))
    return Unit
  }

  private fun onImpersonationSuccess(): Unit {
    resultLiveData.postValue(Result.success(Unit))
    return Unit
  }
}
