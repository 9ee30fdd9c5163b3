package parceling

import adapter.ParcelAdapter
import android.os.Parcel
import com.google.gson.JsonElement
import com.google.gson.JsonParser

/**
 * A null element is written as a null string and reads back as null.
 */
object JsonElementParceler : ParcelAdapter<JsonElement?> {
    override fun fromParcel(parcel: Parcel): JsonElement? =
        parcel.readString()?.let { JsonParser.parseString(it) }

    override fun JsonElement?.toParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(this?.toString())
    }
}
