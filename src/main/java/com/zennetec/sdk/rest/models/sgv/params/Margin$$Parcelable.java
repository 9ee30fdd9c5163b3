/*
 * Moves a Margin across an Android Parcel as an id followed by its four sides as ints. The
 * wrapper's own methods start a fresh identity collection, while button and colour node wrappers
 * pass theirs, so a Margin object shared by nodes in one pass is written once and read back
 * shared.
 */
package com.zennetec.sdk.rest.models.sgv.params;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Margin. Fields are read in exactly the order write emits them, so
 * edits must change both methods together.
 */
public class Margin$$Parcelable implements Parcelable, ParcelWrapper<Margin> {
  private Margin margin$$0;

  public static final Creator<Margin$$Parcelable> CREATOR = new Creator<Margin$$Parcelable>() {
    @Override
    public Margin$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh collection per wrapper means sharing is kept only within one parcelled object.
      return new Margin$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Margin$$Parcelable[] newArray(int size) {
      return new Margin$$Parcelable[size];
    }
  };

  public Margin$$Parcelable(Margin margin$$2) {
    margin$$0 = margin$$2;
  }

  @Override
  public Margin getParcel() {
    return margin$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(margin$$0, parcel, i, new IdentityCollection());
  }

  public static Margin read(Parcel parcel, IdentityCollection identities) {
    int readInt = parcel.readInt();
    // A known id returns the Margin already built in this read; a reserved one signals a loop and
    // throws.
    if (identities.containsKey(readInt)) {
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Margin) identities.get(readInt);
    }
    int nextId = identities.reserve();
    Margin margin = new Margin();
    identities.put(nextId, margin);
    // All four sides are ints, so reading them in a different order from write would not fail; it
    // would quietly move values between sides.
    margin.left = parcel.readInt();
    margin.top = parcel.readInt();
    margin.right = parcel.readInt();
    margin.bottom = parcel.readInt();
    identities.put(readInt, margin);
    return margin;
  }

  public static void write(Margin margin, Parcel parcel, int i, IdentityCollection identities) {
    int assignId = identities.getKey(margin);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    parcel.writeInt(identities.put(margin));
    parcel.writeInt(margin.left);
    parcel.writeInt(margin.top);
    parcel.writeInt(margin.right);
    parcel.writeInt(margin.bottom);
  }
}
