/*
 * Moves a UniversalLinkProperties object, which has no fields, through an Android Parcel as
 * nothing more than its identity int. Sharing an IdentityCollection still lets several references
 * to one instance come back as one instance after reading.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for UniversalLinkProperties. The block has no fields the app reads; only its identity is carried. The write and read methods handle the same
 * fields in the same order.
 */
@SuppressWarnings("unused")
public class ServerProperties$UniversalLinkProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties> {

  /**
   * Android uses this field to rebuild the wrapper, giving each parcel its own IdentityCollection.
   */
  public static final Parcelable.Creator<ServerProperties$UniversalLinkProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$UniversalLinkProperties$$Parcelable>() {
        @Override
        public ServerProperties$UniversalLinkProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new com.zennetec.sdk.properties.ServerProperties$UniversalLinkProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$UniversalLinkProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$UniversalLinkProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$UniversalLinkProperties$$Parcelable[size];
        }
      };

  /**
   * The empty settings block wrapped here, returned unchanged by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties universalLinkProperties;

  public ServerProperties$UniversalLinkProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties universalLinkProperties) {
    this.universalLinkProperties = universalLinkProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties getParcel() {
    return universalLinkProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Starts identity numbering afresh for this parcel.
    write(
        universalLinkProperties, parcel, flags, new IdentityCollection());
  }

  public static com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    // This int is the whole record for the object; nothing else follows it.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // A reserved identity means the object is referred to before its read finished, and
        // reading cannot continue.
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties) identityMap.get(identity);
      }
    }

    int $$_parcelable_id = identityMap.reserve();
    // A new instance is built with the no-argument constructor. With no fields to read, it is
    // filed under both the reserved slot and the parcel identity at once.
    com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties universalLinkProperties0 = new com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties();
    identityMap.put($$_parcelable_id, universalLinkProperties0);
    com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties universalLinkProperties1 = universalLinkProperties0;
    identityMap.put(identity, universalLinkProperties1);
    return universalLinkProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.UniversalLinkProperties universalLinkProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(universalLinkProperties);
    // A repeat writes the same identity again, which read resolves to the instance it already
    // built.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // For a new object the identity issued by put is the only value written, matching the single
      // int read takes.
      parcel.writeInt(identityMap.put(universalLinkProperties));
    }
  }

  @Override
  public int describeContents() {
    // Returns 0, since no file descriptors or other special objects are written.
    return 0;
  }
}
