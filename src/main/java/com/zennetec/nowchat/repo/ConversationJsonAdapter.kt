/*
 * Converts Conversation to and from JSON objects whose keys differ from the property names:
 * topicId holds conversationId, topicTypeName holds topicName, partial holds partialBool and
 * deviceType holds deviceTypeString. Reading fills six locals through delegate adapters and
 * records in a bitmask which keys were seen. It then calls either the primary constructor or a
 * reflectively found constructor that applies the class's default values. Writing emits all six
 * keys in a fixed order.
 */
package com.zennetec.nowchat.repo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * Adapter for [Conversation].
 */
class ConversationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Conversation>() {
  /**
   * Order must match the when branches in fromJson: selectName returns 0 for topicId up to 5 for
   * deviceType, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topicId", "topicTypeName",
      "messages", "status", "partial", "deviceType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "conversationId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "topicName")

  private val nullableListOfMapOfStringAnyAdapter:
      JsonAdapter<List<Map<String, Any>>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(), "messages")

  private val nullableConversationStatusAdapter: JsonAdapter<ConversationStatus?> =
      moshi.adapter(ConversationStatus::class.java, emptySet(), "status")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "partialBool")

  @Volatile
  private var constructorRef: Constructor<Conversation>? = null

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("Conversation").append(')')
  }

  override fun fromJson(reader: JsonReader): Conversation {
    reader.beginObject()

    var conversationId: String? = null
    var topicName: String? = null
    var messages: List<Map<String, Any>>? = null
    var status: ConversationStatus? = null
    var partialBool: Boolean? = null
    var deviceTypeString: String? = null
    // Starts with all bits set; each key read clears its own bit (bit 0 for topicId up to bit 5
    // for deviceType), so a bit still set marks a property absent from the JSON.
    var mask0 = -1
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          conversationId = stringAdapter.fromJson(reader)
          // A present but null topicId is rejected, whereas an absent one is left to the
          // constructor's default.
          if (conversationId == null) {
            throw Util.unexpectedNull("conversationId", "topicId", reader)
          }
          mask0 = mask0 and 0x0fffffffe.toInt()
        }
        1 -> {
          topicName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0fffffffd.toInt()
        }
        2 -> {
          messages = nullableListOfMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x0fffffffb.toInt()
        }
        3 -> {
          status = nullableConversationStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0x0fffffff7.toInt()
        }
        4 -> {
          partialBool = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0ffffffef.toInt()
        }
        5 -> {
          deviceTypeString = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0ffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    
    // With all six bits cleared, -1 becomes 0xffffffc0. If only topicId and status are present,
    // the mask is 0xfffffff6, which fails this test and takes the default-applying path.
    if (mask0 == 0x0ffffffc0.toInt()) {
      // Every property was present in the JSON, so the primary constructor can be called directly
      return Conversation(conversationId as String, topicName, messages, status, partialBool, deviceTypeString)
    }
    
    // Kotlin's defaults constructor takes the six parameters, then an Int mask whose set bits make
    // those parameters take their declared defaults, then a marker argument passed as null.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: Conversation::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            List::class.java,
            ConversationStatus::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
    return localConstructor.newInstance(
      conversationId,
      topicName,
      messages,
      status,
      partialBool,
      deviceTypeString,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Conversation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Every key is written, even for null properties; whether a null value actually appears
    // depends on the writer's serializeNulls setting.
    writer.name("topicId")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("topicTypeName")
    nullableStringAdapter.toJson(writer, value_.topicName)
    writer.name("messages")
    nullableListOfMapOfStringAnyAdapter.toJson(writer, value_.messages)
    writer.name("status")
    nullableConversationStatusAdapter.toJson(writer, value_.status)
    writer.name("partial")
    nullableBooleanAdapter.toJson(writer, value_.partialBool)
    writer.name("deviceType")
    nullableStringAdapter.toJson(writer, value_.deviceTypeString)
    writer.endObject()
  }
}
