/*
 * Converts StartSessionRequest to and from a JSON object with eight named members. Reading fills
 * one local per member and records in the bitmask mask0 which defaulted parameters were seen. It
 * then either calls the primary constructor directly or reflects on the constructor that accepts a
 * default mask, so that absent members take their declared defaults. Writing emits all eight names
 * in a fixed order. The reflected constructor is looked up the first time it is needed and then
 * kept in a volatile field.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class StartSessionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartSessionRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order. Inserting or reordering a name without renumbering
     * those branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
            "vendorId", "deviceType", "requestTime", "direction", "consumerId",
            "consumerAccountId", "contextData")

    /**
     * One String adapter serves every non-null string member: deviceId, deviceType, direction,
     * consumerId and consumerAccountId. The elvis checks in fromJson turn a null result from it
     * into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "deviceId")

    /**
     * Used only for vendorId, the one member that may stay null after reading and that is written
     * as null when the property is null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "vendorId")

    /**
     * Reads requestTime; fromJson rejects a null result, so the value passed on is a non-null Long
     * that fits the primitive long constructor parameter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "requestTime")

    /**
     * Adapter for contextData, built from the parameterized type Map<String, Any>; the map's
     * values are whatever this Moshi instance produces for Any.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java,
            String::class.java, Any::class.java), emptySet(), "contextData")

    @Volatile
    private var constructorRef: Constructor<StartSessionRequest>? = null

    /**
     * Capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("StartSessionRequest").append(')') }

    /**
     * The reader must be positioned at the start of an object. Members may arrive in any order and
     * unknown ones are skipped. A member given twice keeps its later value, because each branch
     * simply reassigns its local. An explicit JSON null for any member except vendorId throws
     * unexpectedNull at once. An absent deviceId, requestTime or contextData throws
     * missingProperty after the object is closed.
     */
    override fun fromJson(reader: JsonReader): StartSessionRequest {
        // Every local starts as null so that a member that never appeared can be told apart from
        // one that was read.
        var deviceId: String? = null
        var vendorId: String? = null
        var deviceType: String? = null
        var requestTime: Long? = null
        var direction: String? = null
        var consumerId: String? = null
        var consumerAccountId: String? = null
        var contextData: Map<String, Any>? = null
        // Each cleared bit marks a parameter with a default value that was read
        var mask0 = -1
        // Bit i of mask0 stands for constructor parameter i. Only bits 1, 2, 4, 5 and 6 are ever
        // cleared, for vendorId, deviceType, direction, consumerId and consumerAccountId. Bits 0,
        // 3 and 7 stay set because deviceId, requestTime and contextData have no default and are
        // checked by missingProperty instead.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the member's index in options, or -1 without consuming the name
            // when the name is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // deviceId clears no bit in the mask; whether it is absent is checked only
                    // when the instance is built.
                    deviceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceId",
                            "deviceId", reader)
                }
                1 -> {
                    vendorId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is JSON null, so an explicit
                    // null is passed through rather than replaced by the default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceType",
                            "deviceType", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    requestTime = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "requestTime", "requestTime", reader)
                }
                4 -> {
                    direction = stringAdapter.fromJson(reader) ?: throw unexpectedNull("direction",
                            "direction", reader)
                    // 0x10 is bit 4, matching direction's place as parameter 4. The masks 0x20 and
                    // 0x40 below clear bits 5 and 6 in the same way.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    consumerId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("consumerId",
                            "consumerId", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    consumerAccountId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "consumerAccountId", "consumerAccountId", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    contextData = mapOfStringAnyAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "contextData", "contextData", reader)
                }
                -1 -> {
                    // selectName left the unknown name unread, so the name is skipped first and
                    // then its value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the instance is built, so the reader always ends past
        // the whole object, even on the default-filling path.
        reader.endObject()
        // All parameters with default values were present
        if (mask0 == -119) {
            // This path is taken only when every defaulted member was read. Clearing
            // 2+4+0x10+0x20+0x40 = 118 from -1 gives -1-118 = -119. The casts to String cannot
            // fail here, since each of those members was read and passed its null check, and no
            // reflection is used.
            return StartSessionRequest(
                deviceId = deviceId ?: throw missingProperty("deviceId", "deviceId", reader),
                vendorId = vendorId,
                deviceType = deviceType as String,
                requestTime = requestTime ?: throw missingProperty("requestTime", "requestTime", reader),
                direction = direction as String,
                consumerId = consumerId as String,
                consumerAccountId = consumerAccountId as String,
                contextData = contextData ?: throw missingProperty("contextData", "contextData", reader)
            )
        }
        // Otherwise the synthetic constructor fills in the missing defaults
        val localConstructor: Constructor<StartSessionRequest> = this.constructorRef
                ?: StartSessionRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                        DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // This path is taken when at least one defaulted member was absent. The constructor takes
        // the eight values, then mask0, then a null marker, and it uses the default for each
        // parameter whose bit is still set. For example, a request without vendorId leaves bit 1
        // set: 4+0x10+0x20+0x40 = 116 cleared gives mask0 = -117, so vendorId's default replaces
        // the null local. The required members are still checked here, so a missing one throws
        // before the reflective call.
        return localConstructor.newInstance(
            deviceId ?: throw missingProperty("deviceId", "deviceId", reader),
            vendorId,
            deviceType,
            requestTime ?: throw missingProperty("requestTime", "requestTime", reader),
            direction,
            consumerId,
            consumerAccountId,
            contextData ?: throw missingProperty("contextData", "contextData", reader),
            mask0,
            null
        )
    }

    /**
     * Writes all eight members in the order of options and omits nothing, not even members that
     * match their defaults. A null value_ throws, so callers that need null support wrap the
     * adapter with nullSafe(). For a null vendorId, the writer's serializeNulls setting decides
     * whether the name appears.
     */
    override fun toJson(writer: JsonWriter, value_: StartSessionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("vendorId")
        nullableStringAdapter.toJson(writer, value_.vendorId)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("requestTime")
        longAdapter.toJson(writer, value_.requestTime)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("consumerId")
        stringAdapter.toJson(writer, value_.consumerId)
        writer.name("consumerAccountId")
        stringAdapter.toJson(writer, value_.consumerAccountId)
        writer.name("contextData")
        mapOfStringAnyAdapter.toJson(writer, value_.contextData)
        writer.endObject()
    }
}
