/*
 * Converts a GeolocationProperties object to and from an Android Parcel. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and delegate to the static write and read methods. The
 * identity map lets an instance that appears more than once be written as just its identity number
 * and restored as the same object.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for GeolocationProperties. Carries the location tracking settings. The write and read methods handle the same
 * fields in the same order.
 */
@SuppressWarnings("unused")
public class ServerProperties$GeolocationProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.GeolocationProperties> {

  /**
   * Android calls createFromParcel to rebuild the wrapper. Each call reads with its own identity
   * map, so identities never carry over between parcels.
   */
  public static final Parcelable.Creator<ServerProperties$GeolocationProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$GeolocationProperties$$Parcelable>() {
        @Override
        public ServerProperties$GeolocationProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new com.zennetec.sdk.properties.ServerProperties$GeolocationProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$GeolocationProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$GeolocationProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$GeolocationProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.GeolocationProperties geolocationProperties;

  public ServerProperties$GeolocationProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.GeolocationProperties geolocationProperties) {
    this.geolocationProperties = geolocationProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.GeolocationProperties getParcel() {
    return geolocationProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        geolocationProperties, parcel, flags, new IdentityCollection());
  }

  /**
   * Reads the identity int first. An identity that is already mapped returns that same instance.
   * One that is still reserved means the object is mid-construction, and reading ends in
   * ParcelerRuntimeException.
   */
  public static com.zennetec.sdk.properties.ServerProperties.GeolocationProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.GeolocationProperties) identityMap.get(identity);
      }
    }

    // A slot is reserved and filled with the empty instance before its fields are read. The
    // finished object is then also filed under the identity read from the parcel.
    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.GeolocationProperties geolocationProperties0 = new com.zennetec.sdk.properties.ServerProperties.GeolocationProperties();
    identityMap.put($$_parcelable_id, geolocationProperties0);
    geolocationProperties0.enabled = parcel.readInt() == 1;
    int showActionBasedTrackingFlag = parcel.readInt();
    // Nullable Boolean: a negative flag means null, and no value follows; otherwise the next int
    // is 1 for true.
    geolocationProperties0.showActionBasedTracking = showActionBasedTrackingFlag < 0 ? null : parcel.readInt() == 1;
    int showManualTrackingFlag = parcel.readInt();
    geolocationProperties0.showManualTracking = showManualTrackingFlag < 0 ? null : parcel.readInt() == 1;
    geolocationProperties0.frequency = parcel.readLong();
    geolocationProperties0.proximity = parcel.readLong();
    com.zennetec.sdk.properties.ServerProperties.GeolocationProperties geolocationProperties1 = geolocationProperties0;
    identityMap.put(identity, geolocationProperties1);
    return geolocationProperties1;
  }

  /**
   * Example: enabled true, showActionBasedTracking null and showManualTracking false give the ints
   * identity, 1, -1, 1, 0, followed by frequency and proximity as longs.
   */
  public static void write(com.zennetec.sdk.properties.ServerProperties.GeolocationProperties geolocationProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(geolocationProperties);
    // getKey returns -1 for an object not yet written in this identity map. A known object is
    // written as its identity alone, with no fields.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the object and returns its new identity, which is written ahead of the
      // fields.
      parcel.writeInt(identityMap.put(geolocationProperties));
      parcel.writeInt(geolocationProperties.enabled ? 1 : 0);
      if (geolocationProperties.showActionBasedTracking == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(geolocationProperties.showActionBasedTracking ? 1 : 0);
      }
      if (geolocationProperties.showManualTracking == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(geolocationProperties.showManualTracking ? 1 : 0);
      }
      parcel.writeLong(geolocationProperties.frequency);
      parcel.writeLong(geolocationProperties.proximity);
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors or other special objects are written, so the content mask is 0.
    return 0;
  }
}
