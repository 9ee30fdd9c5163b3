/*
 * Tracks login state kept in AuthTokenRepo: it reports whether a user is logged in, stores a
 * non-empty token and clears the repo on logout. Three nested exception types are declared
 * alongside.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.AuthToken
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.UnreadMessageCountPoller
import com.zennetec.nowchat.repo.AuthTokenRepo
import io.reactivex.rxjava3.core.Completable
import retrofit2.HttpException
import javax.inject.Inject

@NowChatScope
internal open class AuthManager @Inject constructor(
  private val authTokenRepo: AuthTokenRepo,
  private val unreadMessageCountPoller: UnreadMessageCountPoller,
) {

  fun isLoggedIn() = authTokenRepo.isLoggedIn()

  fun logout() {
    // While the unread-count poller is polling, logout does nothing and the stored token is kept.
    if (unreadMessageCountPoller.isPolling().not()) authTokenRepo.clear()
  }

  /**
   * defer runs the emptiness check at subscription time, and an empty token value emits
   * NullTokenException without touching the repo.
   */
  fun processUserToken(authToken: AuthToken): Completable = Completable.defer {
    when {
      authToken.value.isEmpty() -> Completable.error(NullTokenException())
      else -> Completable.fromAction { authTokenRepo.authToken = authToken }
    }
  }

  class NullTokenException : Exception()
  class InvalidTokenException(val httpException: HttpException) : Exception()
  class InstancePluginNotInstalledException : Exception()
}
