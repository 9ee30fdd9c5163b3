/*
 * Parcels a NumberDataOperand as an int identity, then the value as a double, then the inherited
 * type string. The type string is read and set through Operand$$PackageHelper because type is
 * package-private to another package. CREATOR and writeToParcel each begin a fresh
 * IdentityCollection, and the static write and read share one across a larger graph so one
 * instance referenced twice is written once.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand$$PackageHelper;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class NumberDataOperand$$Parcelable implements Parcelable, ParcelWrapper<NumberDataOperand> {
  private NumberDataOperand numberDataOperand$$0;
  public static final Parcelable.Creator<NumberDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<NumberDataOperand$$Parcelable>() {
    @Override
    public NumberDataOperand$$Parcelable createFromParcel(Parcel parcel) {
      return new NumberDataOperand$$Parcelable(read(parcel, new IdentityCollection()));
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
    write(numberDataOperand$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(NumberDataOperand operand, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // A -1 from getKey means first sight: put assigns an identity that is written before the
    // fields. Otherwise the bare identity stands in for the whole object.
    int identity = identityMap.getKey(operand);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(operand));
      parcel.writeDouble(operand.number);
      parcel.writeString(Operand$$PackageHelper.accessOperand$FG$type(operand));
    }
  }

  public static NumberDataOperand read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity points at an operand whose fields are still being read, so the loop is
      // reported rather than returning a partial value.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (NumberDataOperand) identityMap.get(identity);
    } else {
      // reserve an id while the instance is being built, then store it under its real id
      int i = identityMap.reserve();
      NumberDataOperand operand = new NumberDataOperand();
      identityMap.put(i, operand);
      // The double comes before the type, in the same order write uses.
      operand.number = parcel.readDouble();
      Operand$$PackageHelper.accessOperand$FS$type(operand, parcel.readString());
      identityMap.put(identity, operand);
      return operand;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
