/*
 * Moves a StringListDataOperand across an Android Parcel. writeToParcel and the CREATOR start a
 * fresh IdentityCollection and pass it to the static write and read. Their record is an int
 * identity key, then, for a first occurrence, the list size, each string in list order, and last
 * the operand type inherited from Operand, reached through Operand$$PackageHelper. read must
 * consume these values in exactly the order write produces them.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand$$PackageHelper;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class StringListDataOperand$$Parcelable implements Parcelable, ParcelWrapper<StringListDataOperand> {
  private StringListDataOperand stringListDataOperand$$0;
  public static final Parcelable.Creator<StringListDataOperand$$Parcelable> CREATOR = new Parcelable.Creator<StringListDataOperand$$Parcelable>() {
    @Override
    public StringListDataOperand$$Parcelable createFromParcel(Parcel parcel) {
      return new StringListDataOperand$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public StringListDataOperand$$Parcelable[] newArray(int size) {
      return new StringListDataOperand$$Parcelable[size];
    }
  };

  public StringListDataOperand$$Parcelable(StringListDataOperand operand) {
    stringListDataOperand$$0 = operand;
  }

  @Override
  public StringListDataOperand getParcel() {
    return stringListDataOperand$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(stringListDataOperand$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(StringListDataOperand operand, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 means this operand has not been written with this collection yet; any other value is
    // written alone as a back-reference.
    int identity = identityMap.getKey(operand);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(operand));
      // A null list is written as size -1 and read back as null.
      if (operand.strings == null) {
        parcel.writeInt(-1);
      } else {
        // An empty list writes size 0 and reads back as an empty list, not null; for ["a", "b"]
        // the record is 2, "a", "b", then the type string.
        parcel.writeInt(operand.strings.size());
        for (String s : operand.strings) {
          parcel.writeString(s);
        }
      }
      parcel.writeString(Operand$$PackageHelper.accessOperand$FG$type(operand));
    }
  }

  public static StringListDataOperand read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StringListDataOperand) identityMap.get(identity);
    } else {
      // reserve an id while the instance is being built, then store it under its real id
      int i = identityMap.reserve();
      StringListDataOperand operand = new StringListDataOperand();
      identityMap.put(i, operand);
      int size = parcel.readInt();
      ArrayList<String> strings = null;
      if (size >= 0) {
        // The rebuilt list is always an ArrayList, whatever list type was written, presized to the
        // count read.
        strings = new ArrayList<>(size);
        for (int n = 0; n < size; n++) {
          strings.add(parcel.readString());
        }
      }
      operand.strings = strings;
      // The type is read after the strings because write puts it after them; swapping the two
      // would read a list element as the type.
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
