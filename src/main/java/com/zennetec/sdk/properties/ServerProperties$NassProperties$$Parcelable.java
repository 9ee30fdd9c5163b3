/*
 * Parcels a NassProperties object, which carries a single boolean. writeToParcel and CREATOR call
 * the static write and read methods, each with a fresh IdentityCollection. The stream holds the
 * identity number followed by the flag as an int, or the identity alone when the same instance was
 * already written to this parcel.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for NassProperties. Carries the Now Assist flags of the instance. The write and read methods handle the same
 * fields in the same order.
 */
@SuppressWarnings("unused")
public class ServerProperties$NassProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.NassProperties> {

  public static final Parcelable.Creator<ServerProperties$NassProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$NassProperties$$Parcelable>() {
        @Override
        public ServerProperties$NassProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          // Rebuilding starts from an empty identity map, so references are shared only inside one
          // parcel.
          return new com.zennetec.sdk.properties.ServerProperties$NassProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$NassProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$NassProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$NassProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.NassProperties nassProperties;

  public ServerProperties$NassProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.NassProperties nassProperties) {
    this.nassProperties = nassProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.NassProperties getParcel() {
    return nassProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        nassProperties, parcel, flags, new IdentityCollection());
  }

  public static com.zennetec.sdk.properties.ServerProperties.NassProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the stored instance. A reserved one means the object is still being
    // built, and reading fails with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.NassProperties) identityMap.get(identity);
      }
    }

    // The empty instance is stored under a reserved slot before its field is read, then also under
    // the parcel's identity.
    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.NassProperties nassProperties0 = new com.zennetec.sdk.properties.ServerProperties.NassProperties();
    identityMap.put($$_parcelable_id, nassProperties0);
    // Only the value 1 reads as true; 0 and any other int read as false.
    nassProperties0.isNassLlmEnabled = parcel.readInt() == 1;
    com.zennetec.sdk.properties.ServerProperties.NassProperties nassProperties1 = nassProperties0;
    identityMap.put(identity, nassProperties1);
    return nassProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.NassProperties nassProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(nassProperties);
    // A -1 from getKey marks an object new to this write; a known object is written as its
    // identity alone.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(nassProperties));
      // Example: isNassLlmEnabled set to true writes the new identity and then 1.
      parcel.writeInt(nassProperties.isNassLlmEnabled ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    // Returns 0, since the parcel holds no file descriptors.
    return 0;
  }
}
