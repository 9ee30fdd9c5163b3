package app.dispatch

import com.zennetec.nowchat.utilities.async.DispatcherProvider

/**
 * The coroutine dispatchers the indoor map's work runs on: the platform's main, IO, unconfined
 * and default dispatchers (DispatcherProvider's own).
 */
class AuthProviderImpl : DispatcherProvider
