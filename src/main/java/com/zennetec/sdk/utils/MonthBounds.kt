package com.zennetec.sdk.utils

import java.time.YearMonth

/** Whether [month] lies between [minMonth] and [maxMonth], both included. */
fun isMonthWithin(month: YearMonth, maxMonth: YearMonth, minMonth: YearMonth): Boolean =
    !month.isAfter(maxMonth) && !month.isBefore(minMonth)
