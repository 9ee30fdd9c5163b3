package com.dalrorix.sdk.web

/**
 * Errors reported to the error callbacks of the map view.
 */
enum class MPIError {
    LOAD_VENUE,
    SHOW_VENUE,
    DECODE
}
