/*
 * Carries a ServerProperties.FilterProperties, holding only the boolean serverExecutionEnabled,
 * through an Android Parcel as an identity int followed by 1 or 0. writeToParcel and CREATOR
 * supply a fresh IdentityCollection. The ServerProperties wrapper passes its shared one instead,
 * so repeated references within one parcel come back as one object.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class ServerProperties$FilterProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.FilterProperties> {

  public static final Parcelable.Creator<ServerProperties$FilterProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$FilterProperties$$Parcelable>() {
        @Override
        public ServerProperties$FilterProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          // Fresh map per top-level read: identity numbers are meaningful only inside the parcel
          // being read.
          return new com.zennetec.sdk.properties.ServerProperties$FilterProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$FilterProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$FilterProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$FilterProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.FilterProperties filterProperties;

  public ServerProperties$FilterProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.FilterProperties filterProperties) {
    this.filterProperties = filterProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.FilterProperties getParcel() {
    return filterProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        filterProperties, parcel, flags, new IdentityCollection());
  }

  /**
   * Consumes the identity int, and for a first occurrence one more int; the order must mirror
   * write.
   */
  public static com.zennetec.sdk.properties.ServerProperties.FilterProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Reuse an instance already read from this parcel; one still being built means a reference loop
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.FilterProperties) identityMap.get(identity);
      }
    }

    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.FilterProperties filterProperties0 = new com.zennetec.sdk.properties.ServerProperties.FilterProperties();
    identityMap.put($$_parcelable_id, filterProperties0);
    // Only exactly 1 reads as true; 0 and any other value read as false.
    filterProperties0.serverExecutionEnabled = parcel.readInt() == 1;
    com.zennetec.sdk.properties.ServerProperties.FilterProperties filterProperties1 = filterProperties0;
    identityMap.put(identity, filterProperties1);
    return filterProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.FilterProperties filterProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means the instance has no number yet in this map, which triggers a full
    // write.
    int identity = identityMap.getKey(filterProperties);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(filterProperties));
      // true is stored as 1 and false as 0, the two values read expects.
      parcel.writeInt(filterProperties.serverExecutionEnabled ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    // Zero: no file descriptors among the contents.
    return 0;
  }
}
