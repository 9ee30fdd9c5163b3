package com.zennetec.mobilesky.parameter.clientscript

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.storage.SecureStorage
import app.res.AppDispatchers
import com.google.common.io.ByteStreams
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicReference

/**
 * This class writes client script log statements to a log file on the device.
 * There can only be a single writer thread running at a time.
 * Any logging statement made while the writer is running will be immediately written to the log.
 * Logging will start on [start] and end on [forceStop].
 *
 * To broadcast the log file via a share action, use [share].
 */
class ClientScriptLogger @javax.inject.Inject constructor(
    private val fileVault: SecureStorage,
    private val context: Context,
    private val intentFactory: IntentFactory,
    private val dispatchers: AppDispatchers,
    serviceNow: EnvironmentManager,
) {

    companion object {
        private const val LOG_FILE_NAME = "client_script_log.txt"
    }

    /**
     * One thread serialises every write, close and reopen of the shared stream.
     */
    private val dispatcher = dispatchers.newSingleThreadDispatcher()

    init {
        serviceNow.addListener(
            object : VirtualAgentListener {
                override fun onEnvironmentLogout(environment: ServiceNowSession, instanceSwitchReason: InstanceSwitchReason) {
                    // The listener callback is not suspending, so it blocks until the log is
                    // closed and deleted on logout.
                    runBlocking {
                        forceStop()
                    }
                }
            },
        )
    }

    private val loggingStateSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(false)
    private val loggingStateObservable = loggingStateSubject.hide()
    val loggingState: io.reactivex.rxjava3.core.Observable<Boolean> get() = loggingStateObservable
    val logStream: AtomicReference<FileOutputStream> = AtomicReference()

    fun closeLogStream() {
        logStream.getAndSet(null)?.close()
    }

    /**
     * Runs on the single writer thread, so no write can interleave with the close and delete.
     */
    suspend fun forceStop() {
        withContext(dispatcher) {
            closeLogStream()
            updateLoggingState()
            if (fileVault.exists(LOG_FILE_NAME)) {
                fileVault.delete(LOG_FILE_NAME)
            }
        }
    }

    fun isLogging() = loggingStateSubject.value ?: false
    suspend fun log(message: String, tag: String = ""): Boolean = withContext(dispatcher) {
        // FileOutputStream is not threadsafe, so only one thread should attempt to write to the stream at a time.
        // This is in addition to not having concurrent access to the shared resource (the file).
        val stream = logStream.get()
        // Returns false when logging is off; the message is dropped rather than buffered.
        if (stream != null) {
            val tagString = if (!tag.isBlank()) ", [$tag]" else ""
            // An entry looks like "2024-01-31 09:05:07.123, [tag]: message"; a blank tag leaves
            // out the bracket part.
            val logEntry = "${DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(LocalDateTime.now())}$tagString: $message"
            stream.write(logEntry.toByteArray())
            stream.write("\n".toByteArray())
            true
        } else {
            false
        }
    }

    /**
     * Emits only when the state changes, so observers see no repeated values.
     */
    fun updateLoggingState() {
        if (logStream.get() == null) {
            if (loggingStateSubject.value != false) {
                loggingStateSubject.onNext(false)
            }
        } else {
            if (loggingStateSubject.value != true) {
                loggingStateSubject.onNext(true)
            }
        }
    }

    /**
     * Reopens the stream on the writer thread without changing the published state.
     */
    suspend fun restart() {
        withContext(dispatcher) {
            closeLogStream()
            createLogStream()
        }
    }

    /**
     * The stream is closed before decrypting so the temp copy holds every written entry; a new
     * stream is then opened and refilled from that copy so logging carries on.
     */
    suspend fun share() {
        withContext(dispatcher) {
            val isLogging = logStream.get() != null
            if (isLogging) {
                closeLogStream()
            }
            val file = fileVault.decryptToTempFile(LOG_FILE_NAME)
            if (isLogging) {
                createLogStream()
                // The new stream starts with the earlier contents, so entries made before sharing
                // are not lost.
                copyToLogStream(file)
            }
            val uri = getLogUri(file)
            startShareActivityForUri(uri)
        }
    }

    /**
     * Opens a fresh stream, writes a first entry, then publishes the logging state as true.
     */
    suspend fun start() {
        withContext(dispatcher) {
            createLogStream()
            log("Client script logging started")
            updateLoggingState()
        }
    }

    /**
     * Activities must be started on the main thread; the flag is needed because the context may
     * not be an activity.
     */
    suspend fun startShareActivityForUri(uri: Uri?) = withContext(dispatchers.mainContext) {
        context
            .startActivity(
                intentFactory
                    .createShareFileIntent("text/plain", uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
    }

    /**
     * Returns null when the file lies outside the provider's configured paths.
     */
    fun getLogUri(logFile: File): Uri? {
        return try {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", logFile)
        } catch (e: IllegalArgumentException) {
            timber.log.Timber.e(e, "Failed to create URI for file")
            null
        }
    }

    @Throws(FileNotFoundException::class)
    fun copyToLogStream(tempFile: File) {
        logStream.get()?.let { outputStream ->
            ByteStreams.copy(FileInputStream(tempFile), outputStream)
        }
    }

    private fun createLogStream() {
        logStream.set(fileVault.openOutputStream(LOG_FILE_NAME))
    }
}
