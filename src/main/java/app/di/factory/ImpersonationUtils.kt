package app.di.factory

import com.zennetec.mobilesky.utils.observeOnMainCompletable
import impersonation.ImpersonationRepository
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
  private val firebaseTokenProviderSingle: @JvmSuppressWildcards qw.x_2<String>,
  private val impersonationRepositoryProvider: @JvmSuppressWildcards javax.inject.Provider<ImpersonationRepository>) {

  /**
   * Start impersonation to a target user.
   *
   * @param userId Target user's id
   * @return completable continuation
   */
  fun startImpersonation(userId: String): qw.b {
    // Deferring with t means neither provider is read until subscription, so a null repository
    // fails the completable only when subscribed.
    return observeOnMainCompletable(qw.b.t {
      // Device deregistration runs first; R lets the impersonation call proceed even if
      // deregistration fails.
      createRegistrationCompletable()
        .R()
        .h(getImpersonationRepository().startImpersonation(userId)) })
  }

  /**
   * End the current impersonation and return to the original user.
   *
   * @return completable continuation
   */
  fun endImpersonation(): qw.b {
    return observeOnMainCompletable(qw.b.t {
      createRegistrationCompletable()
        .R()
        .h(getImpersonationRepository().endImpersonation())
    })
  }

  /**
   * Create a completable before (de)impersonation on cloud token
   */
  private fun createRegistrationCompletable(): qw.b {
    return qw.b.t {
      // A null push registration manager yields a failed completable rather than throwing, so the
      // caller sees it as an error.
      pushRegistrationManagerProvider.get()?.deregisterDevice(firebaseTokenProviderSingle, true)?: qw.b.D(Exception("Null push registration manager"))
    }
  }

  /**
   * Return an impersonation repository instance.
   *
   * @return impersonation repository
   */
  private fun getImpersonationRepository() = impersonationRepositoryProvider.get()?: throw Exception("Null ImpersonationRepository")
}
