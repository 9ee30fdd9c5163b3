/*
 * Converts Gson values to and from Dates through one shared formatter that is pinned to UTC.
 * Reading accepts either a number or text. Writing always produces formatted text, and a null date
 * gives a null element.
 */
package com.zennetec.sdk.rest.serializers

import timber.log.Timber
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as the server sends them: "yyyy-MM-dd HH:mm:ss" in UTC. A number is read as epoch
 * milliseconds; text that does not parse reads as null.
 */
class UTCDateTypeAdapter : JsonDeserializer<Date>, JsonSerializer<Date> {

    /**
     * Both directions share this one formatter, and SimpleDateFormat keeps mutable parse state, so
     * every use below locks on it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        // A missing element, JSON null, object or array yields null instead of an error.
        val primitive = jsonElement?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return null
        if (primitive.isNumber) return Date(primitive.asLong)
        return try {
            // The text is read as UTC whatever zone the device uses, and the same lock guards the
            // formatter during format.
            synchronized(dateFormat) { dateFormat.parse(primitive.asString) }
        } catch (parseException: ParseException) {
            // The failure is logged and the field is left null, so one bad date does not fail the
            // whole response.
            Timber.e(parseException)
            null
        }
    }

    /**
     * A null date gives a null element rather than a formatted string.
     */
    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? =
        src?.let { JsonPrimitive(synchronized(dateFormat) { dateFormat.format(it) }) }
}
