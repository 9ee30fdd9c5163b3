package worker

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import proxywork.ProxyWorkerSpec

/**
 * Builds the work requests that run a worker through the proxy worker [proxyWorkerClass]: the
 * request names the delegate worker, its factory and its id in the input data the proxy reads.
 */
class WorkerRegistry(
    private val factoryRegistry: WorkerFactoryRegistry,
    private val proxyWorkerClass: Class<out ListenableWorker>,
) {

    fun createRequestBuilder(spec: ProxyWorkerSpec): OneTimeWorkRequest.Builder = when (spec) {
        is ProxyWorkerSpec.FactoryWorker -> {
            factoryRegistry.register(spec.factory)
            val inputData = Data.Builder()
                .putAll(spec.inputData)
                .putString("delegate_worker_class_name", spec.workerClass.java.name)
                .putString("delegate_worker_factory_class_name", spec.factory.javaClass.name)
                .putString("delegate_worker_id", spec.id)
                .build()
            OneTimeWorkRequest.Builder(proxyWorkerClass).setInputData(inputData)
        }
    }
}
