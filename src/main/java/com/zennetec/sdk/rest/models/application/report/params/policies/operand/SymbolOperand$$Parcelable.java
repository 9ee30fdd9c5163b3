/*
 * Converts a SymbolOperand to and from an Android Parcel through a ParcelWrapper. The CREATOR and
 * writeToParcel entry points each use a new IdentityCollection, while the static write and read
 * accept a shared one so nested graphs keep object identity. Each record is an int identity, then
 * name, then type.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SymbolOperand$$Parcelable implements Parcelable, ParcelWrapper<SymbolOperand> {
  private SymbolOperand symbolOperand$$0;
  public static final Parcelable.Creator<SymbolOperand$$Parcelable> CREATOR = new Parcelable.Creator<SymbolOperand$$Parcelable>() {
    @Override
    public SymbolOperand$$Parcelable createFromParcel(Parcel parcel) {
      return new SymbolOperand$$Parcelable(read(parcel, new IdentityCollection()));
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
    write(symbolOperand$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(SymbolOperand operand, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A known operand is written as its identity only; a new one gets a fresh identity from put,
    // followed by its fields.
    int identity = identityMap.getKey(operand);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(operand));
      parcel.writeString(operand.name);
      parcel.writeString(operand.type);
    }
  }

  public static SymbolOperand read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity means this operand is still being filled in further up the stack, and
      // returning it would expose a partial object, so the read is aborted instead.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SymbolOperand) identityMap.get(identity);
    } else {
      // reserve an id while the instance is being built, then store it under its real id
      int i = identityMap.reserve();
      SymbolOperand operand = new SymbolOperand();
      identityMap.put(i, operand);
      // Same order as write: name before type.
      operand.name = parcel.readString();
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
