/*
 * Reads and writes InlineViewModel.Id as a JSON object with optional messageId and otherId
 * strings. fromJson notes in a bit mask which names appeared, then calls the plain constructor
 * when both did, or a cached reflective constructor that fills defaults for the rest.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.internal.Util as MoshiUtil
import com.zennetec.nowchat.ui.models.InlineViewModel.Id
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class InlineViewModel_IdJsonAdapter(moshi: Moshi) :
    JsonAdapter<Id>() {
  /**
   * The order of names fixes the indices selectName returns below: 0 for messageId, 1 for otherId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messageId", "otherId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "messageId")

  @Volatile
  private var constructorRef: Constructor<Id>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("InlineViewModel.Id").append(')')
    }

  override fun fromJson(reader: JsonReader): Id {
    var messageId: String? = null
    var otherId: String? = null
    // Starts with every bit set; reading messageId clears bit 0 and reading otherId clears bit 1,
    // so a repeated name just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          otherId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives -4; e.g. {"messageId":"a","otherId":null} reaches here, since an
    // explicit null still counts as present.
    if (mask0 == 0xfffffffc.toInt()) {
      return Id(
        messageId = messageId,
        otherId = otherId
      )
    } else {
      // The constructor taking the mask and a marker is looked up once and kept in constructorRef;
      // fields whose bit is still set get their declared default of null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Id::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
        messageId,
        otherId,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: Id?) {
    if (`value` == null) {
      // Only a non-null Id can be written here; callers needing null must wrap the adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageId")
    nullableStringAdapter.toJson(writer, value.messageId)
    writer.name("otherId")
    nullableStringAdapter.toJson(writer, value.otherId)
    writer.endObject()
  }
}
