/*
 * Converts epoch-millisecond Long values to Date and back, passing null through both ways.
 */
package com.zennetec.mobilesky.database.app

import java.util.Date

class DateConverter {
    fun toDate(dateLong: Long?): Date? {
        return dateLong?.let{ Date(dateLong) }
    }

    fun toLong(date: Date?): Long? {
        return date?.time
    }
}
