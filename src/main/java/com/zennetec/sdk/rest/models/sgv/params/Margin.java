/*
 * The spacing outside a node, one int per side, read from JSON keys "Left", "Top", "Right" and
 * "Bottom"; the fields are package-private so its Parcelable wrapper can set them directly.
 */
package com.zennetec.sdk.rest.models.sgv.params;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Outer spacing of an SGV node, one value a side.
 */
@Parcel
public class Margin {
  @SerializedName("Left")
  int left;
  @SerializedName("Top")
  int top;
  @SerializedName("Right")
  int right;
  @SerializedName("Bottom")
  int bottom;

  public int getLeft() {
    return left;
  }

  public int getTop() {
    return top;
  }

  public int getRight() {
    return right;
  }

  public int getBottom() {
    return bottom;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Margin margin = (Margin) o;
    // Equal when all four sides match; hashCode uses the same four values, so equal margins share
    // a hash.
    return left == margin.left && top == margin.top && right == margin.right && bottom == margin.bottom;
  }

  @Override
  public int hashCode() {
    return Objects.hash(left, top, right, bottom);
  }
}
