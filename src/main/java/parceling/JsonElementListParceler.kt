/*
 * Parcels a nullable list of Gson JSON elements by storing each element as its JSON text and
 * parsing it back with JsonParser. The list framing comes from the Parceler library's
 * ArrayListParcelConverter, and only the per-item conversion is supplied here.
 */
package parceling

import kotlinx.parcelize.Parceler
import android.os.Parcel
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.parceler.converter.ArrayListParcelConverter

object JsonElementListParceler : Parceler<List<JsonElement>?> {
    private val jsonElementItemParcel =
        object : ArrayListParcelConverter<JsonElement>() {
            // A null string read back gives a null element.
            override fun itemFromParcel(parcel: Parcel): JsonElement? =
                parcel.readString()?.let { JsonParser.parseString(it) }

            override fun itemToParcel(
                input: JsonElement?,
                parcel: Parcel,
            ) {
                input?.let { parcel.writeString(it.toString()) }
            }
        }

    override fun create(parcel: Parcel): List<JsonElement>? {
        return jsonElementItemParcel.fromParcel(parcel)
    }

    override fun List<JsonElement>?.write(
        parcel: Parcel,
        flags: Int,
    ) {
        jsonElementItemParcel.toParcel(this, parcel)
    }
}
