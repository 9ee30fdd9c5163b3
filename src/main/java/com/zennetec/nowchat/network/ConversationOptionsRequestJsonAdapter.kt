/*
 * Converts ConversationOptionsRequest to and from JSON with Moshi. fromJson reads the four
 * properties in any order, matching each name against the options table, and records in a bit mask
 * which of the two defaulted properties, limit and searchText, actually appeared. If both
 * appeared, it calls the primary constructor directly. Otherwise it looks up Kotlin's synthetic
 * defaults constructor by reflection, caches it in constructorRef, and passes the mask so that
 * absent properties take their declared defaults. toJson always writes all four properties, in a
 * fixed order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class ConversationOptionsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConversationOptionsRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so the branches 0 to 3
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversationId", "offset", "limit", "searchText")

    /**
     * One String adapter is shared by conversationId and searchText, and one Int adapter by offset
     * and limit.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "conversationId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "offset")

    @Volatile
    private var constructorRef: Constructor<ConversationOptionsRequest>? = null

    public override fun fromJson(reader: JsonReader): ConversationOptionsRequest {
        var conversationId: String? = null
        var offset: Int? = null
        // The 0 is only a placeholder for the primitive parameter. When bit 2 of the mask is still
        // set, the defaults constructor ignores it and uses limit's declared default.
        var limit: Int? = 0
        var searchText: String? = null
        // All bits start set, meaning "use the default". Reading limit clears bit 2 and reading
        // searchText clears bit 3. For example, JSON with only limit gives -1 and ~4 = -5, so
        // searchText keeps its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here rather than being treated as absent.
                0 -> conversationId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("conversationId", "conversationId", reader)
                1 -> offset = intAdapter.fromJson(reader) ?: throw unexpectedNull("offset", "offset", reader)
                2 -> {
                    limit = intAdapter.fromJson(reader) ?: throw unexpectedNull("limit", "limit", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    searchText = stringAdapter.fromJson(reader) ?: throw unexpectedNull("searchText", "searchText", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // -13 is -1 with bits 2 and 3 both cleared, meaning both defaulted properties were
        // present.
        when (mask0) {
            // Both optional properties were read, so the primary constructor can be called directly
            -13 -> return ConversationOptionsRequest(
                conversationId ?: throw missingProperty("conversationId", "conversationId", reader),
                offset ?: throw missingProperty("offset", "offset", reader),
                limit as Int,
                searchText as String,
            )
            else -> {
                // The parameters are the four properties, then the Int default mask, then the
                // marker type. The marker is passed as null when the constructor is invoked.
                val localConstructor: Constructor<ConversationOptionsRequest> = this.constructorRef ?: ConversationOptionsRequest::class.java.getDeclaredConstructor(String::class.java, Int::class.java, Int::class.java, String::class.java, Int::class.java, DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
                return localConstructor.newInstance(
                    conversationId ?: throw missingProperty("conversationId", "conversationId", reader),
                    offset ?: throw missingProperty("offset", "offset", reader),
                    limit,
                    searchText,
                    mask0,
                null,
                )
            }
        }
    }

    /**
     * Null is refused here; nullable values need the nullSafe wrapper.
     */
    public override fun toJson(writer: JsonWriter, value_: ConversationOptionsRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversationId")
        stringAdapter.toJson(writer, value_.conversationId)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("searchText")
        stringAdapter.toJson(writer, value_.searchText)
        writer.endObject()
    }

    /**
     * The label names the target type, which helps identify this adapter in Moshi error messages.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ConversationOptionsRequest").append(')')
    }
}
