/*
 * Holds an image node read from JSON: the image url, a scale type kept as a raw string, and the
 * cell id through which it implements CellSGV.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Image node loaded from a URL.
 */
@Parcel
public class ImageSGVModel extends SGVModel implements CellSGV {

  @SerializedName("Url")
  String url;
  @SerializedName("ScaleType")
  String scaleType;
  @SerializedName("CellId")
  String cellId;

  public String getUrl() {
    return url;
  }

  public String getScaleType() {
    // Returned exactly as received, with no parsing or default, so it may be null.
    return scaleType;
  }

  @Override
  public String getCellId() {
    return cellId;
  }

  @Override
  public SGVType getType() {
    return SGVType.IMAGE;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The inherited SGVModel fields must match before url, scaleType and cellId are compared.
    if (!super.equals(o)) {
      return false;
    }
    ImageSGVModel model = (ImageSGVModel) o;
    return Objects.equals(url, model.url)
        && Objects.equals(scaleType, model.scaleType)
        && Objects.equals(cellId, model.cellId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), url, scaleType, cellId);
  }
}
