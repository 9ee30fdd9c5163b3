/*
 * Converts a BooleanParamValue to and from an Android Parcel. It writes the fields one by one in a
 * fixed order and reads them back in exactly that order. The wrapper instance holds one model
 * object for writeToParcel and getParcel, while the static write and read methods do the field
 * work and can be called directly by other converters. An IdentityCollection passed through both
 * sides lets an object already seen be written as one int id and restored as the same instance.
 * Nested sort items go to their own converter with that same collection.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class BooleanParamValue$$Parcelable
    implements Parcelable, ParcelWrapper<BooleanParamValue> {
  /**
   * The wrapped model, set by the constructor or by CREATOR after a read, and returned by
   * getParcel.
   */
  private BooleanParamValue booleanParamValue$$0;

  public static final Parcelable.Creator<BooleanParamValue$$Parcelable> CREATOR =
      new Parcelable.Creator<BooleanParamValue$$Parcelable>() {
        @Override
        public com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue$$Parcelable createFromParcel(
            Parcel parcel) {
          // Each read starts with a new IdentityCollection, so ids only match objects met during
          // this one read.
          return new com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override
        public com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue$$Parcelable[] newArray(
            int size) {
          return new com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue$$Parcelable[size];
        }

      };

  public BooleanParamValue$$Parcelable(BooleanParamValue booleanParamValue$$2) {
    booleanParamValue$$0 = booleanParamValue$$2;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(booleanParamValue$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(BooleanParamValue booleanParamValue,
      Parcel parcel, int i, IdentityCollection identityMap$$1) {
    // A key other than -1 means this exact object was already written with this collection, so
    // only its id is stored.
    int identity = identityMap$$1.getKey(booleanParamValue);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns a new id, written ahead of the fields so read can register the instance under
      // it.
      parcel.writeInt(identityMap$$1.put(booleanParamValue));
      parcel.writeString(booleanParamValue.displayValue);
      // A nullable Boolean uses a marker int: -1 for null, else 1 followed by 1 or 0. For example,
      // true becomes the ints 1, 1 and null the single int -1.
      if (booleanParamValue.filterValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(booleanParamValue.filterValue ? 1 : 0);
      }
      parcel.writeString(booleanParamValue.encryptionField);
      // A list stores -1 for null, else its size and then each element. An empty list writes 0 and
      // reads back as an empty list, not null.
      if (booleanParamValue.filterCategories == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(booleanParamValue.filterCategories.size());
        for (java.lang.String string1 : booleanParamValue.filterCategories) {
          parcel.writeString(string1);
        }
      }
      parcel.writeString(booleanParamValue.encryptionTable);
      parcel.writeString(booleanParamValue.id);
      parcel.writeString(booleanParamValue.type);
      if (booleanParamValue.value == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(booleanParamValue.value ? 1 : 0);
      }
      if (booleanParamValue.sortingValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(booleanParamValue.sortingValue.size());
        for (com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings listParamFilterValue$ItemSortings1 : booleanParamValue.sortingValue) {
          // The same collection and flags go to the nested converter, so sort items shared within
          // this parcel keep their identity.
          com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$ItemSortings$$Parcelable.write(listParamFilterValue$ItemSortings1, parcel, i, identityMap$$1);
        }
      }
      // Written last, so read must convert encryptionContext last as well.
      new com.zennetec.sdk.utils.JsonElementParcelConverter().toParcel(booleanParamValue.encryptionContext, parcel);
    }
  }

  public static BooleanParamValue read(Parcel parcel,
      IdentityCollection identityMap$$3) {
    int identity = parcel.readInt();
    // A known id points to an object already restored from this parcel. If that id is only
    // reserved, the object is still being built, and returning it would form a loop, so reading
    // stops with an exception.
    if (identityMap$$3.containsKey(identity)) {
      if (identityMap$$3.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BooleanParamValue) identityMap$$3.get(identity);
    }
    // A slot is reserved and the empty instance stored in it before any field is read, so nested
    // reads that refer back find an object.
    int key = identityMap$$3.reserve();
    BooleanParamValue booleanParamValue;
    booleanParamValue = new BooleanParamValue();
    identityMap$$3.put(key, booleanParamValue);
    booleanParamValue.displayValue = parcel.readString();
    // The first readInt takes the null marker. Only when it is not negative is a second int read
    // as the value, with 1 meaning true.
    booleanParamValue.filterValue = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
    booleanParamValue.encryptionField = parcel.readString();
    java.util.ArrayList<java.lang.String> arrayList;
    int size;
    // A negative size restores null, mirroring the -1 written for a null list.
    size = parcel.readInt();
    if (size < 0) {
      arrayList = null;
    } else {
      arrayList = new ArrayList<java.lang.String>(size);
      for (int i = 0; i < size; i++) {
        arrayList.add(parcel.readString());
      }
    }
    booleanParamValue.filterCategories = arrayList;
    booleanParamValue.encryptionTable = parcel.readString();
    booleanParamValue.id = parcel.readString();
    booleanParamValue.type = parcel.readString();
    booleanParamValue.value = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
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
    booleanParamValue.sortingValue = arrayList1;
    booleanParamValue.encryptionContext = new com.zennetec.sdk.utils.JsonElementParcelConverter().fromParcel(parcel);
    // Registers the finished object under the id from the parcel, so later references to that id
    // return this same instance.
    identityMap$$3.put(identity, booleanParamValue);
    return booleanParamValue;
  }

  @Override
  public BooleanParamValue getParcel() {
    return booleanParamValue$$0;
  }
}
