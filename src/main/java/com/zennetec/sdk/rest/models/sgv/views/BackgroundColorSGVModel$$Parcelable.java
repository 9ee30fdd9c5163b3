/*
 * Moves a BackgroundColorSGVModel across an Android Parcel as an id and then each field in a fixed
 * order, with the nested Margin handed to Margin's wrapper under the same identity collection.
 * writeToParcel and CREATOR wrap one model and start a fresh collection, while read and write are
 * static so a wrapper of a containing node can pass its own. The reader registers the new model
 * before reading its fields and again under the parcel's id afterwards.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for BackgroundColorSGVModel. Fields are read in exactly the order write emits them, so
 * edits must change both methods together.
 */
public class BackgroundColorSGVModel$$Parcelable implements Parcelable, ParcelWrapper<BackgroundColorSGVModel> {
  private BackgroundColorSGVModel backgroundColorSGVModel$$0;

  /**
   * Android finds this field by name when it rebuilds the wrapper from a parcel.
   */
  public static final Creator<BackgroundColorSGVModel$$Parcelable> CREATOR = new Creator<BackgroundColorSGVModel$$Parcelable>() {
    @Override
    public BackgroundColorSGVModel$$Parcelable createFromParcel(Parcel parcel) {
      return new BackgroundColorSGVModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public BackgroundColorSGVModel$$Parcelable[] newArray(int size) {
      return new BackgroundColorSGVModel$$Parcelable[size];
    }
  };

  public BackgroundColorSGVModel$$Parcelable(BackgroundColorSGVModel backgroundColorSGVModel$$2) {
    backgroundColorSGVModel$$0 = backgroundColorSGVModel$$2;
  }

  @Override
  public BackgroundColorSGVModel getParcel() {
    return backgroundColorSGVModel$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(backgroundColorSGVModel$$0, parcel, i, new IdentityCollection());
  }

  public static BackgroundColorSGVModel read(Parcel parcel, IdentityCollection identities) {
    int readInt = parcel.readInt();
    // A repeated id returns the model already built in this read; a reserved id means its object
    // is still under construction, and it throws.
    if (identities.containsKey(readInt)) {
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BackgroundColorSGVModel) identities.get(readInt);
    }
    int nextId = identities.reserve();
    BackgroundColorSGVModel backgroundColorSGVModel = new BackgroundColorSGVModel();
    identities.put(nextId, backgroundColorSGVModel);
    backgroundColorSGVModel.borderColor = parcel.readString();
    // The margin is read inline between borderColor and borderWidth, with its own id first; it
    // must stay at this spot to match write.
    backgroundColorSGVModel.margin = Margin$$Parcelable.read(parcel, identities);
    backgroundColorSGVModel.borderWidth = parcel.readInt();
    // Width and height travel as doubles, not ints; reading one as an int would shift every later
    // field.
    backgroundColorSGVModel.width = parcel.readDouble();
    backgroundColorSGVModel.id = parcel.readString();
    backgroundColorSGVModel.type = parcel.readString();
    backgroundColorSGVModel.backgrounColor = parcel.readString();
    backgroundColorSGVModel.cornerRadius = parcel.readInt();
    backgroundColorSGVModel.height = parcel.readDouble();
    // Booleans are written as 1 or 0; any value other than 1 reads as false.
    backgroundColorSGVModel.isHidden = parcel.readInt() == 1;
    identities.put(readInt, backgroundColorSGVModel);
    return backgroundColorSGVModel;
  }

  public static void write(BackgroundColorSGVModel backgroundColorSGVModel, Parcel parcel, int i, IdentityCollection identities) {
    // getKey gives -1 for a model not yet written in this pass; otherwise only its id is written,
    // and the reader returns the earlier instance.
    int assignId = identities.getKey(backgroundColorSGVModel);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    parcel.writeInt(identities.put(backgroundColorSGVModel));
    parcel.writeString(backgroundColorSGVModel.borderColor);
    Margin$$Parcelable.write(backgroundColorSGVModel.margin, parcel, i, identities);
    parcel.writeInt(backgroundColorSGVModel.borderWidth);
    parcel.writeDouble(backgroundColorSGVModel.width);
    parcel.writeString(backgroundColorSGVModel.id);
    parcel.writeString(backgroundColorSGVModel.type);
    parcel.writeString(backgroundColorSGVModel.backgrounColor);
    parcel.writeInt(backgroundColorSGVModel.cornerRadius);
    parcel.writeDouble(backgroundColorSGVModel.height);
    parcel.writeInt(backgroundColorSGVModel.isHidden ? 1 : 0);
  }
}
