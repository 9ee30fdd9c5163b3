/*
 * A text font as read from JSON ("Name", "Size") and carried by its Parcelable wrapper, which sets
 * the package-private fields directly; equal fonts have the same name and size.
 */
package com.zennetec.sdk.rest.models.sgv.params;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Font of an SGV text node: family name and size.
 */
@Parcel
public class Font {
  @SerializedName("Name")
  String name;
  @SerializedName("Size")
  int size;

  public String getName() {
    return name;
  }

  public int getSize() {
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Font font = (Font) o;
    // Two null names compare equal.
    return size == font.size && Objects.equals(name, font.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, size);
  }
}
