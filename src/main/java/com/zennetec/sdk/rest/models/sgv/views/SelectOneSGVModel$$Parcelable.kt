/*
 * Converts a SelectOneSGVModel to and from an Android Parcel so it can be passed where a
 * Parcelable is expected. The top-level entry points create one IdentityCollection per parcel and
 * hand it to write and read. Font and Margin are serialized inline through that same collection,
 * while contextMenu and icon go through the platform's own Parcelable mechanism. read must consume
 * fields in exactly the order write emits them; adding a field to one side without the other
 * shifts every value that follows.
 */
package com.zennetec.sdk.rest.models.sgv.views

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.rest.models.sgv.ContextMenuSGVModel
import com.zennetec.sdk.rest.models.sgv.params.`Font$$Parcelable`
import com.zennetec.sdk.rest.models.sgv.params.`Margin$$Parcelable`

import org.parceler.ParcelerRuntimeException

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

class `SelectOneSGVModel$$Parcelable` constructor(
    private val selectOneSGVModel: SelectOneSGVModel?
) : Parcelable, ParcelWrapper<SelectOneSGVModel> {
  public override fun getParcel(): SelectOneSGVModel? {
    return selectOneSGVModel
  }

  public override fun describeContents(): Int {
    return 0
  }

  public override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each top-level write uses its own IdentityCollection binding, so identity numbers are local to this parcel.
    write(selectOneSGVModel, parcel, flags, IdentityCollection())
  }

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<`SelectOneSGVModel$$Parcelable`> = object :
        Parcelable.Creator<`SelectOneSGVModel$$Parcelable`> {
      public override fun createFromParcel(parcel: Parcel): `SelectOneSGVModel$$Parcelable` {
        // A fresh binding per unparcel matches the fresh binding that writeToParcel used, so
        // identity numbers line up.
        return `SelectOneSGVModel$$Parcelable`(read(parcel, IdentityCollection()))
      }

      public override fun newArray(size: Int): Array<`SelectOneSGVModel$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    public fun read(parcel: Parcel, binding: IdentityCollection): SelectOneSGVModel? {
      // The first int either points back to an object already rebuilt in this parcel or introduces
      // a new one whose fields follow.
      val identity: Int = parcel.readInt()
      if (binding.containsKey(identity)) {
        // Only an identity still reserved, and not yet holding an object, causes this error; a
        // stored identity returns the existing instance.
        if (binding.isReserved(identity)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return binding.get(identity)
      }
      // Putting the blank object into its slot before reading lets nested Font or Margin reads
      // resolve back-references to it.
      val slot: Int = binding.reserve()
      val obj: SelectOneSGVModel = SelectOneSGVModel()
      binding.put(slot, obj)
      // contextMenu is read as a standard Parcelable with this class's loader, outside the shared
      // binding, so identity sharing does not reach into it.
      obj.contextMenu = parcel.readParcelable<ContextMenuSGVModel>(`SelectOneSGVModel$$Parcelable`::class.java.classLoader)
      // Booleans travel as ints: 1 reads back as true, and anything else as false.
      obj.isDisabled = parcel.readInt() == 1
      obj.renderType = parcel.readString()
      obj.alignment = parcel.readString()
      obj.typography = parcel.readString()
      obj.textAlignment = parcel.readString()
      // icon, like contextMenu, relies on its own Parcelable creator rather than the identity
      // binding.
      obj.icon = parcel.readParcelable<IconModel>(`SelectOneSGVModel$$Parcelable`::class.java.classLoader)
      obj.maxLines = parcel.readInt()
      obj.text = parcel.readString()
      obj.cellId = parcel.readString()
      obj.textColor = parcel.readString()
      obj.font = `Font$$Parcelable`.read(parcel, binding)
      obj.borderColor = parcel.readString()
      obj.margin = `Margin$$Parcelable`.read(parcel, binding)
      obj.borderWidth = parcel.readInt()
      obj.width = parcel.readDouble()
      obj.id = parcel.readString()
      obj.type = parcel.readString()
      obj.backgrounColor = parcel.readString()
      obj.cornerRadius = parcel.readInt()
      obj.height = parcel.readDouble()
      obj.isHidden = parcel.readInt() == 1
      // Storing the object under the identity from the parcel lets later references in this parcel
      // return the same instance.
      binding.put(identity, obj)
      return obj
    }

    @JvmStatic
    public fun write(
        selectOneSGVModel: SelectOneSGVModel?,
        parcel: Parcel,
        flags: Int,
        binding: IdentityCollection
    ) {
      val identity: Int = binding.getKey(selectOneSGVModel)
      if (identity != -1) {
        parcel.writeInt(identity)
      } else {
        // A model not yet in the binding gets a new identity, which is written before its fields.
        parcel.writeInt(binding.put(selectOneSGVModel))
        // The nullable contextMenu can be written directly, since the platform records a null
        // marker that readParcelable turns back into null.
        parcel.writeParcelable(selectOneSGVModel!!.contextMenu, flags)
        parcel.writeInt(if (selectOneSGVModel.isDisabled) 1 else 0)
        parcel.writeString(selectOneSGVModel.renderType)
        parcel.writeString(selectOneSGVModel.alignment)
        parcel.writeString(selectOneSGVModel.typography)
        parcel.writeString(selectOneSGVModel.textAlignment)
        parcel.writeParcelable(selectOneSGVModel.icon, flags)
        parcel.writeInt(selectOneSGVModel.maxLines)
        parcel.writeString(selectOneSGVModel.text)
        parcel.writeString(selectOneSGVModel.cellId)
        parcel.writeString(selectOneSGVModel.textColor)
        // Font and Margin are written through the shared binding, so repeated instances become
        // identity references.
        `Font$$Parcelable`.write(selectOneSGVModel.font, parcel, flags, binding)
        parcel.writeString(selectOneSGVModel.borderColor)
        `Margin$$Parcelable`.write(selectOneSGVModel.margin, parcel, flags, binding)
        parcel.writeInt(selectOneSGVModel.borderWidth)
        parcel.writeDouble(selectOneSGVModel.width)
        parcel.writeString(selectOneSGVModel.id)
        parcel.writeString(selectOneSGVModel.type)
        parcel.writeString(selectOneSGVModel.backgrounColor)
        parcel.writeInt(selectOneSGVModel.cornerRadius)
        parcel.writeDouble(selectOneSGVModel.height)
        parcel.writeInt(if (selectOneSGVModel.isHidden) 1 else 0)
      }
    }
  }
}
