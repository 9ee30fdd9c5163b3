/*
 * Wraps a LinearLayoutSGVModel as an Android Parcelable and moves its fields into and out of a
 * Parcel. writeToParcel and the CREATOR each start a fresh IdentityCollection and hand off to the
 * static write and read. The wrappers for nested models call those same methods and pass the same
 * collection, so an instance met twice is written once and read back as one shared object. write
 * emits the fields in a fixed order and read must consume them in exactly that order. Adding,
 * removing or reordering a field in one method without the other corrupts every value that
 * follows.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LinearLayoutSGVModel$$Parcelable implements Parcelable, ParcelWrapper<LinearLayoutSGVModel> {
  private LinearLayoutSGVModel linearLayoutSGVModel;

  /**
   * Lets Android rebuild the wrapper from a Parcel, and each top-level read gets its own identity
   * table.
   */
  public static final Creator<LinearLayoutSGVModel$$Parcelable> CREATOR = new Creator<LinearLayoutSGVModel$$Parcelable>() {
    @Override
    public LinearLayoutSGVModel$$Parcelable createFromParcel(Parcel parcel) {
      return new LinearLayoutSGVModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public LinearLayoutSGVModel$$Parcelable[] newArray(int size) {
      return new LinearLayoutSGVModel$$Parcelable[size];
    }
  };

  /**
   * Holds the model as given, and getParcel returns this same reference.
   */
  public LinearLayoutSGVModel$$Parcelable(LinearLayoutSGVModel linearLayoutSGVModel$$2) {
    linearLayoutSGVModel = linearLayoutSGVModel$$2;
  }

  @Override
  public LinearLayoutSGVModel getParcel() {
    return linearLayoutSGVModel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(linearLayoutSGVModel, parcel, i, new IdentityCollection());
  }

  /**
   * When the leading id is already known, returns the model built earlier in this read, so shared
   * references survive a round trip.
   */
  public static LinearLayoutSGVModel read(Parcel parcel, IdentityCollection identities) {
    int readInt = parcel.readInt();
    if (identities.containsKey(readInt)) {
      // An id that is known but still only reserved means an object is being read from inside its
      // own construction, so reading stops with an exception.
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LinearLayoutSGVModel) identities.get(readInt);
    }
    // Registers the empty instance before any field is read, so nested reads that meet the same id
    // can find it.
    int nextId = identities.reserve();
    LinearLayoutSGVModel layoutSGVModel = new LinearLayoutSGVModel();
    identities.put(nextId, layoutSGVModel);
    layoutSGVModel.orientation = parcel.readString();
    // Children go through the list converter, which writes a count and then each element, so a
    // null list comes back as an empty list.
    layoutSGVModel.children = new SGVModel.SgvModelListConverter().fromParcel(parcel);
    layoutSGVModel.background = SGVModel$$Parcelable.read(parcel, identities);
    layoutSGVModel.cellId = parcel.readString();
    layoutSGVModel.alignment = parcel.readString();
    layoutSGVModel.distribution = parcel.readString();
    layoutSGVModel.borderColor = parcel.readString();
    layoutSGVModel.margin = Margin$$Parcelable.read(parcel, identities);
    layoutSGVModel.borderWidth = parcel.readInt();
    layoutSGVModel.width = parcel.readDouble();
    layoutSGVModel.id = parcel.readString();
    layoutSGVModel.type = parcel.readString();
    layoutSGVModel.backgrounColor = parcel.readString();
    layoutSGVModel.cornerRadius = parcel.readInt();
    layoutSGVModel.height = parcel.readDouble();
    // Booleans travel as ints, where 1 means true and any other value means false.
    layoutSGVModel.isHidden = parcel.readInt() == 1;
    identities.put(readInt, layoutSGVModel);
    return layoutSGVModel;
  }

  public static void write(LinearLayoutSGVModel linearLayoutSGVModel, Parcel parcel, int i, IdentityCollection identities) {
    // A value other than -1 means this instance was already written in this pass, so only its id
    // is emitted.
    int assignId = identities.getKey(linearLayoutSGVModel);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    // put assigns a new id, and read treats it as the marker that a full object follows.
    parcel.writeInt(identities.put(linearLayoutSGVModel));
    parcel.writeString(linearLayoutSGVModel.orientation);
    new SGVModel.SgvModelListConverter().toParcel(linearLayoutSGVModel.children, parcel);
    SGVModel$$Parcelable.write(linearLayoutSGVModel.background, parcel, i, identities);
    parcel.writeString(linearLayoutSGVModel.cellId);
    parcel.writeString(linearLayoutSGVModel.alignment);
    parcel.writeString(linearLayoutSGVModel.distribution);
    parcel.writeString(linearLayoutSGVModel.borderColor);
    Margin$$Parcelable.write(linearLayoutSGVModel.margin, parcel, i, identities);
    parcel.writeInt(linearLayoutSGVModel.borderWidth);
    parcel.writeDouble(linearLayoutSGVModel.width);
    parcel.writeString(linearLayoutSGVModel.id);
    parcel.writeString(linearLayoutSGVModel.type);
    parcel.writeString(linearLayoutSGVModel.backgrounColor);
    parcel.writeInt(linearLayoutSGVModel.cornerRadius);
    parcel.writeDouble(linearLayoutSGVModel.height);
    parcel.writeInt(linearLayoutSGVModel.isHidden ? 1 : 0);
  }
}
