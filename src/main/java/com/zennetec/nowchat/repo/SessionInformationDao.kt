/*
 * Room DAO for the stored StartSessionInformation row. It exposes the row directly and derives a
 * support queue stream that replaces a missing queue with a default one.
 */
package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.room.Dao
import androidx.room.Query
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.SupportQueue
import io.reactivex.rxjava3.core.Flowable

@Dao
abstract class SessionInformationDao : SingleObjectDao<StartSessionInformation>() {

    @Query("DELETE FROM sessioninformation")
    abstract fun deleteAll()

    @get:Query("SELECT * FROM sessioninformation")
    abstract val flowable: Flowable<StartSessionInformation>

    @Query("SELECT * FROM sessioninformation")
    abstract override fun get(): StartSessionInformation?

    val supportQueueLiveData: LiveData<SupportQueue>
        get() = LiveDataReactiveStreams.fromPublisher(supportQueueFlowable.onErrorReturn {
            NowChatLog.e("SessionInformationDao: Error getting support queue: ${it.message}")
            SupportQueue(null, false, null, null, null)
        })

    /**
     * distinctUntilChanged drops re-emissions when the row changes but the queue stays equal.
     */
    val supportQueueFlowable: Flowable<SupportQueue>
        get() = flowable.map { it.supportQueue ?: SupportQueue(null, false, null, null, null) }
            .distinctUntilChanged()

    val supportQueue: SupportQueue?
        get() = get()?.supportQueue
}
