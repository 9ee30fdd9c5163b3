package com.zennetec.amb

/**
 * The server's Bayeux advice: how to reconnect, how long to wait between polls and how long a
 * poll may be held open, both in milliseconds. Any of them may be absent.
 */
data class Advice(
    val reconnect: String? = null,
    val interval: Int? = null,
    val timeout: Int? = null
)
