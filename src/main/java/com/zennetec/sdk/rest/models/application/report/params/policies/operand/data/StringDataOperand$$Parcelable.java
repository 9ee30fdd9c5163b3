package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand$$PackageHelper;

import org.parceler.ParcelerRuntimeException;

import s50.a_2;
import s50.e_2;

public class StringDataOperand$$Parcelable implements Parcelable, e_2<StringDataOperand> {
  private StringDataOperand stringDataOperand$$0;
  public static final Parcelable.Creator<StringDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<StringDataOperand$$Parcelable>() {
    @Override
    public StringDataOperand$$Parcelable createFromParcel(Parcel parcel) {
      return new StringDataOperand$$Parcelable(read(parcel, new a_2()));
    }

    @Override
    public StringDataOperand$$Parcelable[] newArray(int size) {
      return new StringDataOperand$$Parcelable[size];
    }
  };

  public StringDataOperand$$Parcelable(StringDataOperand operand) {
    stringDataOperand$$0 = operand;
  }

  @Override
  public StringDataOperand getParcel() {
    return stringDataOperand$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(stringDataOperand$$0, parcel, flags, new a_2());
  }

  public static void write(StringDataOperand operand, Parcel parcel, int flags,
      a_2 identityMap) {
    int identity = identityMap.c(operand);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.e(operand));
      // A null string is written as null and read back as null.
      parcel.writeString(operand.string);
      parcel.writeString(Operand$$PackageHelper.accessOperand$FG$type(operand));
    }
  }

  public static StringDataOperand read(Parcel parcel, a_2 identityMap) {
    int identity = parcel.readInt();
    if (identityMap.a(identity)) {
      if (identityMap.d(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StringDataOperand) identityMap.b(identity);
    } else {
      // reserve an id while the instance is being built, then store it under its real id
      int i = identityMap.g();
      StringDataOperand operand = new StringDataOperand();
      identityMap.f(i, operand);
      operand.string = parcel.readString();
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
