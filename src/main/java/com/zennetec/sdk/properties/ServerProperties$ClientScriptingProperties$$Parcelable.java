/*
 * Carries a ServerProperties.ClientScriptingProperties, whose one boolean,
 * veldaVexDebuggingEnabled, is encoded as an int, through an Android Parcel. writeToParcel and
 * CREATOR start fresh identity maps. The ServerProperties wrapper calls the static read and write
 * with its own shared map. An instance repeated within one parcel is written as its identity
 * number alone, and read returns the object already built for it.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class ServerProperties$ClientScriptingProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.ClientScriptingProperties> {

  public static final Parcelable.Creator<ServerProperties$ClientScriptingProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$ClientScriptingProperties$$Parcelable>() {
        @Override
        public ServerProperties$ClientScriptingProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          // Each top-level unparcel gets a fresh identity map, so references are shared only
          // within this one parcel.
          return new com.zennetec.sdk.properties.ServerProperties$ClientScriptingProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$ClientScriptingProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$ClientScriptingProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$ClientScriptingProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.ClientScriptingProperties clientScriptingProperties;

  public ServerProperties$ClientScriptingProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.ClientScriptingProperties clientScriptingProperties) {
    this.clientScriptingProperties = clientScriptingProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.ClientScriptingProperties getParcel() {
    return clientScriptingProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        clientScriptingProperties, parcel, flags, new IdentityCollection());
  }

  /**
   * Must read the identity int first and then the boolean, mirroring write; a repeat consumes only
   * the identity int.
   */
  public static com.zennetec.sdk.properties.ServerProperties.ClientScriptingProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Reuse an instance already read from this parcel; one still being built means a reference loop
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.ClientScriptingProperties) identityMap.get(identity);
      }
    }

    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.ClientScriptingProperties clientScriptingProperties0 = new com.zennetec.sdk.properties.ServerProperties.ClientScriptingProperties();
    identityMap.put($$_parcelable_id, clientScriptingProperties0);
    // Only exactly 1 reads as true. The writer emits only 1 or 0, but a stray 2 at this position
    // would read as false.
    clientScriptingProperties0.veldaVexDebuggingEnabled = parcel.readInt() == 1;
    com.zennetec.sdk.properties.ServerProperties.ClientScriptingProperties clientScriptingProperties1 = clientScriptingProperties0;
    identityMap.put(identity, clientScriptingProperties1);
    return clientScriptingProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.ClientScriptingProperties clientScriptingProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet written in this map; any other value is the number
    // already given to it.
    int identity = identityMap.getKey(clientScriptingProperties);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(clientScriptingProperties));
      // true becomes 1 and false becomes 0, which is the only pair the read side distinguishes
      // correctly.
      parcel.writeInt(clientScriptingProperties.veldaVexDebuggingEnabled ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    // Zero marks that no file descriptors are carried.
    return 0;
  }
}
