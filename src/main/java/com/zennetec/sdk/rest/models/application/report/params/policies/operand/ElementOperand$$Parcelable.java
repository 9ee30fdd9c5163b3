/*
 * Writes an ElementOperand into an Android Parcel and rebuilds it, wrapping the instance so it can
 * travel as a Parcelable. The CREATOR and writeToParcel each start a fresh IdentityCollection and
 * hand off to the static write and read. Those two can also be called with a shared collection
 * when this operand sits inside a larger object graph. The stream layout is an int identity, then
 * id, then type, and read must consume fields in exactly the order write emits them.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ElementOperand$$Parcelable implements Parcelable, ParcelWrapper<ElementOperand> {
  private ElementOperand elementOperand$$0;
  public static final Parcelable.Creator<ElementOperand$$Parcelable> CREATOR = new Parcelable.Creator<ElementOperand$$Parcelable>() {
    @Override
    public ElementOperand$$Parcelable createFromParcel(Parcel parcel) {
      return new ElementOperand$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ElementOperand$$Parcelable[] newArray(int size) {
      return new ElementOperand$$Parcelable[size];
    }
  };

  public ElementOperand$$Parcelable(ElementOperand operand) {
    elementOperand$$0 = operand;
  }

  @Override
  public ElementOperand getParcel() {
    return elementOperand$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(elementOperand$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * An object already in identityMap is written as its identity alone, so a shared instance is
   * stored once and later references decode back to that same instance.
   */
  public static void write(ElementOperand operand, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(operand);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(operand));
      parcel.writeString(operand.id);
      parcel.writeString(operand.type);
    }
  }

  public static ElementOperand read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ElementOperand) identityMap.get(identity);
    } else {
      // reserve an id while the instance is being built, then store it under its real id
      int i = identityMap.reserve();
      ElementOperand operand = new ElementOperand();
      identityMap.put(i, operand);
      // Must match write: id first, then type; swapping either side shifts the strings that
      // follow.
      operand.id = parcel.readString();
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
