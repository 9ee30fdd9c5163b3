package app.filter

import java.util.concurrent.TimeUnit

/**
 * Helper Class to split up a duration into day, hour and minute parts, while that information is stored within the same place.
 */
object DurationParser{

    /**
     * Get the day part of the duration
     *
     * @param duration DD HH:mm:ss
     * @return Extracted days (DD)
     */
    fun getDayPart(duration : String) : String? {
        val parts = duration.split(" ")
        if (parts.isEmpty()) {
            return null
        }

        return parts[0]
    }

    /**
     * Get the hour part of the duration
     *
     * @param duration DD HH:mm:ss
     * @return Extracted hours (HH)
     */
    fun getHourPart(duration: String) : String? {
        return splitTimeParts(duration)?.get(0)
    }

    /**
     * Returns the time fields after the first space, split on ':'. Element 0 is hours, element 1
     * is minutes.
     */
    fun splitTimeParts(duration: String): List<String>? {
        val parts = duration.split(" ")
        if (parts.size < 2) {
            return null
        }

        return parts[1].split(":")
    }

    /**
     * Get the minute part of the duration
     *
     * @param duration DD HH:mm:ss
     * @return minutes (mm)
     */
    fun getMinutePart(duration : String) : String? {
        return splitTimeParts(duration)?.getOrNull(1)
    }

    /**
     * Converts the days, hours and minutes of the duration to milliseconds, counting a missing part as zero.
     */
    fun toMillis(fromDuration : String) : Long{
        // Seconds are ignored. For example, "2 03:15:00" gives 172800000 + 10800000 + 900000 =
        // 184500000 ms.
        return TimeUnit.DAYS.toMillis((getDayPart(fromDuration)?:"00").toLong())+
                TimeUnit.HOURS.toMillis((getHourPart(fromDuration)?:"00").toLong())+
                TimeUnit.MINUTES.toMillis((getMinutePart(fromDuration)?:"00").toLong())
    }

}
