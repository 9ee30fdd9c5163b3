/*
 * Injected value holder pairing a locale with a time zone.
 */
package app.core2

import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class LocaleConfig
    @Inject
    constructor(val locale: Locale, val timeZone: TimeZone)
