/*
 * Parcels a UserClientModel by hand in the style of Parceler's wrappers. Both write and read walk
 * the fields in one fixed order and share an IdentityCollection with the nested tab bar,
 * properties and script library wrappers. Each record starts with an integer id: a known id ends
 * the record there, and read returns the instance it already built. Fields are set by name through
 * InjectionUtil, JSON fields pass through JsonElementParceler, and the two theme lists are turned
 * into JSON trees with Gson before writing and back into lists after reading.
 */
package com.zennetec.sdk.rest.models.dynamic_menu

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.properties.`ServerProperties$$Parcelable`
import com.zennetec.sdk.properties.ServerProperties
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.general.UserModel
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import parceling.JsonElementParceler
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.theme.ThemesData
import com.zennetec.sdk.rest.models.theme.ThemesVariableMap

/**
 * Writes a [UserClientModel] field by field, the nested tab bar, properties and script library
 * through their own wrappers, so that one instance reached twice is written once; the themes as JSON.
 */
class `UserClientModel$$Parcelable`(private val userClientModel: UserClientModel?) : Parcelable, ParcelWrapper<UserClientModel?> {
    override fun getParcel(): UserClientModel? = userClientModel

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts a new identity map, so ids only link instances within one
        // parcel.
        write(userClientModel, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`UserClientModel$$Parcelable`> = object : Parcelable.Creator<`UserClientModel$$Parcelable`> {
            // A fresh identity map on reading matches the fresh one used by writeToParcel, so the
            // ids line up.
            override fun createFromParcel(source: Parcel) = `UserClientModel$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int): Array<`UserClientModel$$Parcelable`?> = arrayOfNulls(size)
        }

        // The themes are plain JSON models (no Parceler wrappers): they travel as their JSON.
        private val gson = com.google.gson.Gson()
        /**
         * A TypeToken keeps the element type, which a plain List class would lose to erasure, so
         * Gson builds ThemesData objects and not maps.
         */
        private val themesDataType = object : com.google.gson.reflect.TypeToken<List<ThemesData>>() {}.type
        private val themesType = object : com.google.gson.reflect.TypeToken<List<ThemesVariableMap>>() {}.type

        private fun readJson(parcel: Parcel): JsonElement? = with(JsonElementParceler) { create(parcel) }

        private fun writeJson(json: JsonElement?, parcel: Parcel, flags: Int) = with(JsonElementParceler) { json.write(parcel, flags) }

        /**
         * A negative count means a null list, matching the -1 written by writeList; each element
         * is read with its class's own loader.
         */
        private inline fun <reified T : Parcelable> readList(parcel: Parcel): List<T>? {
            val size = parcel.readInt()
            if (size < 0) return null
            // The not-null assertion throws if an element comes back null.
            return (0 until size).map { parcel.readParcelable(T::class.java.classLoader, T::class.java)!! }
        }

        private fun writeList(list: List<Parcelable>?, parcel: Parcel, flags: Int) {
            if (list == null) {
                // Written as -1 so that readList can tell a null list from an empty one.
                parcel.writeInt(-1)
                return
            }
            parcel.writeInt(list.size)
            list.forEach { parcel.writeParcelable(it, flags) }
        }

        @JvmStatic
        fun read(parcel: Parcel, binding: IdentityCollection): UserClientModel? {
            // The writer's id for this model, or for an instance it has already written.
            val identity = parcel.readInt()
            if (binding.containsKey(identity)) {
                // An id the map holds only as reserved ends reading with a
                // ParcelerRuntimeException; an id with an instance returns that instance.
                if (binding.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return binding.get<UserClientModel>(identity)
            }
            // Reserving and storing the model before reading its fields lets nested wrappers that
            // meet this model's id get the same object.
            val output = binding.reserve()
            val model = UserClientModel()
            binding.put(output, model)
            // Shares the identity map, so a tab bar or other instance written earlier in this
            // parcel resolves to the object already built.
            InjectionUtil.setField(UserClientModel::class.java, model, "tabBarModel", `TabBarModel$$Parcelable`.read(parcel, binding))
            InjectionUtil.setField(UserClientModel::class.java, model, "user", parcel.readParcelable(UserModel::class.java.classLoader, UserModel::class.java))
            InjectionUtil.setField(UserClientModel::class.java, model, "systemProperties", `ServerProperties$$Parcelable`.read(parcel, binding))
            InjectionUtil.setField(UserClientModel::class.java, model, "metadataModel", readJson(parcel))
            InjectionUtil.setField(UserClientModel::class.java, model, "actionsMetadata", readList<ActionMetadataModel>(parcel))
            InjectionUtil.setField(UserClientModel::class.java, model, "documentsMetadata", readList<DocumentMetadata>(parcel))
            InjectionUtil.setField(UserClientModel::class.java, model, "scriptsLibrary", `ScriptsLibrary$$Parcelable`.read(parcel, binding))
            InjectionUtil.setField(UserClientModel::class.java, model, "eventResults", readJson(parcel))
            InjectionUtil.setField(UserClientModel::class.java, model, "attachmentUrlV2", parcel.readString())
            InjectionUtil.setField(UserClientModel::class.java, model, "themesData", readJson(parcel)?.let { gson.fromJson<List<ThemesData>>(it, themesDataType) })
            InjectionUtil.setField(UserClientModel::class.java, model, "themes", readJson(parcel)?.let { gson.fromJson<List<ThemesVariableMap>>(it, themesType) })
            // Also records the model under the id read from the parcel, so later references
            // written as that id resolve to it.
            binding.put(identity, model)
            return model
        }

        @JvmStatic
        fun write(model: UserClientModel?, parcel: Parcel, flags: Int, binding: IdentityCollection) {
            // getKey returns -1 for a model not yet written in this parcel.
            val identity = binding.getKey(model)
            if (identity != -1) {
                // Only the id is written; read will return the instance built for it earlier.
                parcel.writeInt(identity)
                return
            }
            // put assigns the next id, which is written first, where read expects it.
            parcel.writeInt(binding.put(model))
            // The write order must match the setField order in read.
            `TabBarModel$$Parcelable`.write(model?.tabBarModel, parcel, flags, binding)
            // The user goes through its own Parcelable without the identity map, so read uses
            // readParcelable with UserModel's loader.
            parcel.writeParcelable(model?.user, flags)
            `ServerProperties$$Parcelable`.write(model?.systemProperties, parcel, flags, binding)
            writeJson(model?.metadataModel, parcel, flags)
            writeList(model?.actionsMetadata, parcel, flags)
            writeList(model?.documentsMetadata, parcel, flags)
            `ScriptsLibrary$$Parcelable`.write(model?.scriptsLibrary, parcel, flags, binding)
            writeJson(model?.eventResults, parcel, flags)
            parcel.writeString(model?.attachmentUrlV2)
            // A null list sends null to writeJson and comes back null through the ?.let in read;
            // otherwise the tree uses the same type token that read parses it with.
            writeJson(model?.themesData?.let { gson.toJsonTree(it, themesDataType) }, parcel, flags)
            writeJson(model?.themes?.let { gson.toJsonTree(it, themesType) }, parcel, flags)
        }
    }
}
