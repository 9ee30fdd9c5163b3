package com.zennetec.mobilesky.utils

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An entity UDM for key/value storage of blobs.
 */
@Entity
class CacheEntry(

    @PrimaryKey
    val key: String,

    val value: ByteArray,

    val timestamp: Long,

    val versionCode: Int
)
