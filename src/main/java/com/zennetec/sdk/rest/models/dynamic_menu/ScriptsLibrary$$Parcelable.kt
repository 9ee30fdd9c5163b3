/*
 * Parcels a ScriptsLibrary by handing each of its three ScriptEnvironment fields to
 * ScriptEnvironment$$Parcelable, passing down the same IdentityCollection. Sharing that collection
 * means that if two fields hold the same ScriptEnvironment object, it is written once, the later
 * field writes only its identity int, and read returns one shared instance for both. read and
 * write must visit mobileVeldaVex, veldaVex and mobileUIRules in the same order, because the
 * parcel carries no field names.
 */
package com.zennetec.sdk.rest.models.dynamic_menu

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ScriptsLibrary$$Parcelable`(private val scriptsLibrary: ScriptsLibrary?) : Parcelable, ParcelWrapper<ScriptsLibrary?> {
    override fun getParcel(): ScriptsLibrary? = scriptsLibrary

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts its own collection, so identities never carry over between
        // separate parcels.
        write(scriptsLibrary, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ScriptsLibrary$$Parcelable`> = object : Parcelable.Creator<`ScriptsLibrary$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `ScriptsLibrary$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int): Array<`ScriptsLibrary$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        @Suppress("detekt:TooGenericExceptionThrown")
        fun read(parcel: Parcel, binding: IdentityCollection): ScriptsLibrary? {
            val identity = parcel.readInt()
            // An identity seen before is returned from the collection; a reserved one is still being built
            if (binding.containsKey(identity)) {
                return if (binding.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    binding.get<ScriptsLibrary>(identity)
                }
            }
            // The library is bound to a reserved key before its nested environments are read, and
            // under its parcel identity only after all three are set.
            val output = binding.reserve()
            val scriptsLibrary = ScriptsLibrary()
            binding.put(output, scriptsLibrary)
            (InjectionUtil.setField(ScriptsLibrary::class.java, scriptsLibrary, "mobileVeldaVex", `ScriptEnvironment$$Parcelable`.read(parcel, binding)))
            (InjectionUtil.setField(ScriptsLibrary::class.java, scriptsLibrary, "veldaVex", `ScriptEnvironment$$Parcelable`.read(parcel, binding)))
            (InjectionUtil.setField(ScriptsLibrary::class.java, scriptsLibrary, "mobileUIRules", `ScriptEnvironment$$Parcelable`.read(parcel, binding)))
            binding.put(identity, scriptsLibrary)
            return scriptsLibrary
        }

        @JvmStatic
        fun write(scriptsLibrary: ScriptsLibrary?, parcel: Parcel, flags: Int, binding: IdentityCollection) {
            val identity = binding.getKey(scriptsLibrary)
            // A known identity means this library was already written into this parcel, so only
            // the int is written.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(binding.put(scriptsLibrary))
                // The same binding flows into each nested write, so library and environment
                // identities are numbered from one sequence.
                `ScriptEnvironment$$Parcelable`.write((InjectionUtil.getField(ScriptEnvironment::class.java, ScriptsLibrary::class.java, scriptsLibrary, "mobileVeldaVex")), parcel, flags, binding)
                `ScriptEnvironment$$Parcelable`.write((InjectionUtil.getField(ScriptEnvironment::class.java, ScriptsLibrary::class.java, scriptsLibrary, "veldaVex")), parcel, flags, binding)
                `ScriptEnvironment$$Parcelable`.write((InjectionUtil.getField(ScriptEnvironment::class.java, ScriptsLibrary::class.java, scriptsLibrary, "mobileUIRules")), parcel, flags, binding)
            }
        }
    }
}
