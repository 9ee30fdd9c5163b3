/*
 * Room access to branding settings stored as a single row: reads take the first row, either once
 * or as a Flowable that re-emits when the table changes.
 */
package com.zennetec.nowchat.repo

import androidx.room.Dao
import androidx.room.Query
import com.zennetec.nowchat.network.BrandingSettings
import io.reactivex.rxjava3.core.Flowable

@Dao
abstract class BrandingSettingsDao : SingleObjectDao<BrandingSettings>() {
    @Query("DELETE FROM brandingsettingsentity")
    abstract fun deleteAll()

    @Query("SELECT * FROM brandingsettingsentity LIMIT 1")
    abstract override fun get(): BrandingSettings

    @Query("SELECT * FROM brandingsettingsentity LIMIT 1")
    abstract fun getFlowable(): Flowable<BrandingSettings>

    /** The stored settings row; get() reads through it. */
    @Query("SELECT * FROM BrandingSettings LIMIT 1")
    abstract fun getSettings(): BrandingSettings
}
