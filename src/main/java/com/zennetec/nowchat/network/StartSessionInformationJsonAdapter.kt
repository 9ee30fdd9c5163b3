/*
 * Converts a JSON session-start payload to and from StartSessionInformation using Moshi. fromJson
 * matches each key against a fixed name table and hands each value to a per-type adapter. It also
 * tracks, in a bitmask, which defaulted constructor parameters were actually read. If all of them
 * were present, it calls the constructor directly. Otherwise it calls, through reflection, the
 * Kotlin constructor that takes the mask and fills in defaults for set bits, caching that
 * constructor across calls. toJson writes every property back under the same key names, in
 * name-table order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

// Moshi JSON adapter for StartSessionInformation.
class StartSessionInformationJsonAdapter(moshi: Moshi) : JsonAdapter<StartSessionInformation>() {
    /**
     * selectName returns the index into this table, and the when branches in fromJson depend on
     * it, so entry n must stay the key for branch n; the key csrftoken feeds the property
     * csrfToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "guestSessionIdentifier",
        "sessionId",
        "consumerId",
        "consumerAccountId",
        "conversationId",
        "channelId",
        "taskId",
        "settings",
        "messages",
        "supportQueue",
        "liveAgentOnlyMode",
        "brandingSettings",
        "contextualActionControl",
        "conversationState",
        "singleton",
        "csrftoken",
        "lastReadMessageId",
        "syncReadStatusFrequency",
        "modelType",
        "snapScanTimeout",
        "auxiliaryChannelId",
        "archivedChatEnabled",
    )

    /**
     * This one adapter serves every nullable string field, whatever field name it was created
     * with.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "guestSessionIdentifier")
    private val sessionSettingsAdapter: JsonAdapter<SessionSettings> = moshi.adapter(SessionSettings::class.java, emptySet(), "settings")
    private val nullableMessagesAdapter: JsonAdapter<Messages?> = moshi.adapter(Messages::class.java, emptySet(), "messages")
    private val nullableSupportQueueAdapter: JsonAdapter<SupportQueue?> = moshi.adapter(SupportQueue::class.java, emptySet(), "supportQueue")
    /**
     * The boxed Boolean type lets JSON null be read as null; the adapter is shared by
     * liveAgentOnlyMode and archivedChatEnabled.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "liveAgentOnlyMode")
    private val nullableBrandingSettingsContainerAdapter: JsonAdapter<BrandingSettingsContainer?> = moshi.adapter(BrandingSettingsContainer::class.java, emptySet(), "brandingSettings")
    private val nullableContextualActionControlAdapter: JsonAdapter<ContextualActionControl?> = moshi.adapter(ContextualActionControl::class.java, emptySet(), "contextualActionControl")
    private val nullableInitialConversationStateAdapter: JsonAdapter<InitialConversationState?> = moshi.adapter(InitialConversationState::class.java, emptySet(), "conversationState")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "singleton")
    /**
     * The primitive long adapter is reused for both syncReadStatusFrequency and snapScanTimeout.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "syncReadStatusFrequency")
    private val modelTypeAdapter: JsonAdapter<ModelType> = moshi.adapter(ModelType::class.java, emptySet(), "modelType")

    override fun fromJson(reader: JsonReader): StartSessionInformation {
        reader.beginObject()
        var guestSessionIdentifier: String? = null
        var sessionId: String? = null
        var consumerId: String? = null
        var consumerAccountId: String? = null
        var conversationId: String? = null
        var channelId: String? = null
        var taskId: String? = null
        var settings: SessionSettings? = null
        var messages: Messages? = null
        var supportQueue: SupportQueue? = null
        var liveAgentOnlyMode: Boolean? = null
        var brandingSettings: BrandingSettingsContainer? = null
        var contextualActionControl: ContextualActionControl? = null
        var conversationState: InitialConversationState? = null
        var singleton: Int = 0
        var csrftoken: String? = null
        var lastReadMessageId: String? = null
        var syncReadStatusFrequency: Long = 0
        var modelType: ModelType? = null
        var snapScanTimeout: Long = 0
        var auxiliaryChannelId: String? = null
        var archivedChatEnabled: Boolean? = null
        // Bit i stands for constructor parameter i. Starting from all ones, each branch for a
        // defaulted parameter clears its bit when the key is read, so a bit still set later means
        // use the default. Only bits 8, 13, 14 and 17 through 21 are ever cleared.
        var mask = -1

        while (reader.hasNext()) {
            // selectName gives the option index, or -1 for an unknown key, which is skipped
            // together with its value. A repeated key is read again and the later value wins.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> guestSessionIdentifier = nullableStringAdapter.fromJson(reader)
                1 -> sessionId = nullableStringAdapter.fromJson(reader)
                2 -> consumerId = nullableStringAdapter.fromJson(reader)
                3 -> consumerAccountId = nullableStringAdapter.fromJson(reader)
                4 -> conversationId = nullableStringAdapter.fromJson(reader)
                5 -> channelId = nullableStringAdapter.fromJson(reader)
                6 -> taskId = nullableStringAdapter.fromJson(reader)
                // settings has no default: a JSON null fails here at once, and an absent key fails
                // after the loop with missingProperty.
                7 -> settings = sessionSettingsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("settings", "settings", reader)
                // The bit is cleared even when the value is JSON null, so an explicit null stays
                // null instead of falling back to the constructor default; the same holds for
                // conversationState, auxiliaryChannelId and archivedChatEnabled.
                8 -> { messages = nullableMessagesAdapter.fromJson(reader); mask = mask and 0x100.inv() }
                9 -> supportQueue = nullableSupportQueueAdapter.fromJson(reader)
                10 -> liveAgentOnlyMode = nullableBooleanAdapter.fromJson(reader)
                11 -> brandingSettings = nullableBrandingSettingsContainerAdapter.fromJson(reader)
                12 -> contextualActionControl = nullableContextualActionControlAdapter.fromJson(reader)
                13 -> { conversationState = nullableInitialConversationStateAdapter.fromJson(reader); mask = mask and 0x2000.inv() }
                14 -> {
                    singleton = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singleton", "singleton", reader)
                    // -0x4001 is the complement of 0x4000 and clears bit 14; the later negative
                    // constants likewise clear bits 17 to 21, e.g. -0x20001 equals ~0x20000.
                    mask = mask and -0x4001
                }
                15 -> csrftoken = nullableStringAdapter.fromJson(reader)
                16 -> lastReadMessageId = nullableStringAdapter.fromJson(reader)
                17 -> {
                    syncReadStatusFrequency = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("syncReadStatusFrequency", "syncReadStatusFrequency", reader)
                    mask = mask and -0x20001
                }
                18 -> {
                    modelType = modelTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("modelType", "modelType", reader)
                    mask = mask and -0x40001
                }
                19 -> {
                    snapScanTimeout = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("snapScanTimeout", "snapScanTimeout", reader)
                    mask = mask and -0x80001
                }
                20 -> { auxiliaryChannelId = nullableStringAdapter.fromJson(reader); mask = mask and -0x100001 }
                21 -> { archivedChatEnabled = nullableBooleanAdapter.fromJson(reader); mask = mask and -0x200001 }
            }
        }
        reader.endObject()

        // -0x3E6101 is -1 with bits 8, 13, 14 and 17 to 21 cleared (0x3E6100 = 0x100 + 0x2000 +
        // 0x4000 + 0x3E0000). It means every defaulted key appeared, so no defaults are needed and
        // the plain constructor is called. Bit 18 is cleared only after modelType gets a non-null
        // value, so the cast holds here.
        if (mask == -0x3E6101) {
            return StartSessionInformation(
                guestSessionIdentifier = guestSessionIdentifier,
                sessionId = sessionId,
                consumerId = consumerId,
                consumerAccountId = consumerAccountId,
                conversationId = conversationId,
                channelId = channelId,
                taskId = taskId,
                settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
                messages = messages,
                supportQueue = supportQueue,
                liveAgentOnlyMode = liveAgentOnlyMode,
                brandingSettings = brandingSettings,
                contextualActionControl = contextualActionControl,
                conversationState = conversationState,
                singleton = singleton,
                csrfToken = csrftoken,
                lastReadMessageId = lastReadMessageId,
                syncReadStatusFrequency = syncReadStatusFrequency,
                modelType = modelType as ModelType,
                snapScanTimeout = snapScanTimeout,
                auxiliaryChannelId = auxiliaryChannelId,
                archivedChatEnabled = archivedChatEnabled
            )
        }

        // This looks up, once, the constructor Kotlin emits for default arguments: the 22 property
        // types in declaration order, then an int mask and a marker parameter. The type list must
        // match the properties exactly, or getDeclaredConstructor throws NoSuchMethodException.
        // Concurrent first calls may each do the lookup, and each stores an equivalent
        // constructor.
        constructorRef.let {
            if (it == null) {
                val ctor = StartSessionInformation::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    SessionSettings::class.java,
                    Messages::class.java,
                    SupportQueue::class.java,
                    Boolean::class.javaObjectType,
                    BrandingSettingsContainer::class.java,
                    ContextualActionControl::class.java,
                    InitialConversationState::class.java,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    ModelType::class.java,
                    java.lang.Long.TYPE,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
            }
        }

        // The mask is passed so the constructor uses its own value for every parameter whose bit
        // is still set, with null for the marker. For example, a payload without modelType leaves
        // bit 18 set, so the null passed for modelType is not used. settings is checked again
        // because it has no default.
        return constructorRef!!.newInstance(
            guestSessionIdentifier,
            sessionId,
            consumerId,
            consumerAccountId,
            conversationId,
            channelId,
            taskId,
            settings ?: throw Util.missingProperty("settings", "settings", reader),
            messages,
            supportQueue,
            liveAgentOnlyMode,
            brandingSettings,
            contextualActionControl,
            conversationState,
            singleton,
            csrftoken,
            lastReadMessageId,
            syncReadStatusFrequency,
            modelType,
            snapScanTimeout,
            auxiliaryChannelId,
            archivedChatEnabled,
            mask,
            null
        )
    }

    /**
     * Volatile, so a constructor stored by one thread is seen by other threads calling fromJson.
     */
    @Volatile
    private var constructorRef: Constructor<StartSessionInformation>? = null

    override fun toJson(writer: JsonWriter, value: StartSessionInformation?) {
        // A null value is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() allows it.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written, nullable ones included; the writer's serializeNulls setting
        // decides whether a null is emitted or its name is dropped.
        writer.beginObject()
        writer.name("guestSessionIdentifier"); nullableStringAdapter.toJson(writer, value.guestSessionIdentifier)
        writer.name("sessionId"); nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("consumerId"); nullableStringAdapter.toJson(writer, value.consumerId)
        writer.name("consumerAccountId"); nullableStringAdapter.toJson(writer, value.consumerAccountId)
        writer.name("conversationId"); nullableStringAdapter.toJson(writer, value.conversationId)
        writer.name("channelId"); nullableStringAdapter.toJson(writer, value.channelId)
        writer.name("taskId"); nullableStringAdapter.toJson(writer, value.taskId)
        writer.name("settings"); sessionSettingsAdapter.toJson(writer, value.settings)
        writer.name("messages"); nullableMessagesAdapter.toJson(writer, value.messages)
        writer.name("supportQueue"); nullableSupportQueueAdapter.toJson(writer, value.supportQueue)
        writer.name("liveAgentOnlyMode"); nullableBooleanAdapter.toJson(writer, value.liveAgentOnlyMode)
        writer.name("brandingSettings"); nullableBrandingSettingsContainerAdapter.toJson(writer, value.brandingSettings)
        writer.name("contextualActionControl"); nullableContextualActionControlAdapter.toJson(writer, value.contextualActionControl)
        writer.name("conversationState"); nullableInitialConversationStateAdapter.toJson(writer, value.conversationState)
        writer.name("singleton"); intAdapter.toJson(writer, value.singleton)
        writer.name("csrftoken"); nullableStringAdapter.toJson(writer, value.csrfToken)
        writer.name("lastReadMessageId"); nullableStringAdapter.toJson(writer, value.lastReadMessageId)
        writer.name("syncReadStatusFrequency"); longAdapter.toJson(writer, value.syncReadStatusFrequency)
        writer.name("modelType"); modelTypeAdapter.toJson(writer, value.modelType)
        writer.name("snapScanTimeout"); longAdapter.toJson(writer, value.snapScanTimeout)
        writer.name("auxiliaryChannelId"); nullableStringAdapter.toJson(writer, value.auxiliaryChannelId)
        writer.name("archivedChatEnabled"); nullableBooleanAdapter.toJson(writer, value.archivedChatEnabled)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is only the builder's starting capacity; the result is
        // GeneratedJsonAdapter(StartSessionInformation).
        return StringBuilder(45).apply {
            append("GeneratedJsonAdapter(").append("StartSessionInformation").append(')')
        }.toString()
    }
}
