/*
 * Declares storage access for conversation items: abstract queries that page around a sequence
 * position, lookups, deletes and observable streams. It also has concrete insert and update
 * methods that route through protected abstract hooks. Single and vararg inserts and updates go
 * one item at a time through _insert and _update. insertList hands the whole list to _insertList
 * in one call.
 */
package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Flowable

abstract class ConversationItemDao : BaseDao<ConversationItem> {

    abstract fun getAll(): List<ConversationItem>

    abstract fun getAll(limit: Int): List<ConversationItem>

    abstract fun getBeforeSequence(
        sequence: String?,
        localSequence: Int,
        limit: Int
    ): List<ConversationItem>

    abstract fun getAfterSequence(
        sequence: String?,
        localSequence: Int,
        limit: Int
    ): List<ConversationItem>

    abstract fun loadAllByIds(ids: Array<String>): LiveData<MutableList<ConversationItem>>

    abstract fun loadById(id: String): ConversationItem?

    abstract fun deleteAll()

    protected abstract fun _insert(obj: ConversationItem)

    protected abstract fun _update(vararg obj: ConversationItem)

    override fun insert(obj: ConversationItem) {
        _insert(obj)
    }

    fun update(obj: ConversationItem) {
        _update(obj)
    }

    /**
     * Runs func on obj first, so whatever func changes is included in the write that follows.
     */
    fun update(obj: ConversationItem, func: (ConversationItem) -> Unit) {
        func(obj)
        update(obj)
    }

    /**
     * Loops so that each item gets its own _insert call; the vararg _insert hook is not used here.
     */
    override fun insert(vararg obj: ConversationItem) {
        for (it in obj) {
            insert(it)
        }
    }

    /**
     * Each item is written by a separate single-item update, one _update call per item.
     */
    override fun update(vararg obj: ConversationItem) {
        for (it in obj) {
            update(it)
        }
    }

    override fun insertList(list: List<@JvmWildcard ConversationItem>) {
        _insertList(list)
    }

    protected abstract fun _insertList(list: List<ConversationItem>)

    protected abstract fun _insert(vararg obj: ConversationItem)

    abstract fun deleteByMessageId(messageId: String)

    abstract fun deleteAfter(messageId: String)

    abstract fun getMostRecent(): ConversationItem?

    abstract fun getMostRecentFlowable(): Flowable<ConversationItem>

    abstract fun getPending(): List<ConversationItem>

    abstract fun getOldest(): ConversationItem?

    abstract fun getAwaitingUserResponse(): List<ConversationItem>

    protected data class Sequence(val sequence: String, val localSequence: Int)

    abstract fun getAllFlowable(): Flowable<List<ConversationItem>>

    abstract suspend fun getOrder(ids: List<String>): List<String>
}
