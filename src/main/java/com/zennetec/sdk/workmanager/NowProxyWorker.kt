/*
 * Runs another WorkManager worker in place of this one. The delegate's class and factory names
 * arrive in the input data, the factory is looked up in WorkerFactoryRegistry, and the delegate is
 * built with this worker's own parameters. startWork returns the delegate's future unchanged. If
 * the delegate implements WorkerProgress, its progress flow is relayed onto this worker's
 * progress. onStopped cancels the relay coroutines before passing the stop on to the delegate.
 */
package com.zennetec.sdk.workmanager

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import worker.WorkerFactoryRegistry
import worker.WorkerProgress
import worker.WorkerRegistry

class NowProxyWorker(appContext: Context, params: WorkerParameters) :
    ListenableWorker(appContext, params) {

  companion object {
      val registry = WorkerRegistry(WorkerFactoryRegistry.instance, NowProxyWorker::class.java)

      /**
       * Returns the single registry held in the companion, which is created once for this class.
       */
      fun getInstance(): WorkerRegistry = registry
  }

  /**
   * A missing key becomes an empty string instead of null. The id stays nullable and is used only
   * in the error message.
   */
  private val delegateWorkerClassName: String =
      params.inputData.getString("delegate_worker_class_name").orEmpty()
  private val delegateWorkerFactoryClassName: String =
      params.inputData.getString("delegate_worker_factory_class_name").orEmpty()
  private val delegateWorkerId: String? =
      params.inputData.getString("delegate_worker_id")

  private val delegateWorkerFactory: WorkerFactory? =
      WorkerFactoryRegistry.instance.findFactory(delegateWorkerFactoryClassName)

  /**
   * Null when no factory matched or the factory returned no worker; startWork then throws
   * IllegalArgumentException.
   */
  private val delegateWorker: ListenableWorker? =
      delegateWorkerFactory?.createWorker(appContext, delegateWorkerClassName, params)

  // Internal scope to handle communication between child worker
  private val scope = CoroutineScope(
      Dispatchers.Default + SupervisorJob() + CoroutineName("NowProxyCoroutine")
  )

  // Internal Progress reporting

  private class ProgressCollector<T> constructor(private val worker: NowProxyWorker) :
      FlowCollector<T> {
    // Each emitted value must be a Number; it is widened to Long before publishing.
    override suspend fun emit(value: T) {
      publishProgress((value as Number).toLong())
    }

    private suspend fun publishProgress(progress: Long) {
      val data = Data.Builder().putLong("delegate_progress_value", progress).build()
      worker.setProgressAsync(data)
    }
  }

  /**
   * Collection runs in the worker's own scope, so it ends when onStopped cancels that scope.
   */
  private fun relayProgress(proxyWorkerProgress: WorkerProgress) {
    scope.launch {
      val collector = ProgressCollector<Long>(this@NowProxyWorker)
      proxyWorkerProgress.progressFlow().collect(collector)
    }
  }

  override fun onStopped() {
    super.onStopped()
    // Cancel coroutines when proxy worker is explicitly stopped
    scope.cancel("Worker has called onStopped()")
    delegateWorker?.onStopped()
  }


  override fun startWork(): ListenableFuture<Result> {
    if (delegateWorker is WorkerProgress) {
      relayProgress(delegateWorker)
    }
    return delegateWorker?.startWork() ?: throw IllegalArgumentException(
        "Worker $delegateWorkerId with associated class $delegateWorkerClassName was not found in in WorkerFactoryRegistry"
    )
  }
}
