package worker

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import com.zennetec.sdk.workmanager.NowProxyWorker
import proxywork.ProxyWorkerSpec

/**
 * Builds the work requests that run a worker through NowProxyWorker: the request names the
 * delegate worker, its factory and its id in the input data NowProxyWorker reads.
 */
class WorkerRegistry(private val factoryRegistry: WorkerFactoryRegistry) {

    fun createRequestBuilder(spec: ProxyWorkerSpec): OneTimeWorkRequest.Builder = when (spec) {
        is ProxyWorkerSpec.FactoryWorker -> {
            factoryRegistry.register(spec.factory)
            val inputData = Data.Builder()
                .putAll(spec.inputData)
                .putString("delegate_worker_class_name", spec.workerClass.java.name)
                .putString("delegate_worker_factory_class_name", spec.factory.javaClass.name)
                .putString("delegate_worker_id", spec.id)
                .build()
            OneTimeWorkRequest.Builder(NowProxyWorker::class.java).setInputData(inputData)
        }
    }

    companion object {
        val DEFAULT = WorkerRegistry(WorkerFactoryRegistry.instance)
    }
}
