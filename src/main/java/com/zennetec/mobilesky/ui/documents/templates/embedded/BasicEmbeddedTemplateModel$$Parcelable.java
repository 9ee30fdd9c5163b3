/*
 * Wraps a BasicEmbeddedTemplateModel so it can travel in an Android Parcel, using the Parceler
 * library's IdentityCollection to keep object identity. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and delegate to the static write and read. Those static
 * methods can also be called with a shared collection when the model sits inside another object.
 * Each record starts with an int identity key; the first time an object is seen, its itemId and
 * then its title follow, and a repeat sighting writes only the key. read must consume the values
 * in exactly that order.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BasicEmbeddedTemplateModel$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel> {

  /**
   * The wrapped model, handed in by the constructor or rebuilt by CREATOR, and returned unchanged
   * by getParcel.
   */
  private com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel basicEmbeddedTemplateModel$$0;

  public BasicEmbeddedTemplateModel$$Parcelable(com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel basicEmbeddedTemplateModel$$2) {
    basicEmbeddedTemplateModel$$0 = basicEmbeddedTemplateModel$$2;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(basicEmbeddedTemplateModel$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * Looks the model up in the identity map, where -1 means it has not been written yet. Writing
   * the same instance twice with one collection emits the full record the first time and only its
   * key the second time.
   */
  public static void write(com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel basicEmbeddedTemplateModel$$1, android.os.Parcel parcel$$3, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(basicEmbeddedTemplateModel$$1);
    if (identity$$0 != -1) {
      parcel$$3.writeInt(identity$$0);
    } else {
      // put registers the instance and returns the key that is written ahead of its fields. The
      // nullable itemId and title strings follow, and a reader must take them in the same order.
      parcel$$3.writeInt(identityMap$$0 .put(basicEmbeddedTemplateModel$$1));
      parcel$$3.writeString(basicEmbeddedTemplateModel$$1.itemId);
      parcel$$3.writeString(basicEmbeddedTemplateModel$$1.title);
    }
  }

  @Override
  public com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel getParcel() {
    return basicEmbeddedTemplateModel$$0;
  }

  /**
   * Android uses this to rebuild the wrapper. Each top-level read starts with an empty
   * IdentityCollection, matching writeToParcel.
   */
  public static final Parcelable.Creator<com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable> CREATOR = new Parcelable.Creator<com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable>() {
    @Override
    public com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
      return new com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override
    public com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable[] newArray(int size) {
      return new com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel$$Parcelable[size];
    }
  };

  /**
   * Reads the identity key first. A key already in the map returns the instance built earlier, so
   * shared references stay shared. A key that is still only reserved means its object is under
   * construction; this is treated as a loop and ends with ParcelerRuntimeException.
   */
  public static com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel read(android.os.Parcel parcel$$6, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$6.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel) identityMap$$1.get(identity$$1);
    } else {
      // The new instance is created with the no-arg constructor and registered under a freshly
      // reserved key before its fields are read. It is then put under the key from the parcel, so
      // later records carrying that key resolve to this same object.
      int identity$$2 = identityMap$$1.reserve();
      com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel basicEmbeddedTemplateModel$$3 = new com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel();
      identityMap$$1.put(identity$$2, basicEmbeddedTemplateModel$$3);
      basicEmbeddedTemplateModel$$3.itemId = parcel$$6.readString();
      basicEmbeddedTemplateModel$$3.title = parcel$$6.readString();
      identityMap$$1.put(identity$$1, basicEmbeddedTemplateModel$$3);
      return basicEmbeddedTemplateModel$$3;
    }
  }

}
