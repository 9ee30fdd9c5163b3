/*
 * Wraps any SGVModel for parcelling without knowing its concrete class. After the identity id it
 * defers to SgvModelConverter, which records the model's type so that read can pick the matching
 * subtype's wrapper. Other wrappers also call the static read and write and pass in a shared
 * IdentityCollection.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SGVModel$$Parcelable implements Parcelable, ParcelWrapper<SGVModel> {
  private SGVModel sGVModel;

  public static final Creator<SGVModel$$Parcelable> CREATOR = new Creator<SGVModel$$Parcelable>() {
    @Override
    public SGVModel$$Parcelable createFromParcel(Parcel parcel) {
      return new SGVModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SGVModel$$Parcelable[] newArray(int size) {
      return new SGVModel$$Parcelable[size];
    }
  };

  public SGVModel$$Parcelable(SGVModel sGVModel$$2) {
    sGVModel = sGVModel$$2;
  }

  @Override
  public SGVModel getParcel() {
    return sGVModel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(sGVModel, parcel, i, new IdentityCollection());
  }

  /**
   * A known id returns the instance already built in this pass, unless that id is only reserved.
   */
  public static SGVModel read(Parcel parcel, IdentityCollection identities) {
    int readInt = parcel.readInt();
    if (identities.containsKey(readInt)) {
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SGVModel) identities.get(readInt);
    }
    // Unlike the concrete wrappers, this read reserves no id before the nested read, so the
    // instance is registered only after the converter returns it.
    SGVModel sGVModel = new SGVModel.SgvModelConverter().fromParcel(parcel);
    identities.put(readInt, sGVModel);
    return sGVModel;
  }

  public static void write(SGVModel sGVModel, Parcel parcel, int i, IdentityCollection identities) {
    int assignId = identities.getKey(sGVModel);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    // The id must come before the converter data because read consumes the id first.
    parcel.writeInt(identities.put(sGVModel));
    new SGVModel.SgvModelConverter().toParcel(sGVModel, parcel);
  }
}
