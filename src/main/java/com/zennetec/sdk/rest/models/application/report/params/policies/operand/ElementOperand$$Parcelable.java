package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import s50.a_2;
import s50.e_2;

public class ElementOperand$$Parcelable implements Parcelable, e_2<ElementOperand> {
  private ElementOperand elementOperand$$0;
  public static final Parcelable.Creator<ElementOperand$$Parcelable> CREATOR = new Parcelable.Creator<ElementOperand$$Parcelable>() {
    @Override
    public ElementOperand$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel starts with a fresh identity map, so identities are never shared
      // across separate parcels.
      return new ElementOperand$$Parcelable(read(parcel, new a_2()));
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
    write(elementOperand$$0, parcel, flags, new a_2());
  }

  public static void write(ElementOperand operand, Parcel parcel, int flags, a_2 identityMap) {
    int identity = identityMap.c(operand);
    // An object already written in this pass is sent as its identity alone, so shared references
    // come back as one instance.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.e(operand));
      parcel.writeString(operand.id);
      parcel.writeString(operand.type);
    }
  }

  public static ElementOperand read(Parcel parcel, a_2 identityMap) {
    int identity = parcel.readInt();
    if (identityMap.a(identity)) {
      if (identityMap.d(identity)) {
        // Reaching an identity that is still reserved means the instance refers back to itself
        // before it is finished.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ElementOperand) identityMap.b(identity);
    } else {
      // reserve an id while the instance is being built, then store it under its real id
      int i = identityMap.g();
      ElementOperand operand = new ElementOperand();
      identityMap.f(i, operand);
      operand.id = parcel.readString();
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
