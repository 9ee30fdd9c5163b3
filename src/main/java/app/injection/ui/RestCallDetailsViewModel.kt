package app.injection.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.zennetec.sdk.DataAdapter
import com.zennetec.sdk.OKHttpRecord

/**
 * The REST call the details screen shows, read from the JSON form it is passed in, as text:
 * method and url, status and duration, then the request and the response with their headers and
 * bodies, JSON bodies indented.
 */
class RestCallDetailsViewModel(
    private val client: DataAdapter,
    private val gson: Gson
) : ViewModel() {

    private val prettyGson = GsonBuilder().setPrettyPrinting().create()

    private val mutableDetails = MutableLiveData<String>()
    val details: LiveData<String> = mutableDetails

    fun loadRecord(recordJson: String) {
        val record = gson.fromJson(recordJson, OKHttpRecord::class.java) ?: return
        mutableDetails.value = buildString {
            appendLine("${record.request.method} ${record.url}")
            appendLine("${record.response.code} ${record.response.message} (${record.duration} ms)")
            appendLine()
            appendLine(record.request.headers)
            appendLine(formatBody(record.request.body))
            appendLine()
            appendLine(record.response.headers)
            append(formatBody(record.response.body))
        }
    }

    /** A JSON body indented; any other body as it came. */
    private fun formatBody(body: String): String =
        try {
            prettyGson.toJson(JsonParser.parseString(body))
        } catch (e: RuntimeException) {
            body
        }
}
