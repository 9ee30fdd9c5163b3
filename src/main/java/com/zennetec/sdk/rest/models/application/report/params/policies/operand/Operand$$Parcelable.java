/*
 * Parcels a plain Operand, whose only state is its type string. CREATOR and writeToParcel start a
 * fresh IdentityCollection and delegate to the static write and read, which lay out an int
 * identity followed by the type.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Operand$$Parcelable implements Parcelable, ParcelWrapper<Operand> {
  private Operand operand$$0;
  public static final Parcelable.Creator<Operand$$Parcelable> CREATOR = new Parcelable.Creator<Operand$$Parcelable>() {
    @Override
    public Operand$$Parcelable createFromParcel(Parcel parcel) {
      return new Operand$$Parcelable(read(parcel, new IdentityCollection()));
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
    write(operand$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Operand operand, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result of -1 means the operand has not been written in this pass; any other value is
    // emitted alone, and the reader returns the earlier instance.
    int identity = identityMap.getKey(operand);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(operand));
      parcel.writeString(operand.type);
    }
  }

  public static Operand read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity means a back-reference; if that slot is still reserved, the object is
    // mid-construction, so a cycle is reported instead of returning a half-built instance.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Operand) identityMap.get(identity);
    } else {
      // reserve an id while the instance is being built, then store it under its real id
      int i = identityMap.reserve();
      Operand operand = new Operand();
      identityMap.put(i, operand);
      operand.type = parcel.readString();
      identityMap.put(identity, operand);
      return operand;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
