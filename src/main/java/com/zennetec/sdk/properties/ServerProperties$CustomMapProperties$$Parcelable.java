/*
 * Carries a ServerProperties.CustomMapProperties through an Android Parcel. Its single boolean,
 * showSettings, travels as the int 1 or 0. The static read and write take an IdentityCollection:
 * writeToParcel and CREATOR pass a new one, while the ServerProperties wrapper passes its shared
 * one. Within one parcel, a repeated instance is written as its number only and comes back as the
 * same object.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class ServerProperties$CustomMapProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.CustomMapProperties> {

  public static final Parcelable.Creator<ServerProperties$CustomMapProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$CustomMapProperties$$Parcelable>() {
        @Override
        public ServerProperties$CustomMapProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          // A fresh identity map per top-level read keeps numbers from other parcels out of this
          // one.
          return new com.zennetec.sdk.properties.ServerProperties$CustomMapProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$CustomMapProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$CustomMapProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$CustomMapProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.CustomMapProperties customMapProperties;

  public ServerProperties$CustomMapProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.CustomMapProperties customMapProperties) {
    this.customMapProperties = customMapProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.CustomMapProperties getParcel() {
    return customMapProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        customMapProperties, parcel, flags, new IdentityCollection());
  }

  /**
   * A first occurrence consumes the identity int plus one int for showSettings; a repeat consumes
   * only the identity int.
   */
  public static com.zennetec.sdk.properties.ServerProperties.CustomMapProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Reuse an instance already read from this parcel; one still being built means a reference loop
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.CustomMapProperties) identityMap.get(identity);
      }
    }

    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.CustomMapProperties customMapProperties0 = new com.zennetec.sdk.properties.ServerProperties.CustomMapProperties();
    identityMap.put($$_parcelable_id, customMapProperties0);
    // Example: a stored 1 gives true and a stored 0 gives false; any other int would also give
    // false.
    customMapProperties0.showSettings = parcel.readInt() == 1;
    com.zennetec.sdk.properties.ServerProperties.CustomMapProperties customMapProperties1 = customMapProperties0;
    identityMap.put(identity, customMapProperties1);
    return customMapProperties1;
  }

  /**
   * The identity number comes first so that read can decide, before touching fields, whether a
   * full object follows.
   */
  public static void write(com.zennetec.sdk.properties.ServerProperties.CustomMapProperties customMapProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(customMapProperties);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(customMapProperties));
      // Must stay in the same position as the showSettings read; adding a field means adding it to
      // both methods in the same order.
      parcel.writeInt(customMapProperties.showSettings ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    // Zero: no file descriptors among the contents.
    return 0;
  }
}
