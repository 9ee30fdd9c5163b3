/*
 * Turns an OfflineProperties object into a sequence of ints in an Android Parcel and rebuilds it
 * from one. writeToParcel and CREATOR each start a new IdentityCollection and pass it to the
 * static write and read. These tag the object with an integer identity, copy its four scalar
 * settings, then hand the same collection to the IncrementalProperties wrapper for the nested
 * block. Read must take values in exactly the order write puts them: identity, enabled,
 * scheduledDownloadEnabled, frequency, reminder offset, then the nested block.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for OfflineProperties. Carries the offline mode settings. The write and read methods handle the same
 * fields in the same order.
 */
@SuppressWarnings("unused")
public class ServerProperties$OfflineProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.OfflineProperties> {

  /**
   * Android finds this static field by its name when it rebuilds the wrapper. Each
   * createFromParcel call begins with an empty IdentityCollection, so identities never carry over
   * between parcels.
   */
  public static final Parcelable.Creator<ServerProperties$OfflineProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$OfflineProperties$$Parcelable>() {
        @Override
        public ServerProperties$OfflineProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new com.zennetec.sdk.properties.ServerProperties$OfflineProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$OfflineProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$OfflineProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$OfflineProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.OfflineProperties offlineProperties;

  public ServerProperties$OfflineProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.OfflineProperties offlineProperties) {
    this.offlineProperties = offlineProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.OfflineProperties getParcel() {
    return offlineProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        offlineProperties, parcel, flags, new IdentityCollection());
  }

  public static com.zennetec.sdk.properties.ServerProperties.OfflineProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity points at an object still being filled higher up the read. Handing it
      // back would expose a half-built instance, so reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.OfflineProperties) identityMap.get(identity);
      }
    }

    // Registering the empty instance before its fields are read lets the collection account for it
    // while the nested block loads.
    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.OfflineProperties offlineProperties0 = new com.zennetec.sdk.properties.ServerProperties.OfflineProperties();
    identityMap.put($$_parcelable_id, offlineProperties0);
    // Booleans travel as ints, and only 1 reads back as true, so 0 or any other value yields
    // false.
    offlineProperties0.enabled = parcel.readInt() == 1;
    offlineProperties0.scheduledDownloadEnabled = parcel.readInt() == 1;
    offlineProperties0.scheduledDownloadFrequency = parcel.readInt();
    offlineProperties0.scheduledDownloadReminderOffset = parcel.readInt();
    // The nested read shares identityMap, so its identity is numbered after this object's, just as
    // in write.
    offlineProperties0.incrementalProperties = com.zennetec.sdk.properties.ServerProperties$OfflineProperties$IncrementalProperties$$Parcelable.read(parcel, identityMap);
    com.zennetec.sdk.properties.ServerProperties.OfflineProperties offlineProperties1 = offlineProperties0;
    identityMap.put(identity, offlineProperties1);
    return offlineProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.OfflineProperties offlineProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(offlineProperties);
    // An object already written into this parcel goes out as its identity alone, and read returns
    // the earlier instance instead of a copy.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(offlineProperties));
      parcel.writeInt(offlineProperties.enabled ? 1 : 0);
      parcel.writeInt(offlineProperties.scheduledDownloadEnabled ? 1 : 0);
      parcel.writeInt(offlineProperties.scheduledDownloadFrequency);
      parcel.writeInt(offlineProperties.scheduledDownloadReminderOffset);
      com.zennetec.sdk.properties.ServerProperties$OfflineProperties$IncrementalProperties$$Parcelable.write(offlineProperties.incrementalProperties, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    // Returns no flags because nothing like a file descriptor is written.
    return 0;
  }
}
