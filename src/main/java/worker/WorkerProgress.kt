package worker

import kotlinx.coroutines.flow.Flow

/**
 * A worker that reports how far it got; NowProxyWorker passes each value on as its own progress.
 */
interface WorkerProgress {
    fun progressFlow(): Flow<Long>
}
