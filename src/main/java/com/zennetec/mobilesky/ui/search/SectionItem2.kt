/*
 * Base row type that holds a SectionType, whose declaration order sets the integers the adapter
 * uses as view types.
 */
package com.zennetec.mobilesky.ui.search

open class SectionItem2 internal constructor(val type: SectionType) {
    enum class SectionType {
        GENIUS_RESULTS_LOADING_SECTION,
        GENIUS_RESULTS_SECTION,
        STANDARD_RESULTS_NON_GROUPED_SECTION,
        STANDARD_RESULTS_GROUPED_SECTION;

        companion object Companion {
            /**
             * Cached once, because values() returns a new array on every call.
             */
            private val values = SectionType.values()

            fun fromOrdinal(ordinal: Int): SectionType {
                // Rejects any int outside 0 until the number of types.
                if (ordinal <= -1 || ordinal >= values.size) {
                    throw IllegalArgumentException("Illegal index value " + ordinal + " for enum " + SectionType::class.java.simpleName)
                }
                return values[ordinal]
            }
        }
    }
}
