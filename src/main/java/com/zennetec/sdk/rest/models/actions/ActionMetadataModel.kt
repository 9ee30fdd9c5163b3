/*
 * Describes an action read from JSON: its identity, tab, optional visualization, parameter form,
 * optional offline scripts and offline flag. It is parcelled by hand, so writeToParcel and
 * createFromParcel must visit the fields in the same order with the same presence flags, and a
 * change on one side must be mirrored on the other.
 */
package com.zennetec.sdk.rest.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import parceling.ParamFormNetworkParceler
import kotlinx.parcelize.parcelableCreator

data class ActionMetadataModel(
        
        @SerializedName("Id")
        var id: String?,
        
        @SerializedName("Name")
        var name: String?,
        
        @SerializedName("tabId")
        var tabId: String?,
        
        @SerializedName("Visualization")
        var visualization: ActionVisualization?,
        
        @SerializedName("Form")
        var paramFormNetworkModel: ParamFormNetworkModel?,
        
        @SerializedName("OfflineScripts")
        var offlineScripts: List<OfflineScript>?,
        
        @SerializedName("AvailableOffline")
        var isAvailableOffline: Boolean = false
) : Parcelable {
    
    /**
     * Only the first form section counts; a missing form, missing sections or an empty section
     * list all give an empty list rather than null.
     */
    val paramFields: List<ParamFieldModel> get() = paramFormNetworkModel?.sections?.getOrNull(0)?.fields ?: emptyList()
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(tabId)
        if (visualization == null) {
            writeInt(0)
        } else {
            writeInt(1)
            visualization!!.writeToParcel(this, flags)
        }
        // The form is handed to ParamFormNetworkParceler, and its create call on the reading side
        // must consume exactly what this write produced.
        with(ParamFormNetworkParceler) { paramFormNetworkModel.write(dest, flags) }
        // Scripts are laid out as flag 0 for null, or else flag 1, the count, then each script.
        // Two scripts write 1, 2 and two payloads. An empty list writes 1, 0 and comes back as an
        // empty list, not null.
        if (offlineScripts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(offlineScripts!!.size)
            offlineScripts!!.forEach { it.writeToParcel(dest, flags) }
        }
        writeInt(if (isAvailableOffline) 1 else 0)
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionMetadataModel> = object : Parcelable.Creator<ActionMetadataModel> {
            override fun createFromParcel(source: Parcel): ActionMetadataModel = with(source) {
                ActionMetadataModel(
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else ActionVisualization.CREATOR.createFromParcel(this),
                        ParamFormNetworkParceler.create(this),
                        if (readInt() == 0) null else List(readInt()) { parcelableCreator<OfflineScript>().createFromParcel(this) },
                        readInt() != 0
                )
            }
            
            override fun newArray(size: Int): Array<ActionMetadataModel?> = arrayOfNulls(size)
        }
    }
}
