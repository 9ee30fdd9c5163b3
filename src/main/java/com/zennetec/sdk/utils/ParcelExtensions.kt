/*
 * Parcel helpers. Booleans are stored as ints, where 1 reads back true and any other value reads
 * false. Strings read back as empty instead of null, and enums are written by name.
 */
package com.zennetec.sdk.utils

import android.os.Parcel
import android.text.Html
import com.google.gson.JsonElement
import com.google.gson.JsonParser

internal fun Parcel.readBoolean(): Boolean {
    return this.readInt() == 1
}

internal fun Parcel.writeBoolean(boolean: Boolean) {
    this.writeInt(if (boolean) 1 else 0)
}

internal fun Parcel.readStringList(): MutableList<String> =
    ArrayList<String>().also { readStringList(it) }

/**
 * A null string becomes empty before parsing, so readJsonElement never hands null to the parser.
 */
internal fun Parcel.readJsonElement(): JsonElement = JsonParser().parse(this.readNullableString())

internal fun Parcel.writeJsonElement(jsonElement: JsonElement?) {
    this.writeString(jsonElement?.let { Html.fromHtml(jsonElement.toString()).toString() })
}

internal fun <T : Enum<*>> Parcel.writeEnum(value: T?) =
    this.writeString(value?.name)

internal fun Parcel.readNullableString() = this.readString().orEmpty()
