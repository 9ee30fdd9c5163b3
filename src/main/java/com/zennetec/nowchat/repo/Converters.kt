/*
 * Room type converters that turn the app's enums, maps, lists and state objects into column
 * strings and back. Enum types are stored by their string form and read back with valueOf, while
 * structured objects go through Moshi JSON adapters. Each pair must stay inverse, because Room
 * writes a column with the to-string method and reads it with the from-string method. The default
 * constructor argument lets the class be built with no arguments.
 */
package com.zennetec.nowchat.repo

import androidx.room.TypeConverter
import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ContactMenuSettingsItem
import com.zennetec.nowchat.network.DynamicTranslationState
import com.zennetec.nowchat.network.LatencyResponse
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.network.SpinnerState
import com.zennetec.nowchat.network.SyncState
import com.zennetec.nowchat.network.TopButtons
import com.zennetec.nowchat.network.handlers.UiMetadata
import com.zennetec.nowchat.ui.models.FeedbackState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import amb2.AmbConnectionState
import java.io.IOException

@Suppress("TooManyFunctions")
class Converters(
    val moshi: Moshi = NetModule.moshiBuilder.build()
) {

    /**
     * Built from the raw Map class, so Moshi decodes each value by its JSON type; for example
     * {"n":1} comes back with the Double 1.0.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter<Map<String, Any?>>(Map::class.java)
    /**
     * Built from the raw List class, so Moshi decodes each element by its JSON type rather than as
     * a String.
     */
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(List::class.java)
    /**
     * Set up the same way as mapAdapter; only the Nullable converter pair uses it.
     */
    private val nullableMapAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter<Map<String, Any?>>(Map::class.java)
    /**
     * The parameterized List type makes Moshi decode each element into a ContactMenuSettingsItem.
     */
    private val contactMenuSettingsItemListAdapter: JsonAdapter<List<ContactMenuSettingsItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContactMenuSettingsItem::class.java))

    /**
     * Malformed JSON throws IOException; the text "null" decodes to a null list.
     */
    @TypeConverter
    @Throws(IOException::class)
    fun convertStringToList(s: String) = listAdapter.fromJson(s)

    /**
     * A null list is written as the JSON text "null", which convertStringToList reads back as
     * null.
     */
    @TypeConverter
    fun convertListToString(options: List<String>?): String = listAdapter.toJson(options)

    @TypeConverter
    fun convertStringToStringMap(s: String): Map<String, Any?>? {
        return mapAdapter.fromJson(s)
    }

    @TypeConverter
    fun convertStringMapToString(map: Map<String, Any?>?): String {
        return mapAdapter.toJson(map)
    }

    @TypeConverter
    @Throws(IOException::class)
    fun convertStringToStringNullableMap(s: String): Map<String, Any?>? {
        return nullableMapAdapter.fromJson(s)
    }

    @TypeConverter
    fun convertNullableStringMapToString(map: Map<String, Any?>?): String {
        return nullableMapAdapter.toJson(map)
    }

    /**
     * valueOf matches the constant name exactly and throws IllegalArgumentException for any other
     * text.
     */
    @TypeConverter
    fun convertStringToResponseType(s: String): ResponseType {
        return ResponseType.valueOf(s)
    }

    @TypeConverter
    fun convertResponseTypeToString(s: ResponseType): String {
        return s.toString()
    }

    /**
     * There is no catch here, so malformed JSON fails the read, unlike the spinner converter.
     */
    @TypeConverter
    fun convertStringToFeedbackState(s: String): FeedbackState? {
        return moshi.adapter(FeedbackState::class.java).fromJson(s)
    }

    @TypeConverter
    fun convertFeedbackStateToString(s: FeedbackState): String {
        return moshi.adapter(FeedbackState::class.java).toJson(s)
    }

    @TypeConverter
    fun convertStringToUiMetadata(s: String): UiMetadata? {
        return moshi.adapter(UiMetadata::class.java).fromJson(s)
    }

    /**
     * A null uiMetadata is written as the text "null", not as SQL NULL.
     */
    @TypeConverter
    fun convertUiMetadataToString(uiMetadata: UiMetadata?): String? {
        return moshi.adapter(UiMetadata::class.java).toJson(uiMetadata)
    }

    @TypeConverter
    fun convertStringToConversationStatus(s: String): ConversationStatus {
        return ConversationStatus.valueOf(s)
    }

    @TypeConverter
    fun convertConversationStatusToString(s: ConversationStatus): String {
        return s.toString()
    }

    /**
     * toBoolean is true only for "true" in any letter case, so "1" or "yes" read as false.
     */
    @TypeConverter
    fun convertStringToBoolean(string: String): Boolean {
        return string.toBoolean()
    }

    @TypeConverter
    fun convertBooleanToString(boolean: Boolean): String {
        return boolean.toString()
    }

    @TypeConverter
    fun convertMessageTypeToString(s: MessageType): String {
        return s.toString()
    }

    @TypeConverter
    fun convertStringToMessageType(s: String): MessageType {
        return MessageType.valueOf(s)
    }

    @TypeConverter
    fun convertSpinnerStateToString(s: SpinnerState): String {
        return moshi.adapter(SpinnerState::class.java).toJson(s)
    }

    /**
     * Any parse error is caught and replaced by a default SpinnerState.
     */
    @TypeConverter
    fun convertStringToSpinnerState(s: String): SpinnerState {
        val spinnerState = try {
            moshi.adapter(SpinnerState::class.java).fromJson(s)
        } catch (exception: Exception) {
            SpinnerState()
        }
        // A stored JSON null makes fromJson return null, which is also replaced by the default, so
        // this converter never returns null.
        return spinnerState ?: SpinnerState()
    }

    @TypeConverter
    fun convertSyncStatusToString(s: ResponseDeliveredStatus): String = s.toString()

    @TypeConverter
    fun convertStringToSyncStatus(s: String) = ResponseDeliveredStatus.valueOf(s)

    @TypeConverter
    fun convertStringToTopButtons(s: String): TopButtons? {
        return moshi.adapter(TopButtons::class.java).fromJson(s)
    }

    @TypeConverter
    fun convertTopButtonsToString(topButtons: TopButtons?) =
        moshi.adapter(TopButtons::class.java).toJson(topButtons)

    @TypeConverter
    fun convertSyncStateToString(s: SyncState): String = s.toString()

    @TypeConverter
    fun convertStringToSyncState(s: String) = SyncState.valueOf(s)

    /**
     * A null list is written as "null", and the reader below turns that back into null.
     */
    @TypeConverter
    fun convertContactMenuSettingsItemListToString(list: List<ContactMenuSettingsItem>?): String =
        contactMenuSettingsItemListAdapter.toJson(list)

    @TypeConverter
    fun convertStringToContactMenuSettingsItemList(s: String): List<ContactMenuSettingsItem>? =
        contactMenuSettingsItemListAdapter.fromJson(s)

    /**
     * Null passes through in both directions, so the column can stay SQL NULL; a non-null name
     * that matches no constant still throws.
     */
    @TypeConverter
    fun convertStringToNetworkConnectionState(string: String?): NetworkConnectionState? {
        return string?.let { NetworkConnectionState.valueOf(it) }
    }

    @TypeConverter
    fun convertNetworkConnectionStateToString(networkConnectionState: NetworkConnectionState?): String? {
        return networkConnectionState?.let { it.toString() }
    }

    @TypeConverter
    fun convertStringToDynamicTranslationState(string: String?): DynamicTranslationState? {
        return string?.let { DynamicTranslationState.valueOf(it) }
    }

    @TypeConverter
    fun convertDynamicTranslationStateToString(dynamicTranslationState: DynamicTranslationState?): String? {
        return dynamicTranslationState?.let { it.toString() }
    }

    @TypeConverter
    fun convertStringToVendorTopicState(s: String): ChatState = ChatState.valueOf(s)

    @TypeConverter
    fun convertVendorTopicStateToString(s: ChatState): String {
        return s.toString()
    }

    /**
     * A null latency response is stored as the text "null" rather than SQL NULL.
     */
    @TypeConverter
    fun convertLatencyResponseToString(latencyResponse: LatencyResponse?): String? {
        return moshi.adapter(LatencyResponse::class.java).toJson(latencyResponse)
    }

    @TypeConverter
    fun convertStringToLatencyResponse(s: String): LatencyResponse? {
        return moshi.adapter(LatencyResponse::class.java).fromJson(s)
    }

    /**
     * Stored by constant name, so renaming a constant makes rows written under the old name
     * unreadable.
     */
    @TypeConverter
    fun convertStringToConnectionStatusState(s: String): AmbConnectionState =
        AmbConnectionState.valueOf(s)

    @TypeConverter
    fun convertConnectionStatusStateToString(s: AmbConnectionState): String {
        return s.toString()
    }
}
