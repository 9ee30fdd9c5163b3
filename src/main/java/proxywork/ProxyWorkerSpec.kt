package proxywork

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import kotlin.reflect.KClass

/**
 * What NowProxyWorker is to run in its place.
 */
sealed class ProxyWorkerSpec {

    /**
     * A worker of [workerClass] built by [factory]; [id] names the work and [inputData] is passed
     * to the worker as its own input.
     */
    class FactoryWorker(
        val factory: WorkerFactory,
        val workerClass: KClass<out ListenableWorker>,
        val id: String,
        val inputData: Data = Data.EMPTY,
    ) : ProxyWorkerSpec()
}
