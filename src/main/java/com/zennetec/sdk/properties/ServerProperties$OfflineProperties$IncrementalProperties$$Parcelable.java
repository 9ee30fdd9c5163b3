/*
 * Turns OfflineProperties.IncrementalProperties into Parcel ints and back. It runs alone through
 * writeToParcel and CREATOR, each with a new IdentityCollection. It also runs nested, when the
 * OfflineProperties wrapper calls the static write and read with its own collection so identities
 * are numbered across both objects. A newly seen object takes three ints: its identity, the
 * enabled flag as 1 or 0, and the polling interval.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for OfflineProperties.IncrementalProperties. Carries the incremental offline download settings. The write and read methods handle the same
 * fields in the same order.
 */
@SuppressWarnings("unused")
public class ServerProperties$OfflineProperties$IncrementalProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.OfflineProperties.IncrementalProperties> {

  /**
   * Unmarshalling starts here, and the fresh IdentityCollection means only objects from this
   * parcel can be matched by identity.
   */
  public static final Parcelable.Creator<ServerProperties$OfflineProperties$IncrementalProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$OfflineProperties$IncrementalProperties$$Parcelable>() {
        @Override
        public ServerProperties$OfflineProperties$IncrementalProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new com.zennetec.sdk.properties.ServerProperties$OfflineProperties$IncrementalProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$OfflineProperties$IncrementalProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$OfflineProperties$IncrementalProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$OfflineProperties$IncrementalProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.OfflineProperties.IncrementalProperties incrementalProperties;

  public ServerProperties$OfflineProperties$IncrementalProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.OfflineProperties.IncrementalProperties incrementalProperties) {
    this.incrementalProperties = incrementalProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.OfflineProperties.IncrementalProperties getParcel() {
    return incrementalProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        incrementalProperties, parcel, flags, new IdentityCollection());
  }

  public static com.zennetec.sdk.properties.ServerProperties.OfflineProperties.IncrementalProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // Hitting a reserved identity means an object refers back to one whose fields are still
      // being read, and reading cannot go on.
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.OfflineProperties.IncrementalProperties) identityMap.get(identity);
      }
    }

    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.OfflineProperties.IncrementalProperties incrementalProperties0 = new com.zennetec.sdk.properties.ServerProperties.OfflineProperties.IncrementalProperties();
    // The empty instance is registered before the fields are read, and again under the parcel's
    // identity once they are done.
    identityMap.put($$_parcelable_id, incrementalProperties0);
    // Example: after the identity, the ints 1 and 15 give isIncrementalOfflineEnabled true and
    // pollingIntervalInMinutes 15.
    incrementalProperties0.isIncrementalOfflineEnabled = parcel.readInt() == 1;
    // The interval is taken as written with no range check, so zero or a negative number comes
    // back unchanged.
    incrementalProperties0.pollingIntervalInMinutes = parcel.readInt();
    com.zennetec.sdk.properties.ServerProperties.OfflineProperties.IncrementalProperties incrementalProperties1 = incrementalProperties0;
    identityMap.put(identity, incrementalProperties1);
    return incrementalProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.OfflineProperties.IncrementalProperties incrementalProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(incrementalProperties);
    // An identity other than -1 means this object is already in the parcel, so only that number is
    // written.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(incrementalProperties));
      parcel.writeInt(incrementalProperties.isIncrementalOfflineEnabled ? 1 : 0);
      // This is the last value of the record. A new field must be added at the same place here and
      // in read, or every later value shifts.
      parcel.writeInt(incrementalProperties.pollingIntervalInMinutes);
    }
  }

  @Override
  public int describeContents() {
    // Zero, since only ints are written.
    return 0;
  }
}
