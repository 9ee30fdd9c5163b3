/*
 * Supplies a new daemon-thread Timer on each injection request.
 */
package app.ui.components

import java.util.Timer
import javax.inject.Inject
import javax.inject.Provider

class AppModule @Inject constructor() : Provider<Timer> {
    override fun get(): Timer { return Timer(true) }
}
