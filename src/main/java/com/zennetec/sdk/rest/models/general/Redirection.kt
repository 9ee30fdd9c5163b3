package com.zennetec.sdk.rest.models.general

import android.os.Parcel
import android.os.Parcelable
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueConverter
import com.zennetec.sdk.rest.models.general.signature.Acknowledgement
import com.zennetec.sdk.rest.models.general.signature.Sign
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.parceler.Parcels
import parceling.JsonElementParceler

/**
 * Where a tap leads: a document, an applet launcher (ALP) or an action, with the params and the
 * request context to send along. Field names mirror the server JSON keys.
 */
@Parcelize
@TypeParceler<JsonElement?, JsonElementParceler>()
@TypeParceler<ParamValue<*>?, RedirectionParamParceler>()
data class Redirection(
    @SerializedName("Type")
    var type: RedirectionType? = null,
    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Destination")
    var destination: Destination? = null,
    /** Raw JSON context sent back to the server with the request; see [requestContext]. */
    @SerializedName("Context")
    var rawRequestContext: JsonElement? = null,
    /** Param values keyed by param field id, or a list of {"Id", "Value"} objects. */
    @SerializedName("Params")
    var rawParams: JsonElement? = null,
    @SerializedName("CacheKey")
    var cacheKey: String? = null,
    @SerializedName("RedirectedDocumentId")
    var redirectedDocumentId: String? = null,
    @SerializedName("AutoRedirectDestinationId")
    var autoRedirectDestinationId: String? = null,
    @SerializedName("ConfirmationText")
    var conformationText: String? = null,
    @SerializedName("ConfirmLabel")
    var confirmLabel: String? = null,
    @SerializedName("CancelLabel")
    var cancelLabel: String? = null,
    @SerializedName("Direct")
    private var direct: Boolean? = null,
    @SerializedName("Acknowledgement")
    var acknowledgement: Acknowledgement? = null,
    @SerializedName("Sign")
    var sign: Sign? = null,
    @SerializedName("FieldPropertyOverrides")
    private var _fieldPropertyOverrides: Map<String, FieldPropertyOverrides>? = null,
    @SerializedName("UILocation")
    var uiLocation: String? = null,
    /** A param set on the client (a tapped chart point, a list filter) sent with the others. */
    @Transient
    var param: ParamValue<*>? = null,
    /** Whether the action asks the user to sign in again first: "required" or "required-single-use". */
    @SerializedName("Reauthenticate")
    var reauthenticate: String? = null,
) : Parcelable {

    enum class RedirectionType {
        @SerializedName("Document")
        TO_DOCUMENT,

        @SerializedName("ALP")
        TO_ALP,

        @SerializedName("Action")
        TO_ACTION,
    }

    @Parcelize
    data class Destination(
        @SerializedName("DocumentId")
        var documentId: String? = null,
        @SerializedName("ALPId")
        var alpId: String? = null,
        @SerializedName("ActionId")
        var actionId: String? = null,
        @SerializedName("ItemId")
        var itemId: String? = null,
    ) : Parcelable

    @IgnoredOnParcel
    val destinationDocumentId: String?
        get() = destination?.documentId

    @IgnoredOnParcel
    val destinationAlpId: String?
        get() = destination?.alpId

    @IgnoredOnParcel
    val destinationActionId: String?
        get() = destination?.actionId

    /** The id of whatever this redirection opens: its document, ALP or action. */
    @IgnoredOnParcel
    val destinationId: String?
        get() = when (type) {
            RedirectionType.TO_ALP -> destinationAlpId
            RedirectionType.TO_ACTION -> destinationActionId
            else -> destinationDocumentId
        }

    /** The HTML-decoded JSON text of the context, or null when there is none. */
    @IgnoredOnParcel
    val requestContext: String?
        get() = rawRequestContext?.let {
            HtmlCompat.fromHtml(it.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        }

    @IgnoredOnParcel
    val fieldPropertyOverrides: Map<String, FieldPropertyOverrides>
        get() = _fieldPropertyOverrides ?: emptyMap()

    /** A direct redirection skips the params screen. */
    fun isDirect(): Boolean = direct ?: false

    /** A redirection needs a type and an id to go to. */
    fun hasValidDestination(): Boolean = type != null && !destinationId.isNullOrEmpty()

    /**
     * The params of this redirection for the fields of the destination's metadata, each read as
     * the value type its field declares, with [param] in place of a server value of the same id.
     */
    fun getParams(metadata: DocumentMetadata?): List<ParamValue<*>> =
        getParamsForFields(metadata?.getParamFields().orEmpty())

    /** The params of this redirection for the fields of an action's metadata, as [getParams] above. */
    fun getParams(metadata: ActionMetadataModel?): List<ParamValue<*>> =
        getParamsForFields(metadata?.paramFields.orEmpty())

    private fun getParamsForFields(fields: List<ParamFieldModel>): List<ParamValue<*>> {
        val result = mutableListOf<ParamValue<*>>()
        val raw = rawParams
        if (raw != null && !raw.isJsonNull) {
            val gson = Gson()
            for (field in fields) {
                val element: JsonElement? = when {
                    raw.isJsonObject -> raw.asJsonObject[field.id]?.let { value ->
                        if (value.isJsonObject) value else com.google.gson.JsonObject().apply {
                            addProperty(ParamValue.ID_KEY, field.id)
                            add(ParamValue.VALUE_KEY, value)
                        }
                    }
                    raw.isJsonArray -> raw.asJsonArray.firstOrNull { item ->
                        item.isJsonObject && item.asJsonObject[ParamValue.ID_KEY]?.takeIf { it.isJsonPrimitive }?.asString == field.id
                    }
                    else -> null
                }
                val value = element?.let { ParamValueConverter.fromJsonElement(gson, it, field) } ?: continue
                result.add(value)
            }
        }
        param?.let { extra ->
            result.removeAll { it.id == extra.id }
            result.add(extra)
        }
        return result
    }
}

/** Writes a param value through its Parceler wrapper. */
object RedirectionParamParceler : Parceler<ParamValue<*>?> {
    override fun create(parcel: Parcel): ParamValue<*>? =
        Parcels.unwrap(parcel.readParcelable<Parcelable>(ParamValue::class.java.classLoader))

    override fun ParamValue<*>?.write(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(Parcels.wrap(this), flags)
    }
}

/** Writes a redirection as the Parcelable it is, null included. */
object RedirectionParceler : Parceler<Redirection?> {
    override fun create(parcel: Parcel): Redirection? =
        parcel.readParcelable(Redirection::class.java.classLoader)

    override fun Redirection?.write(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this, flags)
    }
}
