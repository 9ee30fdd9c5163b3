package com.zennetec.storage

import android.database.Cursor
import android.util.Base64
import org.json.JSONArray
import org.json.JSONObject

/**
 * Runs SQL on the local Glide database, opening it on first use, and returns results as JSON.
 */
class LocalGlideDbHelper(
    private val database: SqlDatabase,
    private val config: RepositoryConfig
) {

    private fun connected(): SqlDatabase {
        try {
            database.ensureConnected { true }
        } catch (e: SqlDatabase.NotConnectedException) {
            database.open(config.databaseName, config.version)
        }
        return database
    }

    /**
     * The result's rows under "rowData" (what the local database viewer reads), each a JSON object
     * from column name to value.
     */
    fun query(sql: String): JSONObject {
        val rows = JSONArray()
        connected().rawQuery(sql).use { cursor ->
            while (cursor.moveToNext()) {
                val row = JSONObject()
                for (i in 0 until cursor.columnCount) {
                    row.put(cursor.getColumnName(i), columnValue(cursor, i))
                }
                rows.put(row)
            }
        }
        return JSONObject().put("rowData", rows)
    }

    /** Runs one statement that returns no rows. */
    fun execute(sql: String) {
        connected().execSql(sql)
    }

    /**
     * Runs the statements in order and stops at the first that fails; the result tells whether
     * all ran, and the error of the failing one.
     */
    fun execute(statements: Array<String>): JSONObject {
        val result = JSONObject()
        var executed = 0
        try {
            for (sql in statements) {
                execute(sql)
                executed++
            }
            result.put("success", true)
        } catch (e: Exception) {
            result.put("success", false)
            result.put("error", e.message ?: e.toString())
        }
        result.put("executed", executed)
        return result
    }

    /** Deletes the database file; the next query opens a new, empty database. */
    fun clear() {
        database.drop()
    }

    private fun columnValue(cursor: Cursor, index: Int): Any = when (cursor.getType(index)) {
        Cursor.FIELD_TYPE_NULL -> JSONObject.NULL
        Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(index)
        Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(index)
        Cursor.FIELD_TYPE_BLOB -> Base64.encodeToString(cursor.getBlob(index), Base64.NO_WRAP)
        else -> cursor.getString(index)
    }
}
