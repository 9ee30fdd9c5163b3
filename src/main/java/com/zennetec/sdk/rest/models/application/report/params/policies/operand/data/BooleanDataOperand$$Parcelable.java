/*
 * Parcels a BooleanDataOperand as an int identity, then the flag encoded as an int, then the
 * inherited type string. This class lives outside Operand's package, so it reaches the
 * package-private type field through Operand$$PackageHelper. CREATOR and writeToParcel start a
 * fresh IdentityCollection, and the static write and read take a shared one so repeated references
 * decode to one instance.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand$$PackageHelper;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class BooleanDataOperand$$Parcelable implements Parcelable, ParcelWrapper<BooleanDataOperand> {
  private BooleanDataOperand booleanDataOperand$$0;
  public static final Parcelable.Creator<BooleanDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<BooleanDataOperand$$Parcelable>() {
    @Override
    public BooleanDataOperand$$Parcelable createFromParcel(Parcel parcel) {
      return new BooleanDataOperand$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public BooleanDataOperand$$Parcelable[] newArray(int size) {
      return new BooleanDataOperand$$Parcelable[size];
    }
  };

  public BooleanDataOperand$$Parcelable(BooleanDataOperand operand) {
    booleanDataOperand$$0 = operand;
  }

  @Override
  public BooleanDataOperand getParcel() {
    return booleanDataOperand$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(booleanDataOperand$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(BooleanDataOperand operand, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // getKey returns -1 for an operand not yet written in this pass; any other value is a
    // back-reference and is written alone.
    int identity = identityMap.getKey(operand);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(operand));
      // True is stored as 1 and false as 0; read treats only 1 as true, so any other int decodes
      // to false.
      parcel.writeInt(operand.isTrue ? 1 : 0);
      parcel.writeString(Operand$$PackageHelper.accessOperand$FG$type(operand));
    }
  }

  public static BooleanDataOperand read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity belongs to an operand still under construction, so a cycle is
      // reported.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BooleanDataOperand) identityMap.get(identity);
    } else {
      // reserve an id while the instance is being built, then store it under its real id
      int i = identityMap.reserve();
      BooleanDataOperand operand = new BooleanDataOperand();
      identityMap.put(i, operand);
      operand.isTrue = parcel.readInt() == 1;
      // The type is read after the flag, matching write; changing one order without the other
      // misreads both fields.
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
