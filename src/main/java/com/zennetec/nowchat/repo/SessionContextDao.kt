/*
 * Room DAO for the single stored SessionContext row. It gives a non-null synchronous read plus
 * Flowable and LiveData streams of the whole row, its top buttons and its chat state.
 */
package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.network.TopButtons
import io.reactivex.rxjava3.core.Flowable

@Dao
abstract class SessionContextDao : SingleObjectDao<SessionContext>() {
    /**
     * Falls back to an empty SessionContext(null) when no row exists, so applyUpdate always has an
     * object to update and persist.
     */
    override fun get(): SessionContext {
        return fromDb ?: SessionContext(null)
    }

    @Query("DELETE FROM sessioncontext")
    abstract fun deleteAll()

    @get:Query("SELECT * FROM sessioncontext")
    abstract val fromDb: SessionContext?

    @get:Query("SELECT * FROM sessioncontext")
    abstract val liveData: LiveData<SessionContext>

    @get:Query("SELECT * FROM sessioncontext")
    abstract val sessionContextFlowable: Flowable<SessionContext>

    @get:Query("SELECT top_buttons FROM sessioncontext")
    abstract val topButtonFlowable: Flowable<TopButtons>

    @get:Query("SELECT chat_state FROM sessioncontext")
    abstract val currentChatStateFlowable: Flowable<ChatState>
}
