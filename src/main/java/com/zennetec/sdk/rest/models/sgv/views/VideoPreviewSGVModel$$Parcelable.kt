package com.zennetec.sdk.rest.models.sgv.views

import android.os.Parcel
import android.os.Parcelable

import com.zennetec.sdk.rest.models.sgv.params.`Margin$$Parcelable`

import org.parceler.ParcelerRuntimeException

import s50.a_2
import s50.b
import s50.e_2

/**
 * Parcelable wrapper for VideoPreviewSGVModel, which may be null.
 */
class `VideoPreviewSGVModel$$Parcelable` constructor(
    private val videoPreviewSGVModel: VideoPreviewSGVModel?
) : Parcelable, e_2<VideoPreviewSGVModel> {
  public override fun getParcel(): VideoPreviewSGVModel? {
    return videoPreviewSGVModel
  }

  public override fun describeContents(): Int {
    return 0
  }

  public override fun writeToParcel(parcel: Parcel, flags: Int) {
    write(videoPreviewSGVModel, parcel, flags, a_2())
  }

  companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<`VideoPreviewSGVModel$$Parcelable`> = object :
        Parcelable.Creator<`VideoPreviewSGVModel$$Parcelable`> {
      public override fun createFromParcel(parcel: Parcel): `VideoPreviewSGVModel$$Parcelable` {
        return `VideoPreviewSGVModel$$Parcelable`(read(parcel, a_2()))
      }

      public override fun newArray(size: Int): Array<`VideoPreviewSGVModel$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Reads must follow write order: videoUrl, then cellId, then the SGVModel fields.
     */
    @JvmStatic
    public fun read(parcel: Parcel, binding: a_2): VideoPreviewSGVModel? {
      val identity: Int = parcel.readInt()
      // A known identity returns the existing object; one still under construction aborts as a
      // loop.
      if (binding.a(identity)) {
        if (binding.d(identity)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return binding.b(identity)
      }
      val slot: Int = binding.g()
      val obj: VideoPreviewSGVModel = VideoPreviewSGVModel()
      // Binding before reading fields lets back-references reach this instance.
      binding.f(slot, obj)
      // Private vals are set by name through b.c, since they cannot be assigned directly.
      b.c(VideoPreviewSGVModel::class.java, obj, "videoUrl", parcel.readString())
      b.c(VideoPreviewSGVModel::class.java, obj, "cellId", parcel.readString())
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
      // Binds the finished object under its identity.
      binding.f(identity, obj)
      return obj
    }

    @JvmStatic
    public fun write(
        videoPreviewSGVModel: VideoPreviewSGVModel?,
        parcel: Parcel,
        flags: Int,
        binding: a_2
    ) {
      // Only identities other than -1 are back-references; -1 means a full write follows.
      val identity: Int = binding.c(videoPreviewSGVModel)
      if (identity != -1) {
        parcel.writeInt(identity)
      } else {
        parcel.writeInt(binding.e(videoPreviewSGVModel))
        // Private fields are read by name through b.a, in the same order read expects.
        parcel.writeString(b.a(String::class.java, VideoPreviewSGVModel::class.java,
            videoPreviewSGVModel, "videoUrl"))
        parcel.writeString(b.a(String::class.java, VideoPreviewSGVModel::class.java,
            videoPreviewSGVModel, "cellId"))
        // The null assertion throws if a null model reaches this branch.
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
