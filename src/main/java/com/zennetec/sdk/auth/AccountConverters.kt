package com.zennetec.sdk.auth

import android.accounts.Account
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room converters of the account table: an account is stored as its type and name, the user data
 * as a JSON object. Each pair round-trips, and neither ever returns null for a stored column.
 */
class AccountConverters {

    private val gson = Gson()

    @TypeConverter
    fun accountToString(account: Account): String = account.type + SEPARATOR + account.name

    /** The type ends at the first separator; the name, which may hold one, is the rest. */
    @TypeConverter
    fun stringToAccount(value: String): Account {
        val index = value.indexOf(SEPARATOR)
        return if (index < 0) Account(value, "") else Account(value.substring(index + 1), value.substring(0, index))
    }

    @TypeConverter
    fun mapToString(userData: Map<String, String>?): String = gson.toJson(userData ?: emptyMap<String, String>())

    @TypeConverter
    fun stringToMap(value: String?): Map<String, String> {
        if (value.isNullOrEmpty()) return emptyMap()
        return gson.fromJson(value, object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()
    }

    private companion object {
        const val SEPARATOR = '\n'
    }
}
