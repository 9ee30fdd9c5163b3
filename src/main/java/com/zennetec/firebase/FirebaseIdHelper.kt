/*
 * Fetches the Firebase installation ID synchronously. getFirebaseId asks Firebase Installations
 * for the ID task and hands it to a FirebaseIdAwaiter. The awaiter blocks the calling thread on a
 * latch until the success listener stores the ID or ten seconds pass. Any exception is logged and
 * rethrown to the caller.
 */
package com.zennetec.firebase

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import logging.Logger.logException
import javax.inject.Inject

class FirebaseIdHelper @Inject constructor(private val firebaseApp: FirebaseApp) {

    fun getFirebaseId(): String {
        return try {
            val firebaseIdTask = FirebaseInstallations.getInstance(firebaseApp).id
            FirebaseIdAwaiter(
                firebaseIdTask = firebaseIdTask,
                awaitTimeout = WAIT_FIREBASE_ID_TIMEOUT,
                awaitTimeoutUnit = TimeUnit.SECONDS
            ).await()
        } catch (e: Exception) {
            logException(e, "Unable to continue without Firebase ID")
            throw e
        }
    }

    class FirebaseIdAwaiter(
        private val firebaseIdTask: Task<String>,
        private val awaitTimeout: Long,
        private val awaitTimeoutUnit: TimeUnit
    ) {
        private lateinit var awaitResult: String
        private val executor: Executor = Executors.newSingleThreadExecutor()

        fun await(): String {

            // the task may already hold its result
            if (firebaseIdTask.isComplete && firebaseIdTask.isSuccessful) {
                return firebaseIdTask.result
            }

            // Counted down only by storeResult, after the ID is stored, so the value is visible
            // once await returns true.
            val latch = CountDownLatch(1)

            fun storeResult(result: String) {
                awaitResult = result
                latch.countDown()
            }

            // All listeners run on the awaiter's own single-thread executor, so the cancel and
            // failure listeners throw there, not on the waiting thread, and they do not release
            // the latch.
            firebaseIdTask.addOnSuccessListener(executor, ::storeResult)
                .addOnCanceledListener(executor) { throw FirebaseIdTaskException("Firebase Id task canceled") }
                .addOnFailureListener(executor) {
                    throw FirebaseIdTaskException("Firebase Id task failed", it)
                }

            try {
                // Returns false when the timeout passes without a countdown, for example after 10
                // seconds with the default timeout.
                if (!latch.await(awaitTimeout, awaitTimeoutUnit)) {
                    throw FirebaseIdTaskException("Firebase id task timed out")
                }
            } catch (e: InterruptedException) {
                throw FirebaseIdTaskException("Firebase blocking task interrupted", e)
            }

            // Guards against reading the lateinit field before it is set.
            if (this::awaitResult.isInitialized) {
                return awaitResult
            } else {
                throw FirebaseIdTaskException("Firebase blocking task null - shouldn't happen")
            }
        }
    }

    class FirebaseIdTaskException(
        override val message: String,
        cause: Throwable? = null
    ) : RuntimeException(message, cause)

    companion object {
        private const val WAIT_FIREBASE_ID_TIMEOUT = 10L
    }
}
