package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand$$PackageHelper;

import org.parceler.ParcelerRuntimeException;

import s50.a_2;
import s50.e_2;

public class NumberDataOperand$$Parcelable implements Parcelable, e_2<NumberDataOperand> {
  private NumberDataOperand numberDataOperand$$0;
  public static final Parcelable.Creator<NumberDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<NumberDataOperand$$Parcelable>() {
    @Override
    public NumberDataOperand$$Parcelable createFromParcel(Parcel parcel) {
      return new NumberDataOperand$$Parcelable(read(parcel, new a_2()));
    }

    @Override
    public NumberDataOperand$$Parcelable[] newArray(int size) {
      return new NumberDataOperand$$Parcelable[size];
    }
  };

  public NumberDataOperand$$Parcelable(NumberDataOperand operand) {
    numberDataOperand$$0 = operand;
  }

  @Override
  public NumberDataOperand getParcel() {
    return numberDataOperand$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(numberDataOperand$$0, parcel, flags, new a_2());
  }

  public static void write(NumberDataOperand operand, Parcel parcel, int flags,
      a_2 identityMap) {
    int identity = identityMap.c(operand);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.e(operand));
      // The double is written before the type; read() must consume them in the same order.
      parcel.writeDouble(operand.number);
      parcel.writeString(Operand$$PackageHelper.accessOperand$FG$type(operand));
    }
  }

  public static NumberDataOperand read(Parcel parcel, a_2 identityMap) {
    int identity = parcel.readInt();
    if (identityMap.a(identity)) {
      if (identityMap.d(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NumberDataOperand) identityMap.b(identity);
    } else {
      // reserve an id while the instance is being built, then store it under its real id
      int i = identityMap.g();
      NumberDataOperand operand = new NumberDataOperand();
      identityMap.f(i, operand);
      operand.number = parcel.readDouble();
      Operand$$PackageHelper.accessOperand$FS$type(operand, parcel.readString());
      identityMap.f(identity, operand);
      return operand;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
