/*
 * Moshi-serializable media entry; generateAdapter has Moshi generate its JSON adapter at build
 * time.
 */
package com.zennetec.nowchat.utilities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result (

    val isImage: Boolean,
    val mediaUrl: String,
    val name: String,
    val state: String
)
