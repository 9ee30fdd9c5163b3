/*
 * Lets Parceler write a map of String keys to Gson JsonElement values into a Parcel, storing each
 * value as its JSON text and parsing it back on read. A null value is written as a null string and
 * read back as null, so such entries survive the round trip.
 */
package com.zennetec.sdk.utils;

import android.os.Parcel;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.parceler.converter.HashMapParcelConverter;

public class JsonElementParceler extends HashMapParcelConverter<String, JsonElement> {

  @Override
  public String mapKeyFromParcel(Parcel parcel) {
    return parcel.readString();
  }

  @Override
  public void mapKeyToParcel(String key, Parcel parcel) {
    parcel.writeString(key);
  }

  @Override
  public JsonElement mapValueFromParcel(Parcel parcel) {

    final String s = parcel.readString();

    if (s == null) {
      return null;
    } else {
      return new JsonParser().parse(s);
    }
  }

  @Override
  public void mapValueToParcel(JsonElement value, Parcel parcel) {
    parcel.writeString(value != null ? value.toString() : null);
  }
}
