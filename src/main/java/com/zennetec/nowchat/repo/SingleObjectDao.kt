/*
 * Base DAO for tables holding one object, adding a locked read-modify-write.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChatLog

abstract class SingleObjectDao<T : Any> : BaseDao<T> {
    fun applyUpdate(func: T.() -> Unit) {
        synchronized(this) {
            val original = get()
            get()?.let {
                func(it)
                // Only a changed object is written; this check needs the two get() calls to return
                // separate instances.
                if (original != it) {
                    NowChatLog.d("ChatDatabase: Updating from $original to $it")
                    insert(it)
                }
            }
        }
    }

    abstract fun get(): T?
}
