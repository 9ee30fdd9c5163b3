package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import s50.a_2;
import s50.e_2;

public class Operand$$Parcelable implements Parcelable, e_2<Operand> {
  private Operand operand$$0;
  public static final Parcelable.Creator<Operand$$Parcelable> CREATOR = new Parcelable.Creator<Operand$$Parcelable>() {
    @Override
    public Operand$$Parcelable createFromParcel(Parcel parcel) {
      return new Operand$$Parcelable(read(parcel, new a_2()));
    }

    @Override
    public Operand$$Parcelable[] newArray(int size) {
      return new Operand$$Parcelable[size];
    }
  };

  public Operand$$Parcelable(Operand operand) {
    operand$$0 = operand;
  }

  @Override
  public Operand getParcel() {
    return operand$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(operand$$0, parcel, flags, new a_2());
  }

  public static void write(Operand operand, Parcel parcel, int flags, a_2 identityMap) {
    int identity = identityMap.c(operand);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // A base Operand carries only its type. The identity int is always written first so read()
      // can tell a back-reference from a new instance.
      parcel.writeInt(identityMap.e(operand));
      parcel.writeString(operand.type);
    }
  }

  public static Operand read(Parcel parcel, a_2 identityMap) {
    int identity = parcel.readInt();
    if (identityMap.a(identity)) {
      if (identityMap.d(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Operand) identityMap.b(identity);
    } else {
      // reserve an id while the instance is being built, then store it under its real id
      int i = identityMap.g();
      Operand operand = new Operand();
      identityMap.f(i, operand);
      operand.type = parcel.readString();
      identityMap.f(identity, operand);
      return operand;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
