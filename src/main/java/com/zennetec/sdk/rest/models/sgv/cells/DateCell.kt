package com.zennetec.sdk.rest.models.sgv.cells

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A cell whose value is a point in time (epoch milliseconds), shown in the user's settings: UTC or
 * local time, with or without seconds, 24-hour or 12-hour clock.
 */
class DateCell : TextValueCell(CellType.DATE) {
    /** True when the value has a time of day, false for a date alone. */
    @SerializedName("HasTime")
    var hasTime: Boolean = true

    @Transient
    var shouldShowInUTC: Boolean = false

    @Transient
    var shouldShowSeconds: Boolean = false

    @Transient
    var shouldShowTimeIn24HourFormat: Boolean = true

    override fun getText(context: Context): CharSequence {
        val raw = value ?: return ""
        val millis = raw.toLongOrNull() ?: return raw
        val time = when {
            !hasTime -> ""
            shouldShowTimeIn24HourFormat -> if (shouldShowSeconds) " HH:mm:ss" else " HH:mm"
            else -> if (shouldShowSeconds) " h:mm:ss a" else " h:mm a"
        }
        val format = SimpleDateFormat("yyyy-MM-dd$time", Locale.getDefault())
        if (shouldShowInUTC) format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(millis))
    }
}
