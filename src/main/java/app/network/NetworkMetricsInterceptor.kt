/*
 * Times each request through the rest of the chain and sends a record of it to the optional
 * listener. The response body is buffered into a string and put into a rebuilt response, which is
 * the one returned. For the record, successful batch responses have their entry bodies decoded.
 * When a DocumentId is found, the template type is looked up in the metadata repository.
 */
package app.network

import android.util.Base64
import timber.log.Timber
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.zennetec.sdk.NavigationListener
import com.zennetec.sdk.OKHttpRecord
import com.zennetec.sdk.OKHttpRequestCall
import com.zennetec.sdk.OKHttpResponseCall
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType
import metadata.MetadataRepository
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import javax.inject.Inject
import java.io.IOException
import java.util.UUID

internal class NetworkMetricsInterceptor @Inject constructor(
    private val networkMetricsRepository: NavigationListener?,
    private val metadataRepository: MetadataRepository
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Timing covers only chain.proceed, not the body reads that follow.
        val t1: Long = System.currentTimeMillis()

        val response: Response = chain.proceed(request)

        val t2: Long = System.currentTimeMillis()
        val duration = t2 - t1

        val requestBodyString = readRequestBody(request.body) ?: ""
        val requestBody = OKHttpRequestCall(request.headers.toString(), requestBodyString, request.method)

        val responseBodyProto = response.body
        // Get the original response body
        var responseBodyString = response.body?.string() ?: ""
        var responseBody = response.newBuilder()
                .body(responseBodyString.toResponseBody(responseBodyProto?.contentType()))
                .build()

        // Only a 200 response whose URL has a batch path segment is decoded; other bodies are
        // recorded as received.
        val okHttpResponseCall = OKHttpResponseCall(response.headers.toString(), if (request.url.pathSegments.contains("batch") && response.code == 200) decodeBatchBodies(responseBodyString) else responseBodyString, response.code, response.message)

        var objNameDocId: String?
        // Look for a DocumentId reference in the URL query or in the JSON request body
        try {
            // The query parameter takes precedence. An empty body gives null, and a body that
            // isn't a JSON object throws, which also ends as null.
            objNameDocId = request.url.queryParameter("DocumentId") ?: Gson().fromJson(requestBody.body, JsonObject::class.java)?.get("DocumentId")?.asString
        } catch (e: Exception) {
            objNameDocId = null
        }

        var templateType: TemplateType? = null

        if (objNameDocId != null) {
            try {
                // Any failure reading or parsing the template leaves templateType null, so the
                // record is still sent.
                val reportJson = metadataRepository.getElementJson("Templates", objNameDocId)
                val clientTemplate = Gson().fromJson(reportJson, UserClientTemplate::class.java)
                templateType = clientTemplate.type
            } catch (e: Exception) {
                // The template type stays unknown when the template can't be read
            }
        }

        // Nothing is recorded without a listener, and each record gets a fresh random UUID.
        networkMetricsRepository?.onRecord(OKHttpRecord(
            UUID.randomUUID().toString(),
                request.url.toString(),
            requestBody,
            okHttpResponseCall,
            duration,
            templateType))

        return responseBody
    }

    /**
     * Copies the body into an in-memory buffer and reads it as UTF-8. A null body gives an empty
     * string, and a failed write is logged and gives null.
     */
    fun readRequestBody(request: RequestBody?): String? {
        return try {
            val buffer = Buffer()
            request?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    /**
     * Replaces the Base64 body of each serviced_requests entry with the parsed JSON object, or
     * with the decoded text when that isn't a JSON object. Entries without a body stay as they
     * are.
     */
    private fun decodeBatchBodies(responseBody: String): String {
        val gson = Gson()

        val jsonObject: JsonObject? = gson.fromJson(responseBody, JsonObject::class.java)

        val jsonArray: Iterable<JsonElement>? = jsonObject?.getAsJsonArray("serviced_requests")

        jsonArray?.forEach {
            val jsonObjectBase64: JsonObject = it.asJsonObject
            if (jsonObjectBase64.has("body")) {
                val entryBodyString: String = Base64.decode(jsonObjectBase64["body"].asString, Base64.DEFAULT).toString(Charsets.UTF_8)
                try {
                    jsonObjectBase64.add("body", gson.fromJson(entryBodyString, JsonObject::class.java))
                } catch (e: JsonSyntaxException) {
                    Timber.e(e)
                    jsonObjectBase64.addProperty("body", entryBodyString)
                }
            }
        }

        val newJsonString: String = gson.toJson(jsonObject)

        return newJsonString
    }
}
