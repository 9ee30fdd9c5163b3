/*
 * Holds a per-date integer map, empty unless one is passed in.
 */
package app.calendar

import java.time.LocalDate

class IndicationsHolder(
        val indicationsMap: Map<LocalDate, Int> = emptyMap()
)
