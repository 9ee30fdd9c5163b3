/*
 * Converts contact settings to and from a JSON object whose status is a boolean and whose email,
 * phone, link and text keys each hold a nested entry object. All four nested entries go through
 * one shared entry adapter obtained from Moshi. Reading fills local variables key by key and
 * builds the result only after the object is closed. Writing goes through the five properties in a
 * fixed order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactSettings>() {
    /**
     * A key's position in this list is the index matched in fromJson, from 0 for status to 4 for
     * text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "email", "phone", "link", "text")

    /**
     * javaObjectType requests the boxed Boolean, so the type matches the nullable property rather
     * than primitive boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "status")

    private val nullableContactSettingsFieldAdapter: JsonAdapter<ContactSettingsField?> = moshi.adapter(ContactSettingsField::class.java, emptySet(), "email")

    override fun toString(): String {
        // A capacity of 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for
        // the parenthesis.
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("ContactSettings").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ContactSettings {
        reader.beginObject()
        var status: Boolean? = null
        var email: ContactSettingsField? = null
        var phone: ContactSettingsField? = null
        var link: ContactSettingsField? = null
        var text: ContactSettingsField? = null
        // Keys may arrive in any order. A key that never appears keeps its null, and a repeated
        // key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Campo desconocido: se descartan nombre y valor
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {
                    email = nullableContactSettingsFieldAdapter.fromJson(reader)
                }
                2 -> {
                    phone = nullableContactSettingsFieldAdapter.fromJson(reader)
                }
                3 -> {
                    link = nullableContactSettingsFieldAdapter.fromJson(reader)
                }
                4 -> {
                    text = nullableContactSettingsFieldAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The constructor runs only after endObject, so the reader has consumed the whole object
        // before the result is returned.
        return ContactSettings(
            status = status,
            email = email,
            phone = phone,
            link = link,
            text = text
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ContactSettings?,
    ) {
        if (value_ == null) {
            // Null is refused here. Wrapping the adapter in nullSafe() handles null before this
            // method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableBooleanAdapter.toJson(writer, value_.status)
        writer.name("email")
        nullableContactSettingsFieldAdapter.toJson(writer, value_.email)
        writer.name("phone")
        nullableContactSettingsFieldAdapter.toJson(writer, value_.phone)
        writer.name("link")
        nullableContactSettingsFieldAdapter.toJson(writer, value_.link)
        writer.name("text")
        nullableContactSettingsFieldAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
