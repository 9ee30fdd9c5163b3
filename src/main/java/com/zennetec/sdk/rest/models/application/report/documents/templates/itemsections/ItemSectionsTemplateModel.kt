/*
 * Parcelable template model pairing an item-section body with a raw JSON context and an optional
 * footer. Callers read the flattened section list and ask whether the template is empty or whether
 * any section holds items. Parceling writes the body behind a presence flag, then the context and
 * footer through their parcelers, and createFromParcel must read the three in that same order.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.itemsections

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.Footer
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import parceling.FooterParceler
import parceling.JsonElementParceler

data class ItemSectionsTemplateModel(
    @SerializedName("Body")
    val body: ItemSectionBodyModel?,
    @SerializedName("Context")
    val documentContext: JsonElement?,
    @SerializedName("Footer")
    val footer: Footer?,
) : BaseTemplateModel(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A missing body counts as empty, while a body whose section list is null does not.
     */
    override fun isEmpty(): Boolean = body?.isEmpty() ?: true

    override fun writeToParcel(dest: Parcel, flags: Int) {
        body?.let {
            dest.writeInt(1)
            body.writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        with(JsonElementParceler) { documentContext.write(dest, flags) }
        with(FooterParceler) { footer.write(dest, flags) }
    }

    val sections: List<AlpItemSectionModel>
        get() = body?.getSections().orEmpty()

    /**
     * False when there are no sections; true as soon as one section has a non-empty items list.
     */
    fun areSectionsContainItems(): Boolean =
        sections.any { it.items.isNotEmpty() }

    companion object CREATOR : Parcelable.Creator<ItemSectionsTemplateModel> {
        override fun createFromParcel(parcel: Parcel): ItemSectionsTemplateModel {
            return ItemSectionsTemplateModel(
                body = if (parcel.readInt() == 0) null else ItemSectionBodyModel.createFromParcel(parcel),
                documentContext = JsonElementParceler.create(parcel),
                footer = FooterParceler.create(parcel),
            )
        }

        override fun newArray(size: Int): Array<ItemSectionsTemplateModel?> = arrayOfNulls(size)
    }
}
