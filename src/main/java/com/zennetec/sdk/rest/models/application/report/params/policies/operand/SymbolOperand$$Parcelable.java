package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import s50.a_2;
import s50.e_2;

public class SymbolOperand$$Parcelable implements Parcelable, e_2<SymbolOperand> {
  private SymbolOperand symbolOperand$$0;
  public static final Parcelable.Creator<SymbolOperand$$Parcelable> CREATOR = new Parcelable.Creator<SymbolOperand$$Parcelable>() {
    @Override
    public SymbolOperand$$Parcelable createFromParcel(Parcel parcel) {
      return new SymbolOperand$$Parcelable(read(parcel, new a_2()));
    }

    @Override
    public SymbolOperand$$Parcelable[] newArray(int size) {
      return new SymbolOperand$$Parcelable[size];
    }
  };

  public SymbolOperand$$Parcelable(SymbolOperand operand) {
    symbolOperand$$0 = operand;
  }

  @Override
  public SymbolOperand getParcel() {
    return symbolOperand$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(symbolOperand$$0, parcel, flags, new a_2());
  }

  public static void write(SymbolOperand operand, Parcel parcel, int flags, a_2 identityMap) {
    int identity = identityMap.c(operand);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The name is written before the type; read() must keep the same order.
      parcel.writeInt(identityMap.e(operand));
      parcel.writeString(operand.name);
      parcel.writeString(operand.type);
    }
  }

  public static SymbolOperand read(Parcel parcel, a_2 identityMap) {
    int identity = parcel.readInt();
    if (identityMap.a(identity)) {
      if (identityMap.d(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SymbolOperand) identityMap.b(identity);
    } else {
      // reserve an id while the instance is being built, then store it under its real id
      int i = identityMap.g();
      SymbolOperand operand = new SymbolOperand();
      identityMap.f(i, operand);
      operand.name = parcel.readString();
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
