/*
 * Flattens a DestinationDocumentModel into an Android Parcel and rebuilds it, so the model can
 * travel wherever a Parcelable is required. writeToParcel and CREATOR delegate to the companion's
 * write and read, which share an IdentityCollection so an instance met twice in one pass is
 * written once and afterwards referenced by its integer key. Fields are accessed by reflection
 * through InjectionUtil using their declared names, in a fixed order that both directions must
 * keep.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.redirections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.utils.JsonElementParcelConverter
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable Object representing which document to redirect
 * Check [DestinationDocumentModel] for further documentation
 */
class `DestinationDocumentModel$$Parcelable`(
    private val destinationDocumentModel: DestinationDocumentModel
) : Parcelable, ParcelWrapper<DestinationDocumentModel> {

    override fun getParcel(): DestinationDocumentModel {
        return destinationDocumentModel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts a fresh IdentityCollection, so repeated instances are shared
        // only within this one parcel pass.
        write(destinationDocumentModel, dest, flags, IdentityCollection())
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which Android looks up by name when
         * unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<`DestinationDocumentModel$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `DestinationDocumentModel$$Parcelable` {
                return `DestinationDocumentModel$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`DestinationDocumentModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): DestinationDocumentModel {
            // The leading int is the writer's identity key, followed by field data only on the
            // first sighting of that instance.
            val hash = parcel.readInt()
            if (identity.containsKey(hash)) {
                // A key that is known but still reserved belongs to an instance whose fields are
                // still being read, so reading stops with an exception instead of looping.
                if (identity.isReserved(hash)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get<DestinationDocumentModel>(hash)
                }
            } else {
                val item = identity.reserve()
                val destinationDocumentModel = DestinationDocumentModel()
                identity.put(item, destinationDocumentModel)
                // Order must match write: item id string, then the document Parcelable (resolved
                // with this wrapper's class loader), then the context JSON.
                InjectionUtil.setField(
                    DestinationDocumentModel::class.java, destinationDocumentModel,
                    "itemId", parcel.readString()
                )
                InjectionUtil.setField(
                    DestinationDocumentModel::class.java, destinationDocumentModel,
                    "fullDocumentNetworkModel", parcel.readParcelable<FullDocumentNetworkModel>(`DestinationDocumentModel$$Parcelable`::class.java.classLoader)
                )
                InjectionUtil.setField(
                    DestinationDocumentModel::class.java, destinationDocumentModel,
                    "context", JsonElementParcelConverter().fromParcel(parcel)
                )
                // Registering under the writer's key lets a later back-reference with the same key
                // return this same instance.
                identity.put(hash, destinationDocumentModel)
                return destinationDocumentModel
            }
        }

        @JvmStatic
        fun write(destinationDocumentModel: DestinationDocumentModel, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey yields -1 for an instance not yet written in this pass; the first write of a
            // model emits the new key from put plus three fields, and a second write of that
            // object emits just the key.
            val hash = identity.getKey(destinationDocumentModel)
            if (hash != -1) {
                parcel.writeInt(hash)
            } else {
                parcel.writeInt(identity.put(destinationDocumentModel))
                // Field names are plain strings, so renaming itemId, fullDocumentNetworkModel or
                // context in the model needs the same change here and in read.
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, DestinationDocumentModel::class.java, destinationDocumentModel, "itemId")
                )
                parcel.writeParcelable(
                    InjectionUtil.getField(FullDocumentNetworkModel::class.java, DestinationDocumentModel::class.java, destinationDocumentModel, "fullDocumentNetworkModel"), flags
                )
                JsonElementParcelConverter().toParcel(
                    InjectionUtil.getField(JsonElement::class.java, DestinationDocumentModel::class.java, destinationDocumentModel, "context"), parcel
                )
            }
        }
    }
}
