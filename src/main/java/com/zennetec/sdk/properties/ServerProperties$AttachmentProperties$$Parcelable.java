/*
 * Carries a ServerProperties.AttachmentProperties, which holds a single int, through an Android
 * Parcel. writeToParcel and CREATOR each start a fresh IdentityCollection. The static read and
 * write are also called by the ServerProperties wrapper with its shared map, so within one parcel
 * an instance is written in full once and afterwards only as its number. The layout is the
 * identity int, followed for a first occurrence by attachmentMaxFileSize.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class ServerProperties$AttachmentProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.AttachmentProperties> {

  public static final Parcelable.Creator<ServerProperties$AttachmentProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$AttachmentProperties$$Parcelable>() {
        @Override
        public ServerProperties$AttachmentProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          // Starts a new identity map, so numbers from any earlier parcel are never reused here.
          return new com.zennetec.sdk.properties.ServerProperties$AttachmentProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$AttachmentProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$AttachmentProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$AttachmentProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.AttachmentProperties attachmentProperties;

  public ServerProperties$AttachmentProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.AttachmentProperties attachmentProperties) {
    this.attachmentProperties = attachmentProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.AttachmentProperties getParcel() {
    return attachmentProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        attachmentProperties, parcel, flags, new IdentityCollection());
  }

  /**
   * Consumes two ints for a first occurrence and one for a repeat. The size is taken as written
   * with no range check, so zero or a negative value comes back unchanged.
   */
  public static com.zennetec.sdk.properties.ServerProperties.AttachmentProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Reuse an instance already read from this parcel; one still being built means a reference loop
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.AttachmentProperties) identityMap.get(identity);
      }
    }

    // The slot is filled with the empty instance before the size is read, matching the
    // register-first order the other readers use.
    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.AttachmentProperties attachmentProperties0 = new com.zennetec.sdk.properties.ServerProperties.AttachmentProperties();
    identityMap.put($$_parcelable_id, attachmentProperties0);
    attachmentProperties0.attachmentMaxFileSize = parcel.readInt();
    com.zennetec.sdk.properties.ServerProperties.AttachmentProperties attachmentProperties1 = attachmentProperties0;
    identityMap.put(identity, attachmentProperties1);
    return attachmentProperties1;
  }

  /**
   * Example: an instance numbered n with size 1024 writes the ints n and 1024; writing the same
   * instance again with this map writes only n.
   */
  public static void write(com.zennetec.sdk.properties.ServerProperties.AttachmentProperties attachmentProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(attachmentProperties);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(attachmentProperties));
      parcel.writeInt(attachmentProperties.attachmentMaxFileSize);
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are part of the contents, so the flag value is zero.
    return 0;
  }
}
