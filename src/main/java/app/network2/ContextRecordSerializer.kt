package app.network2

import com.google.gson.Gson
import com.zennetec.sdk.rest.bodies.ContextRecord
import javax.inject.Inject

internal class ContextRecordSerializer @Inject constructor(private val gson: Gson) {

    /**
     * Creates a JSON string representation of a record by converting a record ID and table name into a context record structure.
     *
     * @param recordId The unique identifier of the record.
     * @param tableName The name of the table where the record is stored.
     * @return A JSON string representing the record.
     */
    fun toJson(recordId: String, tableName: String): String {
        // The record type is always the fixed string "RECORD".
        val contextRecord = ContextRecord(recordId, tableName, "RECORD")
        return gson.toJson(contextRecord)
    }

    companion object
}
