package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import s50.a_2;
import s50.e_2;

/**
 * Parcelable wrapper for a value declared as the base SGVModel. It delegates to SgvModelConverter,
 * so the concrete subclass survives parceling.
 */
public class SGVModel$$Parcelable implements Parcelable, e_2<SGVModel> {
  private SGVModel sGVModel;

  public static final Creator<SGVModel$$Parcelable> CREATOR = new Creator<SGVModel$$Parcelable>() {
    @Override
    public SGVModel$$Parcelable createFromParcel(Parcel parcel) {
      return new SGVModel$$Parcelable(read(parcel, new a_2()));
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
    write(sGVModel, parcel, i, new a_2());
  }

  public static SGVModel read(Parcel parcel, a_2 identities) {
    int readInt = parcel.readInt();
    if (identities.a(readInt)) {
      // The id has been seen but not finished, which is a reference cycle.
      if (identities.d(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SGVModel) identities.b(readInt);
    }
    // Unlike the subclass readers, no placeholder is registered before reading. The instance gets
    // its id only after it is fully built.
    SGVModel sGVModel = new SGVModel.SgvModelConverter().fromParcel(parcel);
    identities.f(readInt, sGVModel);
    return sGVModel;
  }

  public static void write(SGVModel sGVModel, Parcel parcel, int i, a_2 identities) {
    int assignId = identities.c(sGVModel);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    // A new id comes first, then the type tag and the wrapped subclass parcelable.
    parcel.writeInt(identities.e(sGVModel));
    new SGVModel.SgvModelConverter().toParcel(sGVModel, parcel);
  }
}
