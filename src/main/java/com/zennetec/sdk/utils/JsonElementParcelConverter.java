package com.zennetec.sdk.utils;

import android.os.Parcel;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.parceler.ParcelConverter;

/**
 * Parceler converter that stores a JsonElement as its JSON text and reads it back by parsing that
 * text. A null element travels as a null string and comes back as null.
 */
public class JsonElementParcelConverter implements ParcelConverter<JsonElement> {

  @Override
  public void toParcel(JsonElement input, Parcel parcel) {
    parcel.writeString(input != null ? input.toString() : null);
  }

  @Override
  public JsonElement fromParcel(Parcel parcel) {
    final String s = parcel.readString();
    return s == null ? null : JsonParser.parseString(s);
  }
}
