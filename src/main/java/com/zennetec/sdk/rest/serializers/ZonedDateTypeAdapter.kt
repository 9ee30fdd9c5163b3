/*
 * Converts ZonedDate values to and from strings with a UTC offset, using one SimpleDateFormat for
 * both directions. Reading parses the JSON string and wraps the epoch time in a ZonedDate; a parse
 * failure is logged and gives null. Writing formats the date with the same pattern.
 */
package com.zennetec.sdk.rest.serializers

import timber.log.Timber
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.responces.ZonedDate
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ZonedDateTypeAdapter: JsonDeserializer<ZonedDate>, JsonSerializer<ZonedDate> {

    /**
     * A single X reads offsets written as Z, -08 or -0800.
     */
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US)
    
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ZonedDate? {
        return try {
            // A null element returns null early, before any parsing is tried.
            dateFormat.parse(jsonElement?.asString ?: return null)?.let {
                ZonedDate(it.time)
            }
        } catch (parseException: ParseException) {
            Timber.e(parseException)
            null
        }
    }

    override fun serialize(src: ZonedDate?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null source gives null; otherwise the instant is written with this same pattern.
        return src?.run {
            JsonPrimitive(dateFormat.format(this))
        }
    }
}
