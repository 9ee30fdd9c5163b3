/*
 * Holds the three coroutine dispatchers the app uses behind the CoroutineDispatchers interface,
 * with a default built from the standard kotlinx dispatchers and a way to make single-thread
 * dispatchers.
 */
package app.res

import core.CoroutineDispatchers
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

class AppDispatchers(
    val ioDispatcher: CoroutineDispatcher,
    val computationDispatcher: CoroutineDispatcher,
    val mainDispatcher: CoroutineDispatcher
) : CoroutineDispatchers {
    override val io: CoroutineDispatcher get() = ioDispatcher
    override val computation: CoroutineDispatcher get() = computationDispatcher
    override val main: CoroutineDispatcher get() = mainDispatcher

    /**
     * Each call makes a new executor with its own thread, so separate callers never share one.
     */
    fun newSingleThreadDispatcher(): CoroutineDispatcher {
        val executorService = Executors.newSingleThreadExecutor()
        return executorService.asCoroutineDispatcher()
    }
    companion object {
        @JvmStatic
        val default = AppDispatchers(
            Dispatchers.IO,
            Dispatchers.Default,
            Dispatchers.Main,
        )
    }
}
