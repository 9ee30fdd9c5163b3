/*
 * Generic Room insert, delete and update operations that concrete DAOs inherit for their entity
 * type T.
 */
package com.zennetec.nowchat.repo

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

interface BaseDao<T : Any> {
    @Insert
    fun insert(vararg obj: T)

    @Insert
    fun insert(obj: T)

    @Insert
    fun insertList(list: List<T>)

    @Delete
    fun delete(item: T)

    @Update
    fun update(vararg obj: T)
}
