package app.crashreport

import app.logging.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Lazy

/**
 * The crash logger: sends the user identity, caught exceptions, custom keys and breadcrumbs to
 * Crashlytics, which is fetched on first use.
 */
class AppComponent(private val crashlytics: Lazy<FirebaseCrashlytics>) : AppLogger {

    override fun setUserIdentifier(identifier: String) {
        crashlytics.get().setUserId(identifier)
    }

    override fun recordException(throwable: Throwable) {
        crashlytics.get().recordException(throwable)
    }

    override fun setCustomKey(key: String, value: String) {
        crashlytics.get().setCustomKey(key, value)
    }

    override fun log(message: String) {
        crashlytics.get().log(message)
    }
}
