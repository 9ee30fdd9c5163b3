/*
 * Carries a params form across Android parcels and compares forms by content. writeToParcel and
 * CREATOR.createFromParcel must keep the same three slots in the same order: the sections JSON,
 * the policies JSON, then the wrapped symbol map. A null sections or policies list is written as a
 * null string and read back as null.
 */
package com.zennetec.sdk.rest.models.application.report.params

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand
import org.parceler.Parcels

/**
 * The params form of a document or action: its sections of fields, the policies between the
 * fields and the symbols the policies read.
 */
class ParamFormNetworkModel(
    @SerializedName("Sections")
    val sections: List<ParamFormSectionNetworkModel>? = null,
    @SerializedName("Policies")
    val policies: List<PolicyModel>? = null,
    @SerializedName("Symbols")
    val symbolsMap: Map<String, Operand>? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** The sections and policies go as their JSON, the symbols through their Parceler wrappers. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Gson writes a list as a JSON array. An empty list becomes "[]" and comes back as an
        // empty list, not null.
        dest.writeString(sections?.let { GSON.toJson(it) })
        dest.writeString(policies?.let { GSON.toJson(it) })
        dest.writeParcelable(Parcels.wrap(symbolsMap), flags)
    }

    /**
     * Compares all three members by value. hashCode combines the same three members, so forms that
     * are equal hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is ParamFormNetworkModel && sections == other.sections && policies == other.policies &&
            symbolsMap == other.symbolsMap

    override fun hashCode(): Int = 31 * (31 * (sections?.hashCode() ?: 0) + (policies?.hashCode() ?: 0)) +
        (symbolsMap?.hashCode() ?: 0)

    companion object CREATOR : Parcelable.Creator<ParamFormNetworkModel> {
        private val GSON = Gson()

        override fun createFromParcel(parcel: Parcel): ParamFormNetworkModel {
            val sections = parcel.readString()?.let {
                // The JSON is read as an array of the element type and then turned into a list. A
                // plain List class would give Gson no element type to build at runtime.
                GSON.fromJson(it, Array<ParamFormSectionNetworkModel>::class.java).toList()
            }
            val loader = ParamFormNetworkModel::class.java.classLoader
            val policies = parcel.readString()?.let {
                GSON.fromJson(it, Array<PolicyModel>::class.java).toList()
            }
            // The symbols are read with this class's loader, so that the Parceler wrapper class
            // written by writeToParcel can be found.
            val symbols: Map<String, Operand>? = Parcels.unwrap(parcel.readParcelable(loader))
            return ParamFormNetworkModel(sections, policies, symbols)
        }

        override fun newArray(size: Int): Array<ParamFormNetworkModel?> = arrayOfNulls(size)
    }
}
