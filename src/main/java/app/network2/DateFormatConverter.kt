package app.network2

class DateFormatConverter {

    companion object {

        /**
         * Converts a date format string to 12-hour format.
         *
         * @param dateFormat The date format string to be converted.
         * @param formatHasSeconds Whether the format contains seconds.
         * @return The converted date format string in 12-hour format.
         */
        @JvmStatic
        fun toTwelveHourFormat(dateFormat: String, formatHasSeconds: Boolean): String {
            // "\b" keeps "HH" from matching inside a longer run of letters; "HH" becomes a single
            // "h".
            val temp = dateFormat.replace("\\bHH".toRegex(), "h")
            // The optional " a" group stops a second marker being added, so "h:mm a" stays "h:mm
            // a".
            return if (formatHasSeconds) temp.replace(Regex("h:mm:ss"), "h:mm:ss a")
            else temp.replace(Regex("h:mm( a)?"), "h:mm a")
        }

        /**
         * Converts a date format string to 24-hour format.
         *
         * @param dateFormat The date format string to convert.
         * @return The converted date format string in 24-hour format.
         */
        @JvmStatic
        fun to24HourFormat(dateFormat: String): String = dateFormat.replace("\\bhh?".toRegex(), "HH").replace("\\s*a".toRegex(), "")

        /**
         * Removes the seconds from a date format.
         *
         * @param dateFormat The date format string.
         * @return The date format string without the seconds.
         */
        @JvmStatic
        fun stripSeconds(dateFormat: String): String = dateFormat.replace(":?ss\\s*".toRegex(), "")
    }
}
