/*
 * Describes a whole document as mapped by Gson: identifiers, default record ids, a name and an
 * optional Content holding the template and its empty states. The model can move across Android
 * Parcels. There each nullable nested object is preceded by a 1 or 0 marker, each list of models
 * by its count, and Content hands the template to TemplateModelConverter. Lookups reach into the
 * template only when it is an SGVTemplateModel, and deepCopy builds a separate instance by a JSON
 * round trip.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcel
import android.os.Parcelable
import logging.Logger
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModelConverter

/**
 * This is the model that represents the entire structure of a document
 */
data class FullDocumentNetworkModel(
    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("redirectedDocumentId")
    val redirectedDocumentId: String? = null,
    @SerializedName("DefaultRecordIds")
    val defaultRecordIds: List<String>? = null,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("Content")
    val content: Content? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.run { if (readInt() != 0) Content(this) else null }
    )

    /**
     * Return the item with the given recordId in the group with the given groupId, or null if not found
     */
    fun getItemFromScreen(groupId: String, recordId: String): CellsItem? {
        // Any other template type, or missing content, makes the cast yield null, so the lookup
        // ends in the logged null branch.
        val template = (content?.template as? SGVTemplateModel<*, *>)

        val foundGroup = template?.groups?.firstOrNull { it.id == groupId }
        // The elvis covers every failed step: no template, no matching group, null items or no
        // matching record all log once and return null.
        return foundGroup?.items?.let { items ->
            items.firstOrNull { it.id == recordId }
        } ?: run {
            Logger.d("Unable to find item in document")
            null
        }
    }

    fun getTemplate(): TemplateModel? = content?.template

    /**
     * Inline and reified so the cast checks the real type T. A template of another type gives null
     * rather than an exception.
     */
    inline fun <reified T : TemplateModel> getTemplateAs(): T? = content?.template as? T

    /**
     * Serializes this model with ParameterData.gson and parses the JSON back into newly built
     * objects, so changes to the copy, such as to its var id, do not reach the original. The copy
     * keeps only what that Gson instance writes and can read back.
     */
    fun deepCopy(): FullDocumentNetworkModel = ParameterData.gson.toJson(
        this
    ).let { ParameterData.gson.fromJson(it, FullDocumentNetworkModel::class.java) }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(redirectedDocumentId)
            writeStringList(defaultRecordIds)
            writeString(name)
            content?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    data class Content(
        @SerializedName("Template")
        val template: TemplateModel? = null,
        @SerializedName("EmptyStates")
        val emptyStates: List<EmptyStateModel>? = null
    ) : Parcelable {
        /**
         * The template is read through TemplateModelConverter, so it must be written the same way in
         * writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            TemplateModelConverter().fromParcel(parcel),
            parcel.run {
                // A 0 marker means emptyStates was null. Otherwise the count comes next, then each
                // EmptyStateModel, read in the order writeToParcel wrote them.
                if (readInt() != 0) {
                    val count = readInt()
                    ArrayList<EmptyStateModel>(count).apply {
                        repeat(count) { add(EmptyStateModel.CREATOR.createFromParcel(parcel)) }
                    }
                } else null
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                TemplateModelConverter().toParcel(template, this)
                emptyStates?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { state -> state.writeToParcel(this, flags) }
                } ?: writeInt(0)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                return Content(parcel)
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android finds the Creator through the static CREATOR field that naming the companion CREATOR
     * produces. Content has its own for the same reason.
     */
    companion object CREATOR : Parcelable.Creator<FullDocumentNetworkModel> {
        override fun createFromParcel(parcel: Parcel): FullDocumentNetworkModel {
            return FullDocumentNetworkModel(parcel)
        }

        override fun newArray(size: Int): Array<FullDocumentNetworkModel?> {
            return arrayOfNulls(size)
        }
    }
}
