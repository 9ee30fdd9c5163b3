/*
 * Moves a Font across an Android Parcel as an id followed by its name and size. The instance
 * methods wrap a single Font and start a fresh identity collection each time, while other wrappers
 * call the static read and write with their own collection, so a Font reached twice in one pass is
 * written once and read back as one instance.
 */
package com.zennetec.sdk.rest.models.sgv.params;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Font. Fields are read in exactly the order write emits them, so
 * edits must change both methods together.
 */
public class Font$$Parcelable implements Parcelable, ParcelWrapper<Font> {
  private Font font$$0;

  /**
   * Android looks this field up by name to rebuild the wrapper.
   */
  public static final Creator<Font$$Parcelable> CREATOR = new Creator<Font$$Parcelable>() {
    @Override
    public Font$$Parcelable createFromParcel(Parcel parcel) {
      return new Font$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Font$$Parcelable[] newArray(int size) {
      return new Font$$Parcelable[size];
    }
  };

  public Font$$Parcelable(Font font$$2) {
    font$$0 = font$$2;
  }

  @Override
  public Font getParcel() {
    return font$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(font$$0, parcel, i, new IdentityCollection());
  }

  public static Font read(Parcel parcel, IdentityCollection identities) {
    int readInt = parcel.readInt();
    // An id seen before returns the instance built earlier; one still reserved belongs to an
    // object whose fields are still being read, so it throws.
    if (identities.containsKey(readInt)) {
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Font) identities.get(readInt);
    }
    int nextId = identities.reserve();
    Font font = new Font();
    identities.put(nextId, font);
    font.name = parcel.readString();
    font.size = parcel.readInt();
    identities.put(readInt, font);
    return font;
  }

  public static void write(Font font, Parcel parcel, int i, IdentityCollection identities) {
    int assignId = identities.getKey(font);
    // getKey gives -1 for a Font not yet written in this pass; otherwise only the id goes out.
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    parcel.writeInt(identities.put(font));
    parcel.writeString(font.name);
    parcel.writeInt(font.size);
  }
}
