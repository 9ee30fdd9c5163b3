// Stand-in for Android Upload Service (net.gotev:uploadservice), which no registry here serves: the process-wide upload configuration.
package net.gotev.uploadservice

import android.app.Application
import net.gotev.uploadservice.network.HttpStack
import net.gotev.uploadservice.okhttp.OkHttpStack
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object UploadServiceConfig {
    @JvmStatic
    var defaultNotificationChannel: String? = null
        private set

    @JvmStatic
    var namespace: String? = null
        private set

    @JvmStatic
    var isDebug: Boolean = false
        private set

    @JvmStatic
    var application: Application? = null
        private set

    /**
     * This stub defaults to OkHttpStack, unlike the library, which defaults to HurlStack.
     */
    @JvmStatic
    var httpStack: HttpStack = OkHttpStack()

    private var pool: ExecutorService = ThreadPoolExecutor(
        Runtime.getRuntime().availableProcessors(),
        Runtime.getRuntime().availableProcessors(),
        5L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable>()
    )

    @JvmStatic
    fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        this.application = context
        this.defaultNotificationChannel = defaultNotificationChannel
        this.namespace = context.packageName
        this.isDebug = debug
    }

    @JvmStatic
    fun setThreadPool(threadPool: ExecutorService) {
        pool = threadPool
    }

    @JvmStatic
    fun getThreadPool(): ExecutorService = pool
}
