/*
 * Uses a concurrent map from random UUID strings to SingleSubjects, so a result passed later to
 * completeRequest with that id reaches the Single that createRequest returned.
 */
package com.zennetec.mobilesky.utils

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.SingleSubject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class PendingWbaRequests @Inject constructor() {
    private val pendingRequests = ConcurrentHashMap<String, SingleSubject<ActivityResultData>>()

    fun createRequest(): Pair<String, Single<ActivityResultData>> {
        val uuid = UUID.randomUUID().toString()
        val subject = SingleSubject.create<ActivityResultData>()
        pendingRequests[uuid] = subject

        // doFinally also drops the entry when a subscriber's Single ends or is disposed.
        return uuid to subject.doFinally { removeRequest(uuid) }
    }

    /**
     * Returns false for a null, unknown or already completed id.
     */
    fun completeRequest(uuid: String?, wbaParameters: ActivityResultData): Boolean {
        return uuid?.let {
            pendingRequests[it]?.run {
                onSuccess(wbaParameters)
                pendingRequests.remove(it)
                true
            }
        } ?: false
    }

    private fun removeRequest(uuid: String) {
        pendingRequests.remove(uuid)
    }
}
