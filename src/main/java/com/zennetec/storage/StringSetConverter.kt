package com.zennetec.storage

import org.json.JSONArray

/**
 * Stores a string set in one text column as a JSON array, so any string survives the round trip.
 */
class StringSetConverter {

    fun setToString(value: Set<String>?): String = JSONArray(value?.toList() ?: emptyList<String>()).toString()

    fun stringToSet(value: String?): Set<String> {
        if (value.isNullOrEmpty()) {
            return emptySet()
        }
        val array = JSONArray(value)
        val set = LinkedHashSet<String>(array.length())
        for (i in 0 until array.length()) {
            set.add(array.getString(i))
        }
        return set
    }
}
