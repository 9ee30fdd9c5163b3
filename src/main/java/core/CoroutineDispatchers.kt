package core

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers the view models launch their work on. */
interface CoroutineDispatchers {
    val io: CoroutineDispatcher
    val computation: CoroutineDispatcher
    val main: CoroutineDispatcher
}
