/*
 * Writes a ContextualOperationActionModel into a Parcel and rebuilds it, following Parceler's
 * wrapper conventions. The wrapper's writeToParcel and CREATOR each start a fresh
 * IdentityCollection and call the static write and read. These prefix every instance with an int
 * id and emit its fields only the first time that instance appears, so a repeated reference reads
 * back as the same object. read must take the fields in exactly the order write puts them. The
 * constructor-only contextualOperationModel goes through InjectionUtil reflection both ways.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.actions.OfflineScript
import com.zennetec.sdk.rest.responces.AppScopeInfo
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.ArrayList

class `ContextualOperationActionModel$$Parcelable`(
    private val contextualOperationActionModel: ContextualOperationActionModel,
) : Parcelable, ParcelWrapper<ContextualOperationActionModel> {
    override fun getParcel(): ContextualOperationActionModel = contextualOperationActionModel

    override fun describeContents(): Int = 0
    /**
     * A new IdentityCollection per call means identity sharing only spans one top-level write.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) = write(contextualOperationActionModel, parcel, i, IdentityCollection())

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`ContextualOperationActionModel$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) = `ContextualOperationActionModel$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`ContextualOperationActionModel$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection) = parcel.run {
            // A known id returns the instance already built. A reserved id means that instance is
            // still being built, so reading stops with an error.
            val readEntryId = readInt()
            if (context.containsKey(readEntryId)) {
                if (context.isReserved(readEntryId)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                context.get(readEntryId) as ContextualOperationActionModel
            } else {
                // The still-empty instance is registered under a newly reserved id before its
                // fields are read. Afterwards it is also stored under the id read from the parcel.
                val entryId = context.reserve()
                val contextualOperationActionModel = ContextualOperationActionModel()
                context.put(entryId, contextualOperationActionModel)
                contextualOperationActionModel.apply {
                    // The property is a constructor val, so it is set by reflection. It must be
                    // the first field read because write emits it first.
                    InjectionUtil.setField(
                        ContextualOperationActionModel::class.java,
                        contextualOperationActionModel,
                        "contextualOperationModel",
                        readParcelable<ContextualOperationModel>(`ContextualOperationActionModel$$Parcelable`::class.java.classLoader),
                    )
                    // Booleans travel as ints, and only 1 reads as true. A null flag is written as
                    // 0, so it comes back false.
                    refreshParameterScreenAfterAction = readInt() == 1
                    buttonContext = readParcelable(`ContextualOperationActionModel$$Parcelable`::class.java.classLoader)
                    unsupportedOffline = readInt() == 1
                    name = readString()
                    // A count of -1 marks a null list. Two scripts, for example, give 2 followed
                    // by two parcelables.
                    val count = readInt()
                    offlineScripts = (
                        when {
                            count < 0 -> null
                            else -> ArrayList<OfflineScript?>(count).apply {
                                repeat(count) {
                                    add(readParcelable(`ContextualOperationActionModel$$Parcelable`::class.java.classLoader))
                                }
                            }
                        }
                        )
                    appScopeInfo = readParcelable(`ContextualOperationActionModel$$Parcelable`::class.java.classLoader)
                    isAvailableOffline = readInt() == 1
                    id = readString()
                    // A null string gives a null type. An unknown name makes ActionType.valueOf
                    // throw.
                    type = readString()?.let { ActionType.valueOf(it) }
                    hiddenAttachmentSources = readString()
                }.also {
                    context.put(readEntryId, contextualOperationActionModel)
                }
            }
        }

        @JvmStatic
        fun write(contextualOperationActionModel: ContextualOperationActionModel, parcel: Parcel, i: Int, context: IdentityCollection) = contextualOperationActionModel.run {
            // getKey returns -1 for an instance not yet written. A known instance is written as
            // its id alone, with no fields.
            val id = context.getKey(this)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put assigns the instance a new id, and that id is written first so read can look
                // it up.
                parcel.writeInt(context.put(this))
                parcel.writeParcelable(
                    InjectionUtil.getField(
                        ContextualOperationModel::class.java,
                        ContextualOperationActionModel::class.java,
                        this,
                        "contextualOperationModel",
                    ),
                    i,
                )
                // The flags are written as 1 or 0. Null counts as false, which read turns into
                // false rather than null.
                parcel.writeInt(if (refreshParameterScreenAfterAction == true) 1 else 0)
                parcel.writeParcelable(buttonContext, i)
                parcel.writeInt(if (unsupportedOffline) 1 else 0)
                parcel.writeString(name)
                // Mirrors the -1 marker that read checks with count < 0.
                if (offlineScripts == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(offlineScripts!!.size)
                    offlineScripts!!.forEach { parcel.writeParcelable(it, i) }
                }
                parcel.writeParcelable(appScopeInfo, i)
                parcel.writeInt(if (isAvailableOffline == true) 1 else 0)
                // this.id is needed because the local val id above shadows the model's id
                // property.
                parcel.writeString(this.id)
                parcel.writeString(type?.name)
                parcel.writeString(hiddenAttachmentSources)
            }
        }
    }
}
