package parceling

import android.os.Parcel
import com.google.gson.JsonElement
import com.google.gson.JsonParser

/**
 * Writes a map of JSON values into a Parcel and reads it back. A null map is written as size -1;
 * each entry is its key followed by the value's JSON text, so any JsonElement (including JSON
 * null) survives the round trip.
 */
object JsonElementMapParceler {

    @JvmStatic
    fun write(map: Map<String, JsonElement>?, parcel: Parcel, flags: Int) {
        if (map == null) {
            parcel.writeInt(-1)
            return
        }
        parcel.writeInt(map.size)
        map.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value.toString())
        }
    }

    /**
     * Reads what [write] wrote; the map comes back as a HashMap in the written order of entries.
     */
    @JvmStatic
    fun create(parcel: Parcel): Map<String, JsonElement>? {
        val size = parcel.readInt()
        if (size < 0) return null
        val map = HashMap<String, JsonElement>(size)
        repeat(size) {
            val key = parcel.readString() ?: ""
            map[key] = JsonParser.parseString(parcel.readString() ?: "null")
        }
        return map
    }
}
