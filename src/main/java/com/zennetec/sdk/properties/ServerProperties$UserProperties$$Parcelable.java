/*
 * Writes a UserProperties object, which holds two boolean settings, into an Android Parcel as ints
 * and reads it back. The identity int from the IdentityCollection comes first. Then
 * geolocationTracked and barcodeScanCameraToggleEnabled follow as 1 or 0, and read must take them
 * in that order.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for UserProperties. Carries the settings of the signed-in user. The write and read methods handle the same
 * fields in the same order.
 */
@SuppressWarnings("unused")
public class ServerProperties$UserProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.UserProperties> {

  /**
   * Rebuilds the wrapper from a parcel, starting a new IdentityCollection so identities from other
   * parcels do not match.
   */
  public static final Parcelable.Creator<ServerProperties$UserProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$UserProperties$$Parcelable>() {
        @Override
        public ServerProperties$UserProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new com.zennetec.sdk.properties.ServerProperties$UserProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$UserProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$UserProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$UserProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.UserProperties userProperties;

  public ServerProperties$UserProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.UserProperties userProperties) {
    this.userProperties = userProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.UserProperties getParcel() {
    return userProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Each top-level write begins its own identity numbering.
    write(
        userProperties, parcel, flags, new IdentityCollection());
  }

  public static com.zennetec.sdk.properties.ServerProperties.UserProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // An identity still reserved belongs to an object whose read is in progress, so a finished
        // object cannot be returned.
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        // A repeated identity returns the instance built earlier in this parcel.
        return (com.zennetec.sdk.properties.ServerProperties.UserProperties) identityMap.get(identity);
      }
    }

    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.UserProperties userProperties0 = new com.zennetec.sdk.properties.ServerProperties.UserProperties();
    identityMap.put($$_parcelable_id, userProperties0);
    // Example: the ints 1 then 0 after the identity give geolocationTracked true and
    // barcodeScanCameraToggleEnabled false. Any value but 1 reads as false.
    userProperties0.geolocationTracked = parcel.readInt() == 1;
    userProperties0.barcodeScanCameraToggleEnabled = parcel.readInt() == 1;
    com.zennetec.sdk.properties.ServerProperties.UserProperties userProperties1 = userProperties0;
    identityMap.put(identity, userProperties1);
    return userProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.UserProperties userProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(userProperties);
    // For an object already seen, only its identity is written, with no flags.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(userProperties));
      // Swapping these two writes without swapping the reads would give each flag the other's
      // value.
      parcel.writeInt(userProperties.geolocationTracked ? 1 : 0);
      parcel.writeInt(userProperties.barcodeScanCameraToggleEnabled ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    // No special objects are written, so no flags are set.
    return 0;
  }
}
