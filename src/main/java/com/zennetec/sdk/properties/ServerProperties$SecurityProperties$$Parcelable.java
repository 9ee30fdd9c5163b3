/*
 * Copies a SecurityProperties object, which holds seven boolean policy flags, into an Android
 * Parcel and back. Each flag becomes one int, 1 for true and 0 for false. The flags follow an
 * identity int issued through an IdentityCollection, which writeToParcel and CREATOR create fresh
 * for every parcel. Because nothing labels the ints, read depends on taking the seven flags in
 * exactly the order write emits them.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for SecurityProperties. Carries the security policy flags. The write and read methods handle the same
 * fields in the same order.
 */
@SuppressWarnings("unused")
public class ServerProperties$SecurityProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.SecurityProperties> {

  /**
   * This is the entry point Android looks up by name when rebuilding the wrapper from a parcel.
   */
  public static final Parcelable.Creator<ServerProperties$SecurityProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$SecurityProperties$$Parcelable>() {
        @Override
        public ServerProperties$SecurityProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new com.zennetec.sdk.properties.ServerProperties$SecurityProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$SecurityProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$SecurityProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$SecurityProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.SecurityProperties securityProperties;

  public ServerProperties$SecurityProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.SecurityProperties securityProperties) {
    this.securityProperties = securityProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.SecurityProperties getParcel() {
    return securityProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // The collection made here lives for this one write only.
    write(
        securityProperties, parcel, flags, new IdentityCollection());
  }

  public static com.zennetec.sdk.properties.ServerProperties.SecurityProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // The identity is either new, with the seven flags following it, or one already read in this
    // parcel.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // Raised when the identity belongs to an object whose own read has not finished, a loop in
        // which no complete instance exists yet.
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.SecurityProperties) identityMap.get(identity);
      }
    }

    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.SecurityProperties securityProperties0 = new com.zennetec.sdk.properties.ServerProperties.SecurityProperties();
    identityMap.put($$_parcelable_id, securityProperties0);
    // Example: after the identity, the ints 1,0,0,0,0,0,1 give pinCodeRequired and
    // encryptionForced true and the other five false.
    securityProperties0.pinCodeRequired = parcel.readInt() == 1;
    securityProperties0.clearingClipboardInBackground = parcel.readInt() == 1;
    securityProperties0.blurredInBackground = parcel.readInt() == 1;
    securityProperties0.blockingAttachmentSharing = parcel.readInt() == 1;
    securityProperties0.blockingViewingAttachmentsExternally = parcel.readInt() == 1;
    // Any int other than 1 reads as false, so a stray value here leaves allowRootedDevice off
    // rather than raising an error.
    securityProperties0.allowRootedDevice = parcel.readInt() == 1;
    securityProperties0.encryptionForced = parcel.readInt() == 1;
    com.zennetec.sdk.properties.ServerProperties.SecurityProperties securityProperties1 = securityProperties0;
    identityMap.put(identity, securityProperties1);
    return securityProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.SecurityProperties securityProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(securityProperties);
    // Only the identity is written for an object seen before in this parcel, so its flags are not
    // repeated.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(securityProperties));
      parcel.writeInt(securityProperties.pinCodeRequired ? 1 : 0);
      parcel.writeInt(securityProperties.clearingClipboardInBackground ? 1 : 0);
      parcel.writeInt(securityProperties.blurredInBackground ? 1 : 0);
      parcel.writeInt(securityProperties.blockingAttachmentSharing ? 1 : 0);
      parcel.writeInt(securityProperties.blockingViewingAttachmentsExternally ? 1 : 0);
      parcel.writeInt(securityProperties.allowRootedDevice ? 1 : 0);
      // This must remain the seventh flag written, matching the seventh read above.
      parcel.writeInt(securityProperties.encryptionForced ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
