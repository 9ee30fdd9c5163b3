package com.dalrorix.sdk.web

/**
 * An event exchanged with the map page, known there by [eventName].
 */
interface MPIEvent {
    val eventName: String
}
