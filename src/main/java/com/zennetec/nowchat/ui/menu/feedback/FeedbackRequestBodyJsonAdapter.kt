/*
 * Converts FeedbackRequestBody to and from JSON with Moshi, reading fields by name and handing
 * each value to an adapter built once from the given Moshi. fromJson records in a bit mask which
 * defaulted fields appeared, then builds the object either with the plain constructor or, when a
 * default is needed, through a reflective constructor that fills the defaults. toJson writes the
 * three fields in a fixed order.
 */
package com.zennetec.nowchat.ui.menu.feedback

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class FeedbackRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedbackRequestBody>() {
    /**
     * The index order here fixes the when branches in fromJson: 0 is query, 1 is variables and 2
     * is guestSessionIdentifier; names not listed give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "variables",
        "guestSessionIdentifier")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "query")

    private val feedbackVariablesAdapter: JsonAdapter<FeedbackVariables> =
        moshi.adapter(FeedbackVariables::class.java, emptySet(), "variables")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "guestSessionIdentifier")

    /**
     * Looked up on the first parse that needs defaults and reused afterwards; volatile makes the
     * stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<FeedbackRequestBody>? = null

    override fun fromJson(reader: JsonReader): FeedbackRequestBody {
        reader.beginObject()
        var query: String? = null
        var variables: FeedbackVariables? = null
        var guestSessionIdentifier: String? = null
        // Each set bit means use the default for that constructor parameter: bit 0 is query, bit 1
        // is variables and bit 2 is guestSessionIdentifier. Starting at -1 marks every parameter
        // as defaulted until it is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    query = stringAdapter.fromJson(reader)
                    if (query == null) {
                        throw MoshiUtil.unexpectedNull("query", "query", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    variables = feedbackVariablesAdapter.fromJson(reader)
                    if (variables == null) {
                        throw MoshiUtil.unexpectedNull("variables", "variables", reader)
                    }
                }
                2 -> {
                    // An explicit JSON null still clears bit 2, so it counts as present.
                    guestSessionIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFA is -1 with bits 0 and 2 cleared, meaning both query and
        // guestSessionIdentifier were read; bit 1 never changes because variables has no default.
        // Example: JSON with only variables leaves the mask at -1, so the else branch supplies the
        // built-in query text.
        if (mask0 == 0xFFFFFFFA.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FeedbackRequestBody(
                query = query as String,
                variables = variables ?: throw MoshiUtil.missingProperty("variables", "variables", reader),
                guestSessionIdentifier = guestSessionIdentifier
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FeedbackRequestBody> =
                this.constructorRef ?:
                    FeedbackRequestBody::class.java.getDeclaredConstructor(String::class.java,
                        FeedbackVariables::class.java, String::class.java, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            if (variables == null) {
                throw MoshiUtil.missingProperty("variables", "variables", reader)
            }
            return localConstructor.newInstance(query, variables, guestSessionIdentifier, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("variables")
        feedbackVariablesAdapter.toJson(writer, value_.variables)
        writer.name("guestSessionIdentifier")
        nullableStringAdapter.toJson(writer, value_.guestSessionIdentifier)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FeedbackRequestBody").append(')')
    }
}
