/*
 * Holds one ALP definition that Gson fills from the JSON keys named in the SerializedName
 * annotations, and moves it between Android components as a Parcel. writeToParcel sets the byte
 * layout by hand and CREATOR.createFromParcel reads it back in exactly the same order, so any
 * change to one must be mirrored in the other. Each nullable field goes out as an int presence
 * flag (0 for null, 1 for present) followed by its payload, and each list also carries its size.
 * The title and headerActionButtonModel properties read through the header and need no state of
 * their own.
 */
package com.zennetec.sdk.rest.models.clp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.responces.AppScopeInfo
import com.google.gson.annotations.SerializedName
import parceling.JsonElementMapParceler
import kotlinx.parcelize.parcelableCreator

/**
 * @param id The unique identifier of the ALP
 * @param documentMetadataList A list of [DocumentMetadata] representing the view metadata
 * @param alpHeaderModel An [AlpHeaderModel] representing the header's metadata
 * @param alpBodyModel An [AlpBodyModel] representing the view's metadata
 * @param actionsMetadata A list of [ActionMetadataModel]s representing the action's metadata
 * @param floatingButton A [ActionButtonModel] representing the floating button metadata
 * @param quickActionsMenu A [QuickActionsMenu] representing the quick actions menu metadata
 * @param isOfflineSupported If offline is supported or not
 */
data class AlpModel(
    @SerializedName("Id") var id: String?,
    @SerializedName("DocumentsMetadata") var documentMetadataList: List<DocumentMetadata>?,
    @SerializedName("Header") var alpHeaderModel: AlpHeaderModel?,
    @SerializedName("Body") var alpBodyModel: AlpBodyModel?,
    @SerializedName("Actions") var actionsMetadata: List<ActionMetadataModel>?,
    @SerializedName("FloatingButton") var floatingButton: ActionButtonModel?,
    @SerializedName("QuickActionsMenu") var quickActionsMenu: QuickActionsMenu?,
    @SerializedName("IsOfflineSupported") var isOfflineSupported: Boolean = false,
    @SerializedName("AppScopeInfo") var appScopeInfo: AppScopeInfo?,
    @SerializedName("ParameterDocuments") var parameterDocuments: HashMap<String, JsonElement>?,
) : Parcelable {
    /**
     * Null when alpHeaderModel is null, through the safe call.
     */
    val title: String?
        get() = alpHeaderModel?.title

    /**
     * Comes from the header's getActionButtonModel(), or null when there is no header.
     */
    val headerActionButtonModel: ActionButtonModel?
        get() = alpHeaderModel?.getActionButtonModel()

    override fun describeContents() = 0

    /**
     * The write order here is the parcel's format. For example, a documentMetadataList of two
     * items is written as 1, 2, item, item, while a null list is written as a single 0.
     * Reordering, adding or removing a write without the matching read in createFromParcel shifts
     * every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The flag lets the reader tell a null list from an empty one. An empty list is written as
        // 1, 0 and comes back as an empty list, not null.
        if (documentMetadataList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(documentMetadataList!!.size)
            documentMetadataList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (alpHeaderModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            alpHeaderModel!!.writeToParcel(dest, flags)
        }

        if (alpBodyModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            alpBodyModel!!.writeToParcel(dest, flags)
        }

        if (actionsMetadata == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actionsMetadata!!.size)
            actionsMetadata!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (floatingButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            floatingButton!!.writeToParcel(dest, flags)
        }

        if (quickActionsMenu == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            quickActionsMenu!!.writeToParcel(dest, flags)
        }

        // This field is non-null, so no presence flag is written, only 1 or 0.
        dest.writeInt(if (isOfflineSupported) 1 else 0)

        if (appScopeInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            appScopeInfo!!.writeToParcel(dest, flags)
        }

        // The map is written last and gets no presence flag from this method. It is handed to
        // JsonElementMapParceler as is, and JsonElementMapParceler.create reads it back at the
        // end.
        JsonElementMapParceler.write(parameterDocuments, dest, flags)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable mechanism
         * looks for it.
         */
        @JvmField
        val CREATOR = object: Parcelable.Creator<AlpModel> {
            override fun createFromParcel(parcel: Parcel): AlpModel {
                val id = parcel.readString()
                // A 0 flag means the list was null. Otherwise the next int is the item count, and
                // that many items follow.
                val documentMetadataList: List<DocumentMetadata>? = if (parcel.readInt() == 0) null else
                { val size = parcel.readInt()
                    val list = mutableListOf<DocumentMetadata>()
                    repeat(size) {
                        // Each item is rebuilt by the kotlinx.parcelize creator for
                        // DocumentMetadata, reading what that item's writeToParcel wrote.
                        list.add(parcelableCreator<DocumentMetadata>().createFromParcel(parcel))
                    }
                   list
                }
                // The header and body reads use the same flag-then-payload pattern as the writes,
                // and come in the same order.
                val alpHeaderModel = if (parcel.readInt() == 0) null else parcelableCreator<AlpHeaderModel>().createFromParcel(parcel)
                val alpBodyModel = if (parcel.readInt() == 0) null else parcelableCreator<AlpBodyModel>().createFromParcel(parcel)
                val actionsMetadata: List<ActionMetadataModel>? = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = mutableListOf<ActionMetadataModel>()
                    repeat(size) {
                        list.add(ActionMetadataModel.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                val floatingButton = if (parcel.readInt() == 0) null else ActionButtonModel.CREATOR.createFromParcel(parcel)
                val quickActionsMenu = if (parcel.readInt() == 0) null else QuickActionsMenu.CREATOR.createFromParcel(parcel)
                // Any nonzero int reads back as true, which matches the 1 written for true.
                val isOfflineSupported = parcel.readInt() != 0
                val appScopeInfo = if (parcel.readInt() == 0) null else AppScopeInfo.CREATOR.createFromParcel(parcel)
                // This is read last because the map was written last.
                val parameterDocuments = JsonElementMapParceler.create(parcel) as HashMap<String, JsonElement>?

                return AlpModel(
                    id,
                    documentMetadataList,
                    alpHeaderModel,
                    alpBodyModel,
                    actionsMetadata,
                    floatingButton,
                    quickActionsMenu,
                    isOfflineSupported,
                    appScopeInfo,
                    parameterDocuments
                )
            }

            // Creates an array of the requested size with every slot set to null.
            override fun newArray(size: Int) = arrayOfNulls<AlpModel>(size)
        }
    }
}
