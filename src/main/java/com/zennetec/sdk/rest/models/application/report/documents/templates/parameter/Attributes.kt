package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable
import app.attachments.AttachmentTypeFilter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.rest.deserializers.AttributesDeserializer
import com.zennetec.sdk.rest.deserializers.ParameterRenderTypeDeserializer
import java.lang.reflect.Type

/**
 * The attributes of a parameter input, section or element: an open set of keys, kept as the JSON
 * gave them (see AttributesDeserializer), read here by name without regard to case. Keys with a
 * type in [attributeTypes] are read as that type, all others as strings.
 */
class Attributes(val backingMap: MutableMap<String, Any> = HashMap()) : Parcelable {

    private inline fun <reified T> value(key: String): T? =
        (backingMap[key] ?: backingMap.entries.firstOrNull { it.key.equals(key, ignoreCase = true) }?.value) as? T

    val renderType: RenderType? get() = value(KEY_RENDER_TYPE)
    val descriptionRenderType: String? get() = value("DescriptionRenderType")
    val type: String? get() = value("Type")
    val multiSelect: Boolean? get() = value("MultiSelect")
    val inline: Boolean? get() = value("Inline")
    val isOverlay: Boolean? get() = value("IsOverlay")
    val maxEntries: String? get() = value("MaxEntries")
    val maxLength: String? get() = value("MaxLength")
    val min: String? get() = value("Min")
    val max: String? get() = value("Max")
    val stepSize: String? get() = value("StepSize")
    val enforceStepSize: Boolean? get() = value("EnforceStepSize")
    val defaultValue: String? get() = value("DefaultValue")
    val referencePoint: String? get() = value("ReferencePoint")
    val visualStepsEnabled: Boolean? get() = value("VisualStepsEnabled")
    val field: String? get() = value("Field")
    val dependentFieldName: String? get() = value("DependentFieldName")
    val dependentInputId: String? get() = value("DependentInputId")
    val sourceFieldName: String? get() = value("SourceFieldName")
    val getDataFromParent: Boolean? get() = value("GetDataFromParent")
    val mergeWithNextUIElement: Boolean? get() = value("MergeWithNextUIElement")
    val showDeleteAll: Boolean? get() = value("ShowDeleteAll")
    val confirmDeletion: Boolean? get() = value("ConfirmDeletion")
    val enableSearch: Boolean? get() = value("EnableSearch")
    val searchPlaceHolder: String? get() = value("SearchPlaceHolder")
    val includeTimezone: Boolean? get() = value("IncludeTimezone")
    val customErrorMessage: String? get() = value("CustomErrorMessage")
    val skipValidationWhenHidden: Boolean? get() = value("SkipValidationWhenHidden")
    val sectionType: String? get() = value("SectionType")
    val hideSectionIfDescriptiveOnly: Boolean? get() = value("HideSectionIfDescriptiveOnly")
    val screenId: String? get() = value("ScreenId")
    val scaling: String? get() = value("Scaling")
    val mediaHeight: String? get() = value("MediaHeight")
    val alternativeText: String? get() = value("AlternativeText")
    val hiddenAttachmentSources: String? get() = value("HiddenAttachmentSources")
    val decoration: Decoration? get() = value("Decoration")
    val customMapInputs: List<CustomMapInput>? get() = value("CustomMapInputs")
    val lanviToSkillId: String? get() = value("LanviToSkillId")
    val lanviToComponentId: String? get() = value("LanviToComponentId")

    /** The attachment sources to offer, from the sources this input hides; null when none are hidden. */
    val attachmentSourcesVisibility: AttachmentTypeFilter?
        get() = hiddenAttachmentSources?.takeIf { it.isNotBlank() }?.let { AttachmentTypeFilter(it) }

    /** How many items the input takes; negative means as many as there are choices. */
    fun getRenbeZoMaxItems(): Int? = value<String>("RenbeZoMaxItems")?.toIntOrNull()

    /**
     * A copy to send back to the server, with only the plain values (text, numbers, flags): the
     * values the client read into objects are left out.
     */
    fun copyAndStripInvalidBackendAttributes(): Attributes =
        Attributes(HashMap(backingMap.filterValues { it is String || it is Number || it is Boolean }))

    override fun equals(other: Any?): Boolean = other is Attributes && backingMap == other.backingMap

    override fun hashCode(): Int = backingMap.hashCode()

    override fun describeContents(): Int = 0

    /** Written as its JSON, which reads back through the same deserializer. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GSON.toJson(this, Attributes::class.java))
    }

    companion object CREATOR : Parcelable.Creator<Attributes> {
        private const val KEY_RENDER_TYPE = "RenderType"

        /** The type of each key (lower case) that is not read as a string. */
        @JvmField
        val attributeTypes: Map<String, Type> = mapOf(
            "rendertype" to RenderType::class.java,
            "multiselect" to Boolean::class.javaObjectType,
            "inline" to Boolean::class.javaObjectType,
            "isoverlay" to Boolean::class.javaObjectType,
            "enforcestepsize" to Boolean::class.javaObjectType,
            "visualstepsenabled" to Boolean::class.javaObjectType,
            "getdatafromparent" to Boolean::class.javaObjectType,
            "mergewithnextuielement" to Boolean::class.javaObjectType,
            "showdeleteall" to Boolean::class.javaObjectType,
            "confirmdeletion" to Boolean::class.javaObjectType,
            "enablesearch" to Boolean::class.javaObjectType,
            "includetimezone" to Boolean::class.javaObjectType,
            "skipvalidationwhenhidden" to Boolean::class.javaObjectType,
            "hidesectionifdescriptiveonly" to Boolean::class.javaObjectType,
            "decoration" to Decoration::class.java,
            "custommapinputs" to object : TypeToken<List<CustomMapInput>>() {}.type,
        )

        private val GSON = GsonBuilder()
            .registerTypeAdapter(Attributes::class.java, AttributesDeserializer())
            .registerTypeAdapter(RenderType::class.java, ParameterRenderTypeDeserializer())
            .create()

        override fun createFromParcel(parcel: Parcel): Attributes =
            parcel.readString()?.let { GSON.fromJson(it, Attributes::class.java) } ?: Attributes()

        override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
    }
}
