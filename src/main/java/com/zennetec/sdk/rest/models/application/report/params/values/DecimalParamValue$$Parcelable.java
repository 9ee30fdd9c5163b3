/*
 * Converts a DecimalParamValue to and from an Android Parcel. It writes the fields one by one in a
 * fixed order and reads them back in that same order. The wrapper instance holds one model object
 * for writeToParcel and getParcel, while the static write and read methods do the field work and
 * can be called directly. An IdentityCollection passed through both sides writes an object already
 * seen as an int id and restores it as the same instance. Nullable doubles travel behind a marker
 * int, and sort items go to their own converter.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class DecimalParamValue$$Parcelable
    implements Parcelable, ParcelWrapper<DecimalParamValue> {
  /**
   * The wrapped model, set by the constructor or by CREATOR after a read, and returned by
   * getParcel.
   */
  private DecimalParamValue decimalParamValue$$0;

  public static final Parcelable.Creator<DecimalParamValue$$Parcelable> CREATOR =
      new Parcelable.Creator<DecimalParamValue$$Parcelable>() {
        @Override
        public com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue$$Parcelable createFromParcel(
            Parcel parcel) {
          // Each read starts with a new IdentityCollection, so ids only match objects met during
          // this one read.
          return new com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue$$Parcelable(
              read(parcel, new IdentityCollection()));
        }

        @Override
        public com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue$$Parcelable[] newArray(
            int size) {
          return new com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue$$Parcelable[size];
        }

      };

  public DecimalParamValue$$Parcelable(DecimalParamValue decimalParamValue$$2) {
    decimalParamValue$$0 = decimalParamValue$$2;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(decimalParamValue$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(DecimalParamValue decimalParamValue,
      Parcel parcel, int i, IdentityCollection identityMap$$1) {
    // A key other than -1 means this exact object was already written with this collection, so
    // only its id is stored.
    int identity = identityMap$$1.getKey(decimalParamValue);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns a new id, written ahead of the fields so read can register the instance under
      // it.
      parcel.writeInt(identityMap$$1.put(decimalParamValue));
      parcel.writeString(decimalParamValue.displayValue);
      // A nullable Double uses a marker: -1 for null, else 1 followed by the double. For example,
      // 2.5 becomes the int 1 and then the double 2.5.
      if (decimalParamValue.filterValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(decimalParamValue.filterValue);
      }
      parcel.writeString(decimalParamValue.encryptionField);
      // A list stores -1 for null, else its size and then each element. An empty list writes 0 and
      // reads back empty, not null.
      if (decimalParamValue.filterCategories == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(decimalParamValue.filterCategories.size());
        for (java.lang.String string1 : decimalParamValue.filterCategories) {
          parcel.writeString(string1);
        }
      }
      parcel.writeString(decimalParamValue.encryptionTable);
      parcel.writeString(decimalParamValue.id);
      parcel.writeString(decimalParamValue.type);
      if (decimalParamValue.value == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(decimalParamValue.value);
      }
      if (decimalParamValue.sortingValue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(decimalParamValue.sortingValue.size());
        for (com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue.ItemSortings listParamFilterValue$ItemSortings1 : decimalParamValue.sortingValue) {
          // The same collection and flags go to the nested converter, so shared sort items keep
          // their identity within this parcel.
          com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$ItemSortings$$Parcelable.write(listParamFilterValue$ItemSortings1, parcel, i, identityMap$$1);
        }
      }
      // Written last, so read must convert encryptionContext last as well.
      new com.zennetec.sdk.utils.JsonElementParcelConverter().toParcel(decimalParamValue.encryptionContext, parcel);
    }
  }

  public static DecimalParamValue read(Parcel parcel,
      IdentityCollection identityMap$$3) {
    int identity = parcel.readInt();
    // A known id points to an object already restored from this parcel. If it is only reserved,
    // the object is still being built, and returning it would form a loop, so reading stops with
    // an exception.
    if (identityMap$$3.containsKey(identity)) {
      if (identityMap$$3.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (DecimalParamValue) identityMap$$3.get(identity);
    }
    // A slot is reserved and the empty instance stored before any field is read, so nested reads
    // that refer back find an object.
    int key = identityMap$$3.reserve();
    DecimalParamValue decimalParamValue;
    decimalParamValue = new DecimalParamValue();
    identityMap$$3.put(key, decimalParamValue);
    decimalParamValue.displayValue = parcel.readString();
    // The first readInt takes the null marker. Only when it is not negative is the double read.
    decimalParamValue.filterValue = parcel.readInt() < 0 ? null : parcel.readDouble();
    decimalParamValue.encryptionField = parcel.readString();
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
    decimalParamValue.filterCategories = arrayList;
    decimalParamValue.encryptionTable = parcel.readString();
    decimalParamValue.id = parcel.readString();
    decimalParamValue.type = parcel.readString();
    decimalParamValue.value = parcel.readInt() < 0 ? null : parcel.readDouble();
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
    decimalParamValue.sortingValue = arrayList1;
    decimalParamValue.encryptionContext = new com.zennetec.sdk.utils.JsonElementParcelConverter().fromParcel(parcel);
    // Registers the finished object under the id from the parcel, so later references to that id
    // return this instance.
    identityMap$$3.put(identity, decimalParamValue);
    return decimalParamValue;
  }

  @Override
  public DecimalParamValue getParcel() {
    return decimalParamValue$$0;
  }
}
