package com.zennetec.nowchat.utilities.date

import java.time.ZoneId
import java.util.Locale
import javax.inject.Inject

/**
 * Locale and timezone provider
 */
class LocaleProvider @Inject constructor(
    val locale: Locale,
    val timeZone: ZoneId
)
