/*
 * Maps a raw status string to one of three known states, or to Unknown holding the raw text.
 */
package com.zennetec.nowchat.ui.dynamicLoader

/**
 * Represents a progress status parsed from its raw string value
 */
internal sealed class ProgressStatus {
    data object InProgress : ProgressStatus()
    data object Completed : ProgressStatus()
    data object Failed : ProgressStatus()
    data class Unknown(val rawValue: String) : ProgressStatus()

    companion object {
        /**
         * Matching is exact and case-sensitive: "ERRORED" gives Failed, but "completed" gives
         * Unknown("completed").
         */
        fun String.toProgressStatus(): ProgressStatus = when (this) {
            "IN_PROGRESS" -> InProgress
            "COMPLETED" -> Completed
            "ERRORED" -> Failed
            else -> Unknown(this)
        }
    }
}
