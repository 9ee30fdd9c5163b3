/*
 * Holds a response's rows of string values, optional metadata and optional targets, and copies
 * them into and out of an Android Parcel. writeToParcel and createFromParcel must handle the
 * fields in the same order: data, then metadata, then targets, with each nullable list preceded by
 * a presence flag and its size.
 */
package com.zennetec.sdk.rest.models.visualization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents the response data.
 *
 * @property data List of data values, each organized into a list of string values.
 * @property metadata Metadata for the response
 * @property targets List of targets of the response.
 */
data class Response(
    @SerializedName("data")
    val data: List<List<String>>? = null,
    @SerializedName("metadata")
    val metadata: BaseVisualizationDataMetadata? = null,
    @SerializedName("targets")
    val targets: List<Target>? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A null list writes only the flag 0 with no size, so an empty list (1 then 0) reads back as
    // empty rather than null.
    if (data == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // For example, [["a","b"],["c"]] writes 1, then 2, then two string lists.
      dest.writeInt(data.size)
      data.forEach { dest.writeStringList(it) }
    }
    dest.writeParcelable(metadata, flags)
    if (targets == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(targets.size)
      targets.forEach { it.writeToParcel(dest, flags) }
    }
  }

  companion object CREATOR : Parcelable.Creator<Response> {
    override fun createFromParcel(parcel: Parcel): Response {
      val data : List<List<String>>? = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        mutableListOf<List<String>>().apply {
          repeat(size) { add(parcel.createStringArrayList()!!) }
        }
      }
      val metadata = parcel.readParcelable(Response::class.java.classLoader) as BaseVisualizationDataMetadata?
      val targets : List<Target>? = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        mutableListOf<Target>().apply {
          // Each Target reads its own fields from the current position in the shared parcel.
          repeat(size) { add(Target.CREATOR.createFromParcel(parcel)) }
        }
      }
      return Response(data, metadata, targets)
    }

    override fun newArray(size: Int): Array<Response?> {
      return arrayOfNulls(size)
    }
  }
}
