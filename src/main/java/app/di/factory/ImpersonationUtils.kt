package app.di.factory

import com.zennetec.mobilesky.utils.observeOnMainCompletable
import impersonation.ImpersonationViewModel as ImpersonationRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import push.PushRegistrationManager

/**
 * Impersonation Helper class
 *
 * @property pushRegistrationManagerProvider Push registration manager
 * @property firebaseTokenProviderSingle Firebase token provider
 * @property impersonationRepositoryProvider Impersonation repository provider
 */
class ImpersonationUtils
@javax.inject.Inject constructor(private val pushRegistrationManagerProvider: @JvmSuppressWildcards javax.inject.Provider<PushRegistrationManager>,
  private val firebaseTokenProviderSingle: @JvmSuppressWildcards Single<String>,
  private val impersonationRepositoryProvider: @JvmSuppressWildcards javax.inject.Provider<ImpersonationRepository>) {

  /**
   * Start impersonation to a target user.
   *
   * @param userId Target user's id
   * @return completable continuation
   */
  fun startImpersonation(userId: String): Completable {
    // Deferring with t means neither provider is read until subscription, so a null repository
    // fails the completable only when subscribed.
    return Completable.defer {
      // Device deregistration runs first; R lets the impersonation call proceed even if
      // deregistration fails.
      createRegistrationCompletable()
        .onErrorComplete()
        .andThen(getImpersonationRepository().startImpersonation(userId)) }.observeOnMainCompletable()
  }

  /**
   * End the current impersonation and return to the original user.
   *
   * @return completable continuation
   */
  fun endImpersonation(): Completable {
    return Completable.defer {
      createRegistrationCompletable()
        .onErrorComplete()
        .andThen(getImpersonationRepository().endImpersonation())
    }.observeOnMainCompletable()
  }

  /**
   * Create a completable before (de)impersonation on cloud token
   */
  private fun createRegistrationCompletable(): Completable {
    return Completable.defer {
      // A null push registration manager yields a failed completable rather than throwing, so the
      // caller sees it as an error.
      pushRegistrationManagerProvider.get()?.deregisterDevice(io.reactivex.Single.fromPublisher(firebaseTokenProviderSingle.toFlowable()), true)?.let { Completable.fromPublisher(it.toFlowable<Any>()) }?: Completable.error(Exception("Null push registration manager"))
    }
  }

  /**
   * Return an impersonation repository instance.
   *
   * @return impersonation repository
   */
  private fun getImpersonationRepository() = impersonationRepositoryProvider.get()?: throw Exception("Null ImpersonationRepository")
}
