package worker

import androidx.work.WorkerFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * The worker factories NowProxyWorker may build its delegate with, by class name. A factory is
 * registered when a request for it is built; the registry lives as long as the process.
 */
class WorkerFactoryRegistry {
    private val factories = ConcurrentHashMap<String, WorkerFactory>()

    fun register(factory: WorkerFactory) {
        factories[factory.javaClass.name] = factory
    }

    /** Null when no factory of that class name was registered in this process. */
    fun findFactory(factoryClassName: String): WorkerFactory? = factories[factoryClassName]

    companion object {
        val instance = WorkerFactoryRegistry()
    }
}
