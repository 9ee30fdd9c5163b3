/*
 * Reads the JVM's current default locale and time zone afresh on each call.
 */
package app.core2

import java.util.Locale
import java.util.TimeZone

abstract class SystemDefaults {
  companion object {
    fun systemLocale(): Locale = Locale.getDefault()

    fun systemTimeZone(): TimeZone = TimeZone.getDefault()
  }
}
