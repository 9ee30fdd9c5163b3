// Stand-in for Android Upload Service (net.gotev:uploadservice), which no registry here serves: the service that runs uploads; here it keeps the running tasks and stops them on request.
package net.gotev.uploadservice

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

class UploadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private val tasks = ConcurrentHashMap<String, Future<*>>()

        internal fun add(uploadId: String, task: Future<*>) {
            tasks[uploadId] = task
        }

        internal fun remove(uploadId: String) {
            tasks.remove(uploadId)
        }

        /** The ids of the uploads that are running. */
        @JvmStatic
        val taskList: List<String>
            get() = tasks.keys.toList()

        @JvmStatic
        fun stopUpload(uploadId: String) {
            tasks.remove(uploadId)?.cancel(true)
        }

        @JvmStatic
        fun stopAllUploads() {
            tasks.keys.toList().forEach { stopUpload(it) }
        }
    }
}
