/*
 * Converts a VideoPreviewSGVModel to and from an Android Parcel. write emits an identity int
 * followed by the fields, and read rebuilds the object in the same order, using one
 * IdentityCollection per parcel to resolve repeated references. videoUrl and cellId are private
 * constructor values, so both sides reach them by reflection. The remaining fields, including the
 * Margin that shares the binding, are read and written directly.
 */
package com.zennetec.sdk.rest.models.sgv.views

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.sgv.params.`Margin$$Parcelable`

import org.parceler.ParcelerRuntimeException

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper

class `VideoPreviewSGVModel$$Parcelable` constructor(
    private val videoPreviewSGVModel: VideoPreviewSGVModel?
) : Parcelable, ParcelWrapper<VideoPreviewSGVModel> {
  public override fun getParcel(): VideoPreviewSGVModel? {
    return videoPreviewSGVModel
  }

  public override fun describeContents(): Int {
    return 0
  }

  public override fun writeToParcel(parcel: Parcel, flags: Int) {
    write(videoPreviewSGVModel, parcel, flags, IdentityCollection())
  }

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<`VideoPreviewSGVModel$$Parcelable`> = object :
        Parcelable.Creator<`VideoPreviewSGVModel$$Parcelable`> {
      public override fun createFromParcel(parcel: Parcel): `VideoPreviewSGVModel$$Parcelable` {
        // A new binding per unparcel matches the single binding that writeToParcel created.
        return `VideoPreviewSGVModel$$Parcelable`(read(parcel, IdentityCollection()))
      }

      public override fun newArray(size: Int): Array<`VideoPreviewSGVModel$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    public fun read(parcel: Parcel, binding: IdentityCollection): VideoPreviewSGVModel? {
      // The leading int either refers back to an already rebuilt object or starts a new one.
      val identity: Int = parcel.readInt()
      if (binding.containsKey(identity)) {
        // A reserved identity has no finished object yet, so reading stops here rather than
        // returning an incomplete instance.
        if (binding.isReserved(identity)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return binding.get(identity)
      }
      // Binding the blank object to its slot first lets the nested Margin read resolve a
      // back-reference to it.
      val slot: Int = binding.reserve()
      val obj: VideoPreviewSGVModel = VideoPreviewSGVModel()
      binding.put(slot, obj)
      // videoUrl and cellId are set by reflection over the defaults left by the no-argument
      // constructor; a null videoUrl written by writeString reads back as null.
      InjectionUtil.setField(VideoPreviewSGVModel::class.java, obj, "videoUrl", parcel.readString())
      InjectionUtil.setField(VideoPreviewSGVModel::class.java, obj, "cellId", parcel.readString())
      obj.borderColor = parcel.readString()
      obj.margin = `Margin$$Parcelable`.read(parcel, binding)
      obj.borderWidth = parcel.readInt()
      obj.width = parcel.readDouble()
      obj.id = parcel.readString()
      obj.type = parcel.readString()
      obj.backgrounColor = parcel.readString()
      obj.cornerRadius = parcel.readInt()
      obj.height = parcel.readDouble()
      // Booleans travel as ints: 1 reads back as true, and anything else as false.
      obj.isHidden = parcel.readInt() == 1
      // Recording the object under the parcel's identity lets later references in this parcel
      // return it.
      binding.put(identity, obj)
      return obj
    }

    @JvmStatic
    public fun write(
        videoPreviewSGVModel: VideoPreviewSGVModel?,
        parcel: Parcel,
        flags: Int,
        binding: IdentityCollection
    ) {
      val identity: Int = binding.getKey(videoPreviewSGVModel)
      if (identity != -1) {
        parcel.writeInt(identity)
      } else {
        // put gives an unseen model its identity number, and that number is written before the
        // fields.
        parcel.writeInt(binding.put(videoPreviewSGVModel))
        // The two reflective writes come first, in the order videoUrl then cellId, because read
        // consumes them in that order.
        parcel.writeString(InjectionUtil.getField(String::class.java, VideoPreviewSGVModel::class.java,
            videoPreviewSGVModel, "videoUrl"))
        parcel.writeString(InjectionUtil.getField(String::class.java, VideoPreviewSGVModel::class.java,
            videoPreviewSGVModel, "cellId"))
        parcel.writeString(videoPreviewSGVModel!!.borderColor)
        `Margin$$Parcelable`.write(videoPreviewSGVModel.margin, parcel, flags, binding)
        parcel.writeInt(videoPreviewSGVModel.borderWidth)
        parcel.writeDouble(videoPreviewSGVModel.width)
        parcel.writeString(videoPreviewSGVModel.id)
        parcel.writeString(videoPreviewSGVModel.type)
        parcel.writeString(videoPreviewSGVModel.backgrounColor)
        parcel.writeInt(videoPreviewSGVModel.cornerRadius)
        parcel.writeDouble(videoPreviewSGVModel.height)
        parcel.writeInt(if (videoPreviewSGVModel.isHidden) 1 else 0)
      }
    }
  }
}
