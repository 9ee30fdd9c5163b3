/*
 * Converts a MenuButtonSGVModel to and from an Android Parcel by wrapping it as a Parcelable.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the companion's
 * write and read. That shared collection lets an object reached twice within one parcel be written
 * once and then referred to by its identity number. write and read must visit the fields in the
 * same order, because the parcel carries no field names.
 */
package com.zennetec.sdk.rest.models.sgv.views

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.sgv.params.`Margin$$Parcelable`

import org.parceler.ParcelerRuntimeException

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper

class `MenuButtonSGVModel$$Parcelable` constructor(
    private val menuButtonSGVModel: MenuButtonSGVModel?
) : Parcelable, ParcelWrapper<MenuButtonSGVModel> {
  public override fun getParcel(): MenuButtonSGVModel? {
    return menuButtonSGVModel
  }

  public override fun describeContents(): Int {
    return 0
  }

  public override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A fresh IdentityCollection per top-level write means identity references are only shared within this one
    // write.
    write(menuButtonSGVModel, parcel, flags, IdentityCollection())
  }

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<`MenuButtonSGVModel$$Parcelable`> = object :
        Parcelable.Creator<`MenuButtonSGVModel$$Parcelable`> {
      public override fun createFromParcel(parcel: Parcel): `MenuButtonSGVModel$$Parcelable` {
        return `MenuButtonSGVModel$$Parcelable`(read(parcel, IdentityCollection()))
      }

      public override fun newArray(size: Int): Array<`MenuButtonSGVModel$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    public fun read(parcel: Parcel, binding: IdentityCollection): MenuButtonSGVModel? {
      // The leading int is either a back-reference to an object already seen in this parcel or a
      // new identity that is followed by the full field list.
      val identity: Int = parcel.readInt()
      if (binding.containsKey(identity)) {
        // A key that is still reserved has no finished object behind it, so reading cannot
        // continue; otherwise the earlier instance is returned and shared.
        if (binding.isReserved(identity)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return binding.get(identity)
      }
      // The empty instance is stored under its slot before any fields are read, so nested reads
      // such as Margin can resolve a back-reference to this same object.
      val slot: Int = binding.reserve()
      val obj: MenuButtonSGVModel = MenuButtonSGVModel()
      binding.put(slot, obj)
      // cellId is a private val, so it is set by reflection after the no-argument constructor has
      // given it its default.
      InjectionUtil.setField(MenuButtonSGVModel::class.java, obj, "cellId", parcel.readString())
      obj.borderColor = parcel.readString()
      obj.margin = `Margin$$Parcelable`.read(parcel, binding)
      obj.borderWidth = parcel.readInt()
      obj.width = parcel.readDouble()
      obj.id = parcel.readString()
      obj.type = parcel.readString()
      obj.backgrounColor = parcel.readString()
      obj.cornerRadius = parcel.readInt()
      obj.height = parcel.readDouble()
      // Booleans travel as ints: 1 reads back as true, and any other value as false.
      obj.isHidden = parcel.readInt() == 1
      binding.put(identity, obj)
      return obj
    }

    @JvmStatic
    public fun write(
        menuButtonSGVModel: MenuButtonSGVModel?,
        parcel: Parcel,
        flags: Int,
        binding: IdentityCollection
    ) {
      val identity: Int = binding.getKey(menuButtonSGVModel)
      if (identity != -1) {
        parcel.writeInt(identity)
      } else {
        // put assigns the next identity number, which is written ahead of the fields so that read
        // can register the object under it.
        parcel.writeInt(binding.put(menuButtonSGVModel))
        parcel.writeString(InjectionUtil.getField(String::class.java, MenuButtonSGVModel::class.java,
            menuButtonSGVModel, "cellId"))
        parcel.writeString(menuButtonSGVModel!!.borderColor)
        // Margin shares this binding, so a Margin instance already written in this parcel is
        // written again only as its identity.
        `Margin$$Parcelable`.write(menuButtonSGVModel.margin, parcel, flags, binding)
        parcel.writeInt(menuButtonSGVModel.borderWidth)
        parcel.writeDouble(menuButtonSGVModel.width)
        parcel.writeString(menuButtonSGVModel.id)
        parcel.writeString(menuButtonSGVModel.type)
        parcel.writeString(menuButtonSGVModel.backgrounColor)
        parcel.writeInt(menuButtonSGVModel.cornerRadius)
        parcel.writeDouble(menuButtonSGVModel.height)
        parcel.writeInt(if (menuButtonSGVModel.isHidden) 1 else 0)
      }
    }
  }
}
