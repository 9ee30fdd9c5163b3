/*
 * Holds a video node that Gson fills from the server names Url and CellId and that Parceler
 * carries between components; its type is always VIDEO. Equality and hashing add url and cellId to
 * SGVModel's own checks.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Video node played from a URL.
 */
@Parcel
public class VideoSGVModel extends SGVModel implements CellSGV {

  /**
   * The field is package-private, not private, so the Parcelable wrapper in this package can read
   * and assign it directly.
   */
  @SerializedName("Url")
  String url;
  @SerializedName("CellId")
  String cellId;

  public String getUrl() {
    return url;
  }

  @Override
  public String getCellId() {
    return cellId;
  }

  @Override
  public SGVType getType() {
    return SGVType.VIDEO;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VideoSGVModel model = (VideoSGVModel) o;
    return Objects.equals(url, model.url)
        && Objects.equals(cellId, model.cellId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), url, cellId);
  }
}
