/*
 * Models a push notification that Gson builds from a flat map of strings and that Parcelize passes
 * between Android components. buildFromMap wraps every map value as a JSON string primitive.
 * Because of that, the nested fields (redirection, aps, data, type, actions, layout) go through
 * ObjectDeserializer or LayoutJsonDeserializer, which parse the text inside such a string as JSON
 * before mapping it. The read-only properties marked @IgnoredOnParcel (actions, sound, volume,
 * notificationId, scheduledDownloadToken) are recomputed from the parcelled fields on each read.
 * Callers check hasValidData and isCritical to decide how the notification can be used.
 */
package com.zennetec.sdk.rest.models.notifications

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.bodies.ContextRecord
import com.zennetec.sdk.rest.deserializers.ActionModelDeserializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.general.Redirection
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import app.logging.Logs
import parceling.ActionModelParceler
import com.zennetec.sdk.rest.models.general.RedirectionParceler
import java.lang.reflect.Type
import java.util.Calendar
import java.util.UUID

@Parcelize
@TypeParceler<Redirection?, RedirectionParceler>()
/**
 * Every parameter has a default, so each new instance gets a fresh random mobileRequestId and an
 * updatedDate of the current time unless the input sets them.
 */
data class PushNotification(
	@SerializedName("mobileRequestId") var mobileRequestId: String = UUID.randomUUID().toString(),
	@SerializedName("UpdatedDate") var updatedDate: Long = Calendar.getInstance().timeInMillis,
	@SerializedName("Read") var isRead: Boolean = false,
	@SerializedName("instance_id") var instanceId: String = "",
	@SerializedName("instance_name") var instanceName: String = "",
	@SerializedName("message") var message: String = "",
	@JsonAdapter(ObjectDeserializer::class)
	@SerializedName("Redirection") var redirection: Redirection? = null,
	@SerializedName("Link") var link: String? = null,
	@JsonAdapter(Layout.LayoutJsonDeserializer::class)
	@SerializedName("Layout") var layout: Layout? = null,
	@JsonAdapter(ObjectDeserializer::class)
	@SerializedName("aps") var aps: Aps? = null,
	@JsonAdapter(ObjectDeserializer::class)
	@SerializedName("data") var data: PushData? = null,
	@JsonAdapter(ObjectDeserializer::class)
	@SerializedName("type") var type: PushNotificationType? = null,
	@SerializedName("android_title") var androidTitle: String? = null,
	@SerializedName("ScreenId") var screenId: String? = "",
	@SerializedName("PushId") var pushId: String = "",
	@SerializedName("actionable") var actionable: Boolean = false,
	@JsonAdapter(ObjectDeserializer::class)
	@SerializedName("Actions") private var _actions: List<Actions>? = emptyList(),

	/**
	 * If true the mobile push notification will be silent
	 */
	@SerializedName("silent") var isSilent: Boolean = false
) : Parcelable {

	// A null _actions, for example when ObjectDeserializer failed on the Actions value, reads here
	// as an empty list, so callers never see null.
	@IgnoredOnParcel
	val actions: List<Actions>
		get() = _actions ?: emptyList()

	// This is false when there is no redirection at all, and also when the redirection reports no
	// valid destination.
	private fun isValidRedirection(): Boolean = redirection?.hasValidDestination() ?: false

	// The notification needs somewhere to go, either a valid redirection or a non-empty link, and
	// its layout must be absent or valid; for example, link "x" with a null layout gives true,
	// while a null redirection with an empty link gives false.
	fun hasValidData(): Boolean =
		(isValidRedirection() || !link.isNullOrEmpty()) && (layout?.isValid() ?: true)

	override fun describeContents(): Int = 0

	// Used as the field adapter for values that may arrive either as an embedded JSON object or as
	// a string that holds JSON.
	class ObjectDeserializer : JsonDeserializer<Any> {
		val gson = Gson()
		override fun deserialize(
			json: JsonElement?,
			typeOfT: Type?,
			context: JsonDeserializationContext?
		): Any? {
			// A string primitive is parsed again as a JSON document by the plain Gson instance, so
			// adapters registered only on the calling Gson are not applied on this path.
			if (json != null && json is JsonPrimitive) {
				val toReturn: Any?
				try {
					toReturn = gson.fromJson(json.asString, typeOfT)
				} catch (e: Exception) {
					// Any parse failure is turned into what Gson returns for JsonNull, which is
					// null, so a bad nested value clears that one field instead of failing the
					// whole notification.
					return gson.fromJson(JsonNull.INSTANCE, typeOfT)
				}
				return toReturn

			}
			// Objects, arrays and nulls go through the caller's context, so the target type's own
			// annotations such as @JsonAdapter on nested fields still apply.
			return try {
				context?.deserialize<Any>(json, typeOfT)
			} catch (e: Exception) {
				return gson.fromJson(JsonNull.INSTANCE, typeOfT)
			}
		}
	}

	// Values are matched by their snake_case wire names through @SerializedName rather than by the
	// enum constant names.
	enum class PushNotificationType {
		@SerializedName("scheduled_download")
		SCHEDULED_DOWNLOAD,

		@SerializedName("incremental_download")
		INCREMENTAL_DOWNLOAD,

		@SerializedName("force_logout")
		FORCE_LOGOUT
	}

	/**
	 * The sound may arrive either as a JSON object or as a plain sound name.
	 */
	@Parcelize
	data class Sound(
		var name: String? = null,
		var critical: Int? = null, // 1 marks the notification as critical
		var volume: Float? = null
	) : Parcelable {
		override fun describeContents() = 0

		/**
		 * An object maps field by field, and a bare string becomes a Sound with only its name set,
		 * so "chime" gives Sound(name = "chime"); arrays and nulls give null.
		 */
		class SoundJsonDeserializer : JsonDeserializer<Sound> {
			override fun deserialize(
				json: JsonElement,
				typeOfT: Type,
				context: JsonDeserializationContext
			): Sound? = when {
				json.isJsonObject -> context.deserialize(json.asJsonObject, Sound::class.java)
				json.isJsonPrimitive -> Sound(json.asString)
				else -> null
			}
		}
	}

	@Parcelize
	data class Aps(
		@JsonAdapter(Sound.SoundJsonDeserializer::class)
		@SerializedName("sound") var sound: Sound? = null,
		var critical: Int? = null, // 1 marks the notification as critical
		var volume: Float? = null,
		var category: String? = null
	) : Parcelable {
		override fun describeContents() = 0
	}

	@IgnoredOnParcel
	val sound: String?
		get() = aps?.sound?.run { name }

	// The sound's own volume takes precedence, and the aps-level volume is used only when the
	// sound has none; for example, a sound volume of null with an aps volume of 0.5 gives 0.5.
	@IgnoredOnParcel
	val volume: Float?
		get() = aps?.sound?.volume ?: aps?.volume

	@IgnoredOnParcel
	val notificationId: String
		get() = mobileRequestId

	// This is the token of the data payload, or null when data is absent.
	@IgnoredOnParcel
	val scheduledDownloadToken: String?
		get() = data?.token

	// The notification is critical when either the sound's critical or the aps critical equals 1,
	// so a sound critical of 0 with an aps critical of 1 is still critical, while a value of 2 at
	// both levels is not.
	fun isCritical(): Boolean =
		aps?.sound?.let { it.critical != null && it.critical == 1 } == true || aps?.let { it.critical == 1 } == true

	/**
	 * Labelled layout fields carried by the notification
	 */
	@Parcelize
	data class Layout @Keep constructor(
		@SerializedName("Status")
		var status: Details? = null,
		@SerializedName("Identifier")
		var identifier: Details? = null,
		@SerializedName("Description")
		var description: Details? = null,
		@SerializedName("AdditionalInfo")
		var additionalInfo: Details? = null
	) : Parcelable {

		// Valid when no detail is set, or when at least one set detail is valid
		fun isValid(): Boolean = listOf(status, identifier, description, additionalInfo)
			.let { details -> details.all { it == null } || details.filterNotNull().any { it.isValid() } }

		@Parcelize
		data class Details @Keep constructor(
			@SerializedName("Label")
			var label: String? = null,
			@SerializedName("Style")
			var style: Style? = null
		) : Parcelable {
			@Parcelize
			data class Style @Keep constructor(
				@SerializedName("background_color")
				var backgroundColor: String? = null,
				@SerializedName("font_color")
				var fontColor: String? = null
			) : Parcelable

			/**
			 * Only a null label fails this check, so an empty label still counts as valid.
			 */
			fun isValid() : Boolean = label != null
		}

		override fun describeContents() = 0

		class LayoutJsonDeserializer : JsonDeserializer<Layout> {
			private val gson = Gson()

			override fun deserialize(
				json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
			): Layout? {
				val layout = Layout()
				// A string value is first parsed as JSON, and if that parse yields null the
				// original primitive is kept; anything that is still not an object makes the whole
				// layout null.
				val jsonElement =
					if (json is JsonPrimitive) gson.fromJson(json.asString, JsonElement::class.java) ?: json else json
				val jsonObject = (if (jsonElement is JsonObject) jsonElement else null) ?: return null

				// Each object value is mapped into Details, and each primitive becomes a Details
				// with only its label set, so "Status": "Open" gives Details(label = "Open");
				// arrays and nulls are skipped.
				jsonObject.keySet().forEach { key ->
					val deserialize: Details? =
						if (jsonObject.get(key).isJsonObject) {
							context.deserialize(jsonObject.get(key), Details::class.java)
						} else if (jsonObject.get(key).isJsonPrimitive) {
							Details(jsonObject.get(key).asString)
						} else null

					if(deserialize!=null) {
						// Keys are compared case-sensitively with the constants below, and
						// unmatched keys are silently dropped.
						when (key) {
							KEY_STATUS -> {
								layout.status = deserialize
							}

							KEY_IDENTIFIER -> {
								layout.identifier = deserialize
							}

							KEY_DESCRIPTION -> {
								layout.description = deserialize
							}

							KEY_ADDITIONAL_INFO -> {
								layout.additionalInfo = deserialize
							}
						}
					}
				}

				return layout
			}
		}

		companion object {
			const val KEY_STATUS = "Status"
			const val KEY_IDENTIFIER = "Identifier"
			const val KEY_DESCRIPTION = "Description"
			const val KEY_ADDITIONAL_INFO = "AdditionalInfo"
		}
	}

	@Parcelize
	@TypeParceler<ActionModel?, ActionModelParceler>()
	data class Actions @Keep constructor(
		@SerializedName("PushActionId") var pushActionId: String? = null,
		@SerializedName("Label") var label: String? = null,
		@SerializedName("ResponseType") var responseType: String? = null,
		@SerializedName("Foreground") var foreground: Boolean? = null,
		@SerializedName("PlaceHolderText") var placeHolderText: String? = null,
		@SerializedName("Context") var context: ContextRecord? = null,
		@JsonAdapter(ActionModelDeserializer::class)
		@SerializedName("ButtonAction") var actionModel: ActionModel? = null,
		@SerializedName("ActionType") var type: String? = null
	) : Parcelable {
		override fun describeContents() = 0
	}

	companion object {
		@JvmStatic
		fun buildFromMap(map: Map<String, String?>, gson: Gson): PushNotification? {
			val json = JsonObject().apply {
				map.entries.forEach {
					add(it.key, JsonPrimitive(it.value ?: ""))
				}
			}
			return try {
				gson.fromJson(json, PushNotification::class.java)
			} catch (e: Exception) {
				Logs.logException(e, "Failed deserializing push message ${e.message}")
				null
			}
		}
	}
}
