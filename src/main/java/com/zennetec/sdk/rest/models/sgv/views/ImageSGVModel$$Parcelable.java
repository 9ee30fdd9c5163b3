/*
 * Turns an ImageSGVModel into a Parcel and back. CREATOR and writeToParcel each open a new
 * IdentityCollection and call the static read or write, which tag each instance with an id so a
 * repeated instance is sent as its id only. The sequence is url, scaleType and cellId, then the
 * SGVModel fields, with the margin delegated to Margin$$Parcelable under the same identities.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ImageSGVModel. Fields are read in exactly the order write emits them, so
 * edits must change both methods together.
 */
public class ImageSGVModel$$Parcelable implements Parcelable, ParcelWrapper<ImageSGVModel> {
  private ImageSGVModel imageSGVModel$$0;

  public static final Creator<ImageSGVModel$$Parcelable> CREATOR = new Creator<ImageSGVModel$$Parcelable>() {
    @Override
    public ImageSGVModel$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with empty identities, so ids do not carry across parcels.
      return new ImageSGVModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ImageSGVModel$$Parcelable[] newArray(int size) {
      return new ImageSGVModel$$Parcelable[size];
    }
  };

  public ImageSGVModel$$Parcelable(ImageSGVModel imageSGVModel$$2) {
    imageSGVModel$$0 = imageSGVModel$$2;
  }

  @Override
  public ImageSGVModel getParcel() {
    return imageSGVModel$$0;
  }

  @Override
  public int describeContents() {
    // Zero, because only strings and numbers are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(imageSGVModel$$0, parcel, i, new IdentityCollection());
  }

  public static ImageSGVModel read(Parcel parcel, IdentityCollection identities) {
    // The leading int is the writer's id; a known id returns the earlier instance and skips the
    // fields.
    int readInt = parcel.readInt();
    if (identities.containsKey(readInt)) {
      // A reserved, unfilled id points back to an instance still being built, so reading stops
      // with an exception.
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ImageSGVModel) identities.get(readInt);
    }
    int nextId = identities.reserve();
    ImageSGVModel imageSGVModel = new ImageSGVModel();
    // The instance is stored under the reserved id before the nested margin read runs.
    identities.put(nextId, imageSGVModel);
    imageSGVModel.url = parcel.readString();
    imageSGVModel.scaleType = parcel.readString();
    imageSGVModel.cellId = parcel.readString();
    imageSGVModel.borderColor = parcel.readString();
    imageSGVModel.margin = Margin$$Parcelable.read(parcel, identities);
    imageSGVModel.borderWidth = parcel.readInt();
    imageSGVModel.width = parcel.readDouble();
    imageSGVModel.id = parcel.readString();
    imageSGVModel.type = parcel.readString();
    imageSGVModel.backgrounColor = parcel.readString();
    imageSGVModel.cornerRadius = parcel.readInt();
    imageSGVModel.height = parcel.readDouble();
    // Only the int 1 gives true.
    imageSGVModel.isHidden = parcel.readInt() == 1;
    // Storing the instance under the parcel's id lets a later repeat of that id return this
    // object.
    identities.put(readInt, imageSGVModel);
    return imageSGVModel;
  }

  public static void write(ImageSGVModel imageSGVModel, Parcel parcel, int i, IdentityCollection identities) {
    // -1 means the instance is new to this pass; otherwise only its id is written.
    int assignId = identities.getKey(imageSGVModel);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    // The id from put goes first, matching the first readInt in read.
    parcel.writeInt(identities.put(imageSGVModel));
    parcel.writeString(imageSGVModel.url);
    parcel.writeString(imageSGVModel.scaleType);
    parcel.writeString(imageSGVModel.cellId);
    parcel.writeString(imageSGVModel.borderColor);
    Margin$$Parcelable.write(imageSGVModel.margin, parcel, i, identities);
    parcel.writeInt(imageSGVModel.borderWidth);
    parcel.writeDouble(imageSGVModel.width);
    parcel.writeString(imageSGVModel.id);
    parcel.writeString(imageSGVModel.type);
    parcel.writeString(imageSGVModel.backgrounColor);
    parcel.writeInt(imageSGVModel.cornerRadius);
    parcel.writeDouble(imageSGVModel.height);
    // Written as 1 or 0 to match the check in read.
    parcel.writeInt(imageSGVModel.isHidden ? 1 : 0);
  }
}
