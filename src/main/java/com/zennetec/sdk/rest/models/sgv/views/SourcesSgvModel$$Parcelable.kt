/*
 * Converts a SourcesSgvModel to and from an Android Parcel. Its field layout is the same as in the
 * SelectOne wrapper, because both models extend ButtonSGVModel. writeToParcel and CREATOR each
 * open one IdentityCollection per parcel. write and read pass that collection down to Font and
 * Margin, so a shared instance is written once and then referenced by number. The order of reads
 * must mirror the order of writes exactly.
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

class `SourcesSgvModel$$Parcelable` constructor(
    private val sourcesSgvModel: SourcesSgvModel?
) : Parcelable, ParcelWrapper<SourcesSgvModel> {
  public override fun getParcel(): SourcesSgvModel? {
    return sourcesSgvModel
  }

  public override fun describeContents(): Int {
    return 0
  }

  public override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A new IdentityCollection per top-level write keeps identity numbering local to this parcel.
    write(sourcesSgvModel, parcel, flags, IdentityCollection())
  }

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<`SourcesSgvModel$$Parcelable`> = object :
        Parcelable.Creator<`SourcesSgvModel$$Parcelable`> {
      public override fun createFromParcel(parcel: Parcel): `SourcesSgvModel$$Parcelable` {
        // Reading starts with an empty binding, matching the empty one used when this parcel was
        // written.
        return `SourcesSgvModel$$Parcelable`(read(parcel, IdentityCollection()))
      }

      public override fun newArray(size: Int): Array<`SourcesSgvModel$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    public fun read(parcel: Parcel, binding: IdentityCollection): SourcesSgvModel? {
      // The leading int is either a back-reference to an object already rebuilt or the identity of
      // a new object whose fields follow.
      val identity: Int = parcel.readInt()
      if (binding.containsKey(identity)) {
        // A reserved identity has no completed object yet, so reading stops with an error instead
        // of returning a partial instance.
        if (binding.isReserved(identity)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return binding.get(identity)
      }
      // The blank model is bound to its slot before its fields are read, so nested Font or Margin
      // reads that point back to it receive this object.
      val slot: Int = binding.reserve()
      val obj: SourcesSgvModel = SourcesSgvModel()
      binding.put(slot, obj)
      // contextMenu and icon use the platform Parcelable path with this class's loader, outside
      // the shared identity binding.
      obj.contextMenu = parcel.readParcelable<ContextMenuSGVModel>(`SourcesSgvModel$$Parcelable`::class.java.classLoader)
      // Booleans are stored as ints; only 1 reads back as true.
      obj.isDisabled = parcel.readInt() == 1
      obj.renderType = parcel.readString()
      obj.alignment = parcel.readString()
      obj.typography = parcel.readString()
      obj.textAlignment = parcel.readString()
      obj.icon = parcel.readParcelable<IconModel>(`SourcesSgvModel$$Parcelable`::class.java.classLoader)
      obj.maxLines = parcel.readInt()
      obj.text = parcel.readString()
      // cellId is assigned directly here, unlike the reflective path used for models whose cellId
      // is a private constructor value.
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
      // The finished object is recorded under the identity read from the parcel, so later
      // back-references in this parcel resolve to it.
      binding.put(identity, obj)
      return obj
    }

    @JvmStatic
    public fun write(
        sourcesSgvModel: SourcesSgvModel?,
        parcel: Parcel,
        flags: Int,
        binding: IdentityCollection
    ) {
      val identity: Int = binding.getKey(sourcesSgvModel)
      if (identity != -1) {
        parcel.writeInt(identity)
      } else {
        // For a model not seen before, put returns its new identity, which is written first so
        // read can register it.
        parcel.writeInt(binding.put(sourcesSgvModel))
        parcel.writeParcelable(sourcesSgvModel!!.contextMenu, flags)
        parcel.writeInt(if (sourcesSgvModel.isDisabled) 1 else 0)
        parcel.writeString(sourcesSgvModel.renderType)
        parcel.writeString(sourcesSgvModel.alignment)
        parcel.writeString(sourcesSgvModel.typography)
        parcel.writeString(sourcesSgvModel.textAlignment)
        parcel.writeParcelable(sourcesSgvModel.icon, flags)
        parcel.writeInt(sourcesSgvModel.maxLines)
        parcel.writeString(sourcesSgvModel.text)
        parcel.writeString(sourcesSgvModel.cellId)
        parcel.writeString(sourcesSgvModel.textColor)
        // Font and Margin share this binding, so instances already written become identity
        // references.
        `Font$$Parcelable`.write(sourcesSgvModel.font, parcel, flags, binding)
        parcel.writeString(sourcesSgvModel.borderColor)
        `Margin$$Parcelable`.write(sourcesSgvModel.margin, parcel, flags, binding)
        parcel.writeInt(sourcesSgvModel.borderWidth)
        parcel.writeDouble(sourcesSgvModel.width)
        parcel.writeString(sourcesSgvModel.id)
        parcel.writeString(sourcesSgvModel.type)
        parcel.writeString(sourcesSgvModel.backgrounColor)
        parcel.writeInt(sourcesSgvModel.cornerRadius)
        parcel.writeDouble(sourcesSgvModel.height)
        parcel.writeInt(if (sourcesSgvModel.isHidden) 1 else 0)
      }
    }
  }
}
