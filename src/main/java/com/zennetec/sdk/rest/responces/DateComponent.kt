package com.zennetec.sdk.rest.responces

import h9.c

/**
 * Plain integers with no range check, so the server's values pass through unchecked.
 */
data class DateComponent(
    @c("Day")
    val day: Int,
    @c("Month")
    val month: Int,
    @c("Year")
    val year: Int
)
