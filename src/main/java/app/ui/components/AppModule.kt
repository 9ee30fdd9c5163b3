package app.ui.components

import java.util.Timer
import vx.Inject
import vx.Provider

class AppModule @Inject constructor() : Provider<Timer> {
    /**
     * Each get() returns a new daemon Timer, which never blocks JVM exit.
     */
    override fun get(): Timer { return Timer(true) }
}
