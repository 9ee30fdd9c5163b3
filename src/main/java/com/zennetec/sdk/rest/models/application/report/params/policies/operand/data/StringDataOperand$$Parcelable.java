/*
 * Parcels a StringDataOperand as an int identity, then the string value, then the inherited type
 * string, using Operand$$PackageHelper to reach type across packages. CREATOR and writeToParcel
 * each start with a new IdentityCollection. The static write and read accept an existing one, so
 * shared instances keep their identity within one parcel.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand$$PackageHelper;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class StringDataOperand$$Parcelable implements Parcelable, ParcelWrapper<StringDataOperand> {
  private StringDataOperand stringDataOperand$$0;
  public static final Parcelable.Creator<StringDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<StringDataOperand$$Parcelable>() {
    @Override
    public StringDataOperand$$Parcelable createFromParcel(Parcel parcel) {
      return new StringDataOperand$$Parcelable(read(parcel, new IdentityCollection()));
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
    write(stringDataOperand$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(StringDataOperand operand, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 marks an operand not yet written in this pass; any other value is written alone as a
    // back-reference to the earlier copy.
    int identity = identityMap.getKey(operand);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(operand));
      parcel.writeString(operand.string);
      parcel.writeString(Operand$$PackageHelper.accessOperand$FG$type(operand));
    }
  }

  public static StringDataOperand read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity means the operand is still being read further up the stack, so a cycle
      // is reported instead of handing back a partial object.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StringDataOperand) identityMap.get(identity);
    } else {
      // reserve an id while the instance is being built, then store it under its real id
      int i = identityMap.reserve();
      StringDataOperand operand = new StringDataOperand();
      identityMap.put(i, operand);
      // Both fields are strings, so a swapped order would not fail; it would silently exchange the
      // value and the type.
      operand.string = parcel.readString();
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
