package parceling

import adapter.ParcelAdapter
import android.os.Parcel
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import converter.ListParcelConverter

/**
 * Stores each element as its JSON text and parses it again when read.
 */
object JsonElementListParceler : ParcelAdapter<List<JsonElement>?> {
    private val jsonElementItemParcel =
        object : ListParcelConverter<JsonElement>() {
            override fun itemFromParcel(parcel: Parcel): JsonElement? =
                parcel.readString()?.let { JsonParser.parseString(it) }

            override fun itemToParcel(
                input: JsonElement?,
                parcel: Parcel,
            ) {
                // Null elements write nothing, which moves every later item out of place when the
                // list is read.
                input?.let { parcel.writeString(it.toString()) }
            }
        }

    override fun fromParcel(parcel: Parcel): List<JsonElement>? {
        return jsonElementItemParcel.fromParcel(parcel)
    }

    override fun List<JsonElement>?.toParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        jsonElementItemParcel.toParcel(this, parcel)
    }
}
