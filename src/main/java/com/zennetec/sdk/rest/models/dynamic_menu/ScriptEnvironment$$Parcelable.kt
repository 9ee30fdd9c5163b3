/*
 * Wraps a ScriptEnvironment so it can be sent through an Android Parcel, using Parceler's
 * IdentityCollection to keep repeated references to one object as one object. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand off to the static write and read, which
 * must mirror each other step by step. The parcel holds an identity int, then scriptVariables
 * through JsonElementParcelConverter, then the scripts count (-1 for null) and its strings, then
 * version. Fields are reached by name through InjectionUtil, so renaming a property in
 * ScriptEnvironment means changing the strings here too.
 */
package com.zennetec.sdk.rest.models.dynamic_menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.zennetec.sdk.utils.JsonElementParcelConverter
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

@Suppress("detekt:MagicNumber")
class `ScriptEnvironment$$Parcelable`(private val scriptEnvironment: ScriptEnvironment?) :
    Parcelable, ParcelWrapper<ScriptEnvironment?> {
    /**
     * Returns the wrapped instance unchanged, which may be null.
     */
    override fun getParcel(): ScriptEnvironment? = scriptEnvironment

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new collection here means identities only match within this one top-level write;
        // ScriptsLibrary$$Parcelable calls write directly with its own shared collection instead.
        write(scriptEnvironment, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ScriptEnvironment$$Parcelable`> = object : Parcelable.Creator<`ScriptEnvironment$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `ScriptEnvironment$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int): Array<`ScriptEnvironment$$Parcelable`?> = arrayOfNulls(size)
        }

        /**
         * Consumes values in exactly the order write produced them and returns the already built
         * instance when the identity was bound before.
         */
        @JvmStatic
        @Suppress("detekt:TooGenericExceptionThrown")
        fun read(parcel: Parcel, binding: IdentityCollection): ScriptEnvironment? {
            val identity = parcel.readInt()
            // An identity seen before is returned from the collection; a reserved one is still being built
            if (binding.containsKey(identity)) {
                return if (binding.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    binding.get<ScriptEnvironment>(identity)
                }
            }
            // The new object is bound to a reserved key before any field is read, and only bound
            // under the identity from the parcel once all fields are set.
            val output = binding.reserve()
            val scriptEnvironment = ScriptEnvironment()
            binding.put(output, scriptEnvironment)
            (InjectionUtil.setField(ScriptEnvironment::class.java, scriptEnvironment, "scriptVariables", JsonElementParcelConverter().fromParcel(parcel)))
            var list: ArrayList<String?>?
            val size = parcel.readInt()
            // A size of -1 is write's marker for a null list, while 0 gives an empty list; for
            // example 2 followed by "a" and "b" yields ["a", "b"].
            list = if (size < 0) {
                null
            } else {
                val tmpList = ArrayList<String?>(size)
                for (i in 0 until size) {
                    tmpList.add(parcel.readString())
                }
                tmpList
            }
            (InjectionUtil.setField(ScriptEnvironment::class.java, scriptEnvironment, "scripts", list))
            (InjectionUtil.setField(ScriptEnvironment::class.java, scriptEnvironment, "version", parcel.readString()))
            // Later occurrences of this identity in the same parcel now return this very object.
            binding.put(identity, scriptEnvironment)
            return scriptEnvironment
        }

        @JvmStatic
        fun write(scriptEnvironment: ScriptEnvironment?, parcel: Parcel, flags: Int, binding: IdentityCollection) {
            // getKey gives -1 for an instance not yet written with this collection; otherwise only
            // its identity int goes out and read hands back the shared instance.
            val identity = binding.getKey(scriptEnvironment)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns the new identity and returns it, written first so read can key the
                // object before its fields follow.
                parcel.writeInt(binding.put(scriptEnvironment))
                JsonElementParcelConverter().toParcel((InjectionUtil.getField(JsonElement::class.java, ScriptEnvironment::class.java, scriptEnvironment, "scriptVariables")), parcel)
                if (null == (InjectionUtil.getField(InjectionUtil.GenericType<MutableList<String>>(), ScriptEnvironment::class.java, scriptEnvironment, "scripts"))) {
                    parcel.writeInt(-1)
                } else {
                    // The count comes before the strings so read knows how many to consume.
                    parcel.writeInt((InjectionUtil.getField(InjectionUtil.GenericType<MutableList<String>>(), ScriptEnvironment::class.java, scriptEnvironment, "scripts")).size)
                    for (`val` in (InjectionUtil.getField(InjectionUtil.GenericType<MutableList<String>>(), ScriptEnvironment::class.java, scriptEnvironment, "scripts"))) {
                        parcel.writeString(`val`)
                    }
                }
                // version is written last, matching the last value read.
                parcel.writeString((InjectionUtil.getField(String::class.java, ScriptEnvironment::class.java, scriptEnvironment, "version")))
            }
        }
    }
}
