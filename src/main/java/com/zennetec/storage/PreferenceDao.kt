/*
 * Declares reads, writes and removals for six typed preference tables. Each type has a Flowable
 * that watches all rows of a namespace, a one-shot nullable lookup by namespace and key, an insert
 * returning a Long and a remove. The companion's getters list lets a caller watch all six tables
 * of a namespace without naming each type.
 */
package com.zennetec.storage

import io.reactivex.rxjava3.core.Flowable

/**
 * Typed preference tables, each row keyed by namespace and key. Writes replace an existing row.
 */
interface PreferenceDao {

    fun getAllBoolean(nameSpace: String): Flowable<List<BooleanPreferenceEntity>>

    fun getAllFloat(nameSpace: String): Flowable<List<FloatPutEvent>>

    fun getAllInt(nameSpace: String): Flowable<List<IntPutEvent>>

    fun getAllLong(nameSpace: String): Flowable<List<LongPreferenceEntity>>

    fun getAllString(nameSpace: String): Flowable<List<StringPreferenceEntity>>

    fun getAllStringSet(nameSpace: String): Flowable<List<StringSetPreferenceEntity>>

    /**
     * Single-key reads are plain calls, not streams; getStringSet alone returns the whole row
     * rather than only its value.
     */
    fun getBoolean(namespace: String, key: String): Boolean?

    fun getFloat(namespace: String, key: String): Float?

    fun getInt(namespace: String, key: String): Int?

    fun getLong(namespace: String, key: String): Long?

    fun getString(namespace: String, key: String): String?

    fun getStringSet(namespace: String, key: String): StringSetPreferenceEntity?

    fun insertBooleanPreference(value: BooleanPreferenceEntity): Long

    /**
     * Float and int rows travel as FloatPutEvent and IntPutEvent here, while the other four types
     * use their PreferenceEntity classes.
     */
    fun insertFloatPreference(value: FloatPutEvent): Long

    fun insertIntPreference(value: IntPutEvent): Long

    fun insertLongPreference(value: LongPreferenceEntity): Long

    fun insertStringPreference(value: StringPreferenceEntity): Long

    fun insertStringSetPreference(value: StringSetPreferenceEntity): Long

    fun removeBoolean(namespace: String, key: String)

    fun removeFloat(namespace: String, key: String)

    fun removeInt(namespace: String, key: String)

    fun removeLong(namespace: String, key: String)

    fun removeString(namespace: String, key: String)

    fun removeStringSet(namespace: String, key: String)

    /**
     * Entries run boolean, float, int, long, string, string set. Each identity map only widens a
     * typed list to List<PreferenceEntity<Any>>, which compiles because PreferenceEntity is
     * declared covariant (out T).
     */
    companion object {
        /**
         * One reader per typed table, each watching every row of a namespace.
         */
        val getters: List<(PreferenceDao, String) -> Flowable<List<PreferenceEntity<Any>>>> = listOf(
            { dao, nameSpace -> dao.getAllBoolean(nameSpace).map<List<PreferenceEntity<Any>>> { it } },
            { dao, nameSpace -> dao.getAllFloat(nameSpace).map<List<PreferenceEntity<Any>>> { it } },
            { dao, nameSpace -> dao.getAllInt(nameSpace).map<List<PreferenceEntity<Any>>> { it } },
            { dao, nameSpace -> dao.getAllLong(nameSpace).map<List<PreferenceEntity<Any>>> { it } },
            { dao, nameSpace -> dao.getAllString(nameSpace).map<List<PreferenceEntity<Any>>> { it } },
            { dao, nameSpace -> dao.getAllStringSet(nameSpace).map<List<PreferenceEntity<Any>>> { it } }
        )
    }
}
