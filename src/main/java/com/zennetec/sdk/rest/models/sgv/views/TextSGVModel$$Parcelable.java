/*
 * Wraps a TextSGVModel as an Android Parcelable. It writes the text fields first and then the
 * fields inherited from SGVModel, in one fixed sequence that read consumes in the same order. Font
 * and margin go through their own wrappers with the shared IdentityCollection, so a font or margin
 * object used twice in one pass is written once and read back as one instance. The icon is written
 * as a plain Parcelable. Each top-level entry point starts a fresh identity table for its parcel.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.params.Font$$Parcelable;
import com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TextSGVModel$$Parcelable implements Parcelable, ParcelWrapper<TextSGVModel> {
  private TextSGVModel textSGVModel;

  /**
   * Android calls this to rebuild the wrapper, and each call starts its own identity table.
   */
  public static final Creator<TextSGVModel$$Parcelable> CREATOR = new Creator<TextSGVModel$$Parcelable>() {
    @Override
    public TextSGVModel$$Parcelable createFromParcel(Parcel parcel) {
      return new TextSGVModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TextSGVModel$$Parcelable[] newArray(int size) {
      return new TextSGVModel$$Parcelable[size];
    }
  };

  public TextSGVModel$$Parcelable(TextSGVModel textSGVModel$$2) {
    textSGVModel = textSGVModel$$2;
  }

  @Override
  public TextSGVModel getParcel() {
    return textSGVModel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(textSGVModel, parcel, i, new IdentityCollection());
  }

  /**
   * A known, finished id returns the instance already built in this pass, while a known id that is
   * only reserved signals a loop and throws.
   */
  public static TextSGVModel read(Parcel parcel, IdentityCollection identities) {
    int readInt = parcel.readInt();
    if (identities.containsKey(readInt)) {
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TextSGVModel) identities.get(readInt);
    }
    // The empty model is registered under a reserved id before its fields are read, so nested
    // reads in the same pass can see it.
    int nextId = identities.reserve();
    TextSGVModel textModel = new TextSGVModel();
    identities.put(nextId, textModel);
    textModel.typography = parcel.readString();
    textModel.textAlignment = parcel.readString();
    // The class loader comes from this wrapper class, and a null icon that was written reads back
    // as null.
    textModel.icon = (IconModel) parcel.readParcelable(TextSGVModel$$Parcelable.class.getClassLoader());
    textModel.maxLines = parcel.readInt();
    textModel.text = parcel.readString();
    textModel.cellId = parcel.readString();
    textModel.textColor = parcel.readString();
    textModel.font = Font$$Parcelable.read(parcel, identities);
    textModel.borderColor = parcel.readString();
    textModel.margin = Margin$$Parcelable.read(parcel, identities);
    textModel.borderWidth = parcel.readInt();
    textModel.width = parcel.readDouble();
    textModel.id = parcel.readString();
    textModel.type = parcel.readString();
    textModel.backgrounColor = parcel.readString();
    textModel.cornerRadius = parcel.readInt();
    textModel.height = parcel.readDouble();
    // Any int other than 1 reads as false.
    textModel.isHidden = parcel.readInt() == 1;
    // Registers the finished model under the id taken from the stream.
    identities.put(readInt, textModel);
    return textModel;
  }

  public static void write(TextSGVModel textModel, Parcel parcel, int i, IdentityCollection identities) {
    // -1 means this instance has not been written yet in this pass; any other value is the id of
    // an instance already emitted, so only that id goes out.
    int assignId = identities.getKey(textModel);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    parcel.writeInt(identities.put(textModel));
    parcel.writeString(textModel.typography);
    parcel.writeString(textModel.textAlignment);
    // icon must implement Parcelable for this call, and its own class writes its content.
    parcel.writeParcelable(textModel.icon, i);
    parcel.writeInt(textModel.maxLines);
    parcel.writeString(textModel.text);
    parcel.writeString(textModel.cellId);
    parcel.writeString(textModel.textColor);
    // Font and margin write their own ids and fields at this point, where read expects them.
    Font$$Parcelable.write(textModel.font, parcel, i, identities);
    parcel.writeString(textModel.borderColor);
    Margin$$Parcelable.write(textModel.margin, parcel, i, identities);
    parcel.writeInt(textModel.borderWidth);
    parcel.writeDouble(textModel.width);
    parcel.writeString(textModel.id);
    parcel.writeString(textModel.type);
    parcel.writeString(textModel.backgrounColor);
    parcel.writeInt(textModel.cornerRadius);
    parcel.writeDouble(textModel.height);
    parcel.writeInt(textModel.isHidden ? 1 : 0);
  }
}
