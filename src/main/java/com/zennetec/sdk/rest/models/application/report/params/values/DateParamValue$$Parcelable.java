/*
 * Writes a DateParamValue's fields into an Android Parcel in a fixed order and reads them back in
 * that same order, starting with the input type. Dates in value and filterValue travel as longs
 * behind a null marker. An IdentityCollection shared by write and read turns a repeated object
 * into a single int id and rebuilds it as one instance. Sort items and encryptionContext are
 * handled by their own converters, in the same position on both sides.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.field.Input;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class DateParamValue$$Parcelable
    implements Parcelable, ParcelWrapper<DateParamValue> {
  /**
   * The wrapped model, set by the constructor or by CREATOR after a read, and returned by
   * getParcel.
   */
  private DateParamValue dateParamValue$$0;

  public static final Parcelable.Creator<DateParamValue$$Parcelable> CREATOR =
      new Parcelable.Creator<DateParamValue$$Parcelable>() {
        @Override
        public com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue$$Parcelable createFromParcel(
            Parcel parcel) {
          // Each read starts with a new IdentityCollection, so ids only match objects met during
          // this one read.
          return new com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override
        public com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue$$Parcelable[] newArray(
            int size) {
          return new com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue$$Parcelable[size];
        }

      };

  public DateParamValue$$Parcelable(DateParamValue dateParamValue$$2) {
    dateParamValue$$0 = dateParamValue$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh collection here means ids are matched only by a read that also starts fresh, as
    // CREATOR does.
    write(dateParamValue$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(DateParamValue dateParamValue,
      Parcel parcel, int i, IdentityCollection identityMap$$1) {
    // A key other than -1 means this exact object was already written with this collection, so
    // only its id is stored.
    int identity = identityMap$$1.getKey(dateParamValue);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap$$1.put(dateParamValue));
      // The enum is stored by its constant name, with null kept as a null string, so read depends
      // on the constant names staying the same.
      parcel.writeString(dateParamValue.inputType == null ? null : dateParamValue.inputType.name());
      parcel.writeString(dateParamValue.displayValue);
      // A nullable Long uses a marker: -1 for null, else 1 followed by the long. For example,
      // 1000L becomes the int 1 and then the long 1000.
      if (dateParamValue.filterValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(dateParamValue.filterValue);
      }
      parcel.writeString(dateParamValue.encryptionField);
      // A list stores -1 for null, else its size and then each element. An empty list writes 0 and
      // reads back empty, not null.
      if (dateParamValue.filterCategories == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(dateParamValue.filterCategories.size());
        for (java.lang.String string1 : dateParamValue.filterCategories) {
          parcel.writeString(string1);
        }
      }
      parcel.writeString(dateParamValue.encryptionTable);
      parcel.writeString(dateParamValue.id);
      parcel.writeString(dateParamValue.type);
      if (dateParamValue.value == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(dateParamValue.value);
      }
      if (dateParamValue.sortingValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(dateParamValue.sortingValue.size());
        for (com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings listParamFilterValue$ItemSortings1 : dateParamValue.sortingValue) {
          // The same collection and flags go to the nested converter, so shared sort items keep
          // their identity within this parcel.
          com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$ItemSortings$$Parcelable.write(listParamFilterValue$ItemSortings1, parcel, i, identityMap$$1);
        }
      }
      // Written last, so read must convert encryptionContext last as well.
      new com.zennetec.sdk.utils.JsonElementParcelConverter().toParcel(dateParamValue.encryptionContext, parcel);
    }
  }

  public static DateParamValue read(Parcel parcel,
      IdentityCollection identityMap$$3) {
    int identity = parcel.readInt();
    // A known id points to an object already restored from this parcel. If it is only reserved,
    // the object is still being built, and returning it would form a loop, so reading stops with
    // an exception.
    if (identityMap$$3.containsKey(identity)) {
      if (identityMap$$3.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (DateParamValue) identityMap$$3.get(identity);
    }
    // A slot is reserved and the empty instance stored before any field is read, so nested reads
    // that refer back find an object.
    int key = identityMap$$3.reserve();
    DateParamValue dateParamValue;
    dateParamValue = new DateParamValue();
    identityMap$$3.put(key, dateParamValue);
    java.lang.String inputType = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException when the name matches no InputType constant.
    dateParamValue.inputType = inputType == null ? null : Enum.valueOf(Input.InputType.class, inputType);
    dateParamValue.displayValue = parcel.readString();
    // The first readInt takes the null marker. Only when it is not negative is the long read.
    dateParamValue.filterValue = parcel.readInt() < 0 ? null : parcel.readLong();
    dateParamValue.encryptionField = parcel.readString();
    java.util.ArrayList<java.lang.String> arrayList;
    int size;
    size = parcel.readInt();
    // A negative size restores null, mirroring the -1 written for a null list.
    if (size < 0) {
      arrayList = null;
    } else {
      arrayList = new ArrayList<java.lang.String>(size);
      for (int i = 0; i < size; i++) {
        arrayList.add(parcel.readString());
      }
    }
    dateParamValue.filterCategories = arrayList;
    dateParamValue.encryptionTable = parcel.readString();
    dateParamValue.id = parcel.readString();
    dateParamValue.type = parcel.readString();
    dateParamValue.value = parcel.readInt() < 0 ? null : parcel.readLong();
    java.util.ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings> arrayList1;
    int size1;
    size1 = parcel.readInt();
    if (size1 < 0) {
      arrayList1 = null;
    } else {
      arrayList1 = new ArrayList<com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings>(size1);
      for (int i = 0; i < size1; i++) {
        arrayList1.add(com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityMap$$3));
      }
    }
    dateParamValue.sortingValue = arrayList1;
    dateParamValue.encryptionContext = new com.zennetec.sdk.utils.JsonElementParcelConverter().fromParcel(parcel);
    // Registers the finished object under the id from the parcel, so later references to that id
    // return this instance.
    identityMap$$3.put(identity, dateParamValue);
    return dateParamValue;
  }

  @Override
  public DateParamValue getParcel() {
    return dateParamValue$$0;
  }
}
