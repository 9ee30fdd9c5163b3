/*
 * Stores an optional JSON element as its JSON text and rebuilds it with JsonParser on read; null
 * text reads back as null.
 */
package parceling

import kotlinx.parcelize.Parceler
import android.os.Parcel
import com.google.gson.JsonElement
import com.google.gson.JsonParser

object JsonElementParceler : Parceler<JsonElement?> {
    override fun create(parcel: Parcel): JsonElement? =
        parcel.readString()?.let { JsonParser.parseString(it) }

    override fun JsonElement?.write(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(this?.toString())
    }
}
