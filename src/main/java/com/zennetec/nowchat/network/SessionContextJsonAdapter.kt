/*
 * Converts SessionContext values to and from JSON objects with Moshi, handing each property to a
 * per-type adapter obtained from the Moshi instance at construction. fromJson walks the object's
 * keys through the options table and stores each value in a local. It also clears one bit of mask0
 * for each tracked key it finds. After endObject, it calls the primary constructor directly when
 * every tracked key arrived; otherwise it calls Kotlin's default-argument constructor through
 * reflection, so absent properties take SessionContext's declared defaults. That reflective
 * constructor is looked up once and kept in constructorRef, and toJson writes every property in
 * the same fixed key order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SessionContextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionContext>() {
    /**
     * Key table for selectName. A key's position here is its branch in fromJson's when. For
     * positions 1 to 18 it is also the bit of mask0 that the branch clears and the constructor
     * parameter it fills, so reordering means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("systemTopicConversationId",
            "networkConnectionState", "dynamicTranslationState", "dynamicTranslationMessage",
            "conversationSyncState", "historySyncState", "isMediaUploadInProgress",
            "currentChatState", "currentTaskId", "currentConversationId", "lastSerialNumber",
            "lastReadSerialNumber", "sessionId", "liveAgentAvatar", "topButtons", "lastUpdated",
            "singleton", "latencyResponse", "spinnerState")

    /**
     * Shared by all six nullable string properties, not only systemTopicConversationId; a JSON
     * null is accepted and yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "systemTopicConversationId")

    private val nullableNetworkConnectionStateAdapter:
            JsonAdapter<NetworkConnectionState?> = moshi.adapter(NetworkConnectionState::class.java,
            emptySet(), "networkConnectionState")

    private val dynamicTranslationStateAdapter: JsonAdapter<DynamicTranslationState> =
            moshi.adapter(DynamicTranslationState::class.java, emptySet(),
            "dynamicTranslationState")

    /**
     * Serves both conversationSyncState and historySyncState.
     */
    private val syncStateAdapter: JsonAdapter<SyncState> = moshi.adapter(SyncState::class.java,
            emptySet(), "conversationSyncState")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isMediaUploadInProgress")

    private val chatStateAdapter: JsonAdapter<ChatState> = moshi.adapter(ChatState::class.java,
            emptySet(), "currentChatState")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, so lastSerialNumber and
     * lastReadSerialNumber may be null; intAdapter below is built from the primitive int class
     * instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "lastSerialNumber")

    private val nullableTopButtonsAdapter: JsonAdapter<TopButtons?> =
            moshi.adapter(TopButtons::class.java, emptySet(), "topButtons")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "lastUpdated")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "singleton")

    private val nullableLatencyResponseAdapter: JsonAdapter<LatencyResponse?> =
            moshi.adapter(LatencyResponse::class.java, emptySet(), "latencyResponse")

    private val spinnerStateAdapter: JsonAdapter<SpinnerState> =
            moshi.adapter(SpinnerState::class.java, emptySet(),"spinnerState")

    @Volatile
    private var constructorRef: Constructor<SessionContext>? = null

    /**
     * Capacity 36 is the length of the label built here.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("SessionContext").append(')') }

    override fun fromJson(reader: JsonReader): SessionContext {
        var systemTopicConversationId: String? = null
        var networkConnectionState: NetworkConnectionState? = null
        var dynamicTranslationState: DynamicTranslationState? = null
        var dynamicTranslationMessage: String? = null
        var conversationSyncState: SyncState? = null
        var historySyncState: SyncState? = null
        // Starts as false, not null, because the reflective constructor declares a primitive
        // boolean in this slot and cannot be passed null. When the key is absent, the mask bit
        // stays set and the constructor replaces this placeholder with the default.
        var isMediaUploadInProgress: Boolean? = false
        var currentChatState: ChatState? = null
        var currentTaskId: String? = null
        var currentConversationId: String? = null
        var lastSerialNumber: Int? = null
        var lastReadSerialNumber: Int? = null
        var sessionId: String? = null
        var liveAgentAvatar: String? = null
        var topButtons: TopButtons? = null
        // Same reason as isMediaUploadInProgress: lastUpdated and singleton fill primitive long
        // and int slots, so they start at zero placeholders instead of null.
        var lastUpdated: Long? = 0L
        var singleton: Int? = 0
        var latencyResponse: LatencyResponse? = null
        var spinnerState: SpinnerState? = null
        // All 32 bits start set. Each recognized key at positions 1 to 18 clears its own bit, so a
        // bit still set after the loop marks a parameter the default constructor must fill.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table. A
            // repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed name and value together so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> systemTopicConversationId = nullableStringAdapter.fromJson(reader)
                1 -> {
                    networkConnectionState = nullableNetworkConnectionStateAdapter.fromJson(reader)
                    // 0xFFFFFFFD clears bit 1; each later branch clears the next bit up, ending
                    // with 0xFFFBFFFF clearing bit 18 for spinnerState.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    // A JSON null for a non-null property fails here with unexpectedNull, a
                    // JsonDataException naming the property and the reader's path, instead of
                    // reaching the constructor.
                    dynamicTranslationState = dynamicTranslationStateAdapter.fromJson(reader)?:
                            throw unexpectedNull("dynamicTranslationState",
                                    "dynamicTranslationState", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    dynamicTranslationMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> { conversationSyncState = syncStateAdapter.fromJson(reader) ?:
                    throw unexpectedNull("conversationSyncState", "conversationSyncState", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> { historySyncState = syncStateAdapter.fromJson(reader) ?:
                    throw unexpectedNull("historySyncState", "historySyncState", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    isMediaUploadInProgress = booleanAdapter.fromJson(reader)?:
                    throw unexpectedNull("isMediaUploadInProgress",
                            "isMediaUploadInProgress", reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    currentChatState = chatStateAdapter.fromJson(reader) ?:
                        throw unexpectedNull("currentChatState",
                                "currentChatState", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    currentTaskId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    currentConversationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    lastSerialNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    lastReadSerialNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    liveAgentAvatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    topButtons = nullableTopButtonsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    lastUpdated = longAdapter.fromJson(reader) ?:
                            throw unexpectedNull("lastUpdated", "lastUpdated", reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> { singleton = intAdapter.fromJson(reader) ?:
                    throw unexpectedNull("singleton", "singleton", reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    latencyResponse = nullableLatencyResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    spinnerState = spinnerStateAdapter.fromJson(reader)?:
                    throw unexpectedNull("spinnerState", "spinnerState", reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFF80001 has exactly bits 1 through 18 clear, so this branch runs only when every key
        // from networkConnectionState to spinnerState was present. The !! casts cannot fail then,
        // because each non-null branch already rejected JSON null.
        if (mask0 == 0xFFF80001.toInt()) {
            return SessionContext(systemTopicConversationId,
                    networkConnectionState, dynamicTranslationState!!,
                    dynamicTranslationMessage, conversationSyncState!!, historySyncState!!,
                    isMediaUploadInProgress!!, currentChatState!!, currentTaskId,
                    currentConversationId, lastSerialNumber, lastReadSerialNumber, sessionId,
                    liveAgentAvatar, topButtons, lastUpdated!!, singleton!!, latencyResponse,
                    spinnerState!!)
        } else {
            // Example: if spinnerState is missing, bit 18 stays set and mask0 ends as 0xFFFC0001,
            // so this path runs. The parameter list mirrors SessionContext's 19 properties,
            // followed by the Int mask and DefaultConstructorMarker that Kotlin adds for default
            // arguments. Boolean, Long and the Int for singleton resolve to primitive classes here
            // and must match the declared parameter types exactly, or the lookup fails.
            val localConstructor: Constructor<SessionContext> = constructorRef
                    ?: SessionContext::class.java.getDeclaredConstructor(String::class.java,
                            NetworkConnectionState::class.java,
                            DynamicTranslationState::class.java, String::class.java,
                            SyncState::class.java, SyncState::class.java, Boolean::class.java,
                            ChatState::class.java, String::class.java,
                            String::class.java, Int::class.javaObjectType,
                            Int::class.javaObjectType, String::class.java,
                            String::class.java, TopButtons::class.java, Long::class.java,
                            Int::class.javaPrimitiveType, LatencyResponse::class.java,
                            SpinnerState::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // mask0 goes into the mask slot and null into the marker slot. For each set bit, the
            // constructor ignores the value passed (null or a placeholder) and uses the declared
            // default.
            return localConstructor.newInstance(systemTopicConversationId,
                    networkConnectionState, dynamicTranslationState, dynamicTranslationMessage,
                    conversationSyncState, historySyncState, isMediaUploadInProgress,
                    currentChatState, currentTaskId, currentConversationId, lastSerialNumber,
                    lastReadSerialNumber, sessionId, liveAgentAvatar, topButtons,
                    lastUpdated, singleton, latencyResponse, spinnerState, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SessionContext?) {
        // A null SessionContext is rejected; callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options order, nullable ones included. Whether a null value
        // actually appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("systemTopicConversationId")
        nullableStringAdapter.toJson(writer, value_.systemTopicConversationId)
        writer.name("networkConnectionState")
        nullableNetworkConnectionStateAdapter.toJson(writer, value_.networkConnectionState)
        writer.name("dynamicTranslationState")
        dynamicTranslationStateAdapter.toJson(writer, value_.dynamicTranslationState)
        writer.name("dynamicTranslationMessage")
        nullableStringAdapter.toJson(writer, value_.dynamicTranslationMessage)
        writer.name("conversationSyncState")
        syncStateAdapter.toJson(writer, value_.conversationSyncState)
        writer.name("historySyncState")
        syncStateAdapter.toJson(writer, value_.historySyncState)
        writer.name("isMediaUploadInProgress")
        booleanAdapter.toJson(writer, value_.isMediaUploadInProgress)
        writer.name("currentChatState")
        chatStateAdapter.toJson(writer, value_.currentChatState)
        writer.name("currentTaskId")
        nullableStringAdapter.toJson(writer, value_.currentTaskId)
        writer.name("currentConversationId")
        nullableStringAdapter.toJson(writer, value_.currentConversationId)
        writer.name("lastSerialNumber")
        nullableIntAdapter.toJson(writer, value_.lastSerialNumber)
        writer.name("lastReadSerialNumber")
        nullableIntAdapter.toJson(writer, value_.lastReadSerialNumber)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("liveAgentAvatar")
        nullableStringAdapter.toJson(writer, value_.liveAgentAvatar)
        writer.name("topButtons")
        nullableTopButtonsAdapter.toJson(writer, value_.topButtons)
        writer.name("lastUpdated")
        longAdapter.toJson(writer, value_.lastUpdated)
        writer.name("singleton")
        intAdapter.toJson(writer, value_.singleton)
        writer.name("latencyResponse")
        nullableLatencyResponseAdapter.toJson(writer, value_.latencyResponse)
        writer.name("spinnerState")
        spinnerStateAdapter.toJson(writer, value_.spinnerState)
        writer.endObject()
    }
}
