/*
 * Writes a PaginationProperties object into an Android Parcel as ints and rebuilds it. The static
 * write gives each new object an identity through the shared IdentityCollection, then writes the
 * two window sizes. Read takes the identity first and either returns an already built instance or
 * creates one and fills the sizes in the same order.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for PaginationProperties. Carries the list paging window sizes. The write and read methods handle the same
 * fields in the same order.
 */
@SuppressWarnings("unused")
public class ServerProperties$PaginationProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.PaginationProperties> {

  /**
   * Android calls this by name to rebuild the wrapper, using a new IdentityCollection per parcel.
   */
  public static final Parcelable.Creator<ServerProperties$PaginationProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$PaginationProperties$$Parcelable>() {
        @Override
        public ServerProperties$PaginationProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new com.zennetec.sdk.properties.ServerProperties$PaginationProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$PaginationProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$PaginationProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$PaginationProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.PaginationProperties paginationProperties;

  public ServerProperties$PaginationProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.PaginationProperties paginationProperties) {
    this.paginationProperties = paginationProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.PaginationProperties getParcel() {
    return paginationProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Starts a new identity numbering for this top-level write.
    write(
        paginationProperties, parcel, flags, new IdentityCollection());
  }

  public static com.zennetec.sdk.properties.ServerProperties.PaginationProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // A reserved identity belongs to an instance still under construction, so returning it
        // would leak an unfilled object; reading stops instead.
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        // A second mention of the same object returns the instance already built, not a fresh
        // copy.
        return (com.zennetec.sdk.properties.ServerProperties.PaginationProperties) identityMap.get(identity);
      }
    }

    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.PaginationProperties paginationProperties0 = new com.zennetec.sdk.properties.ServerProperties.PaginationProperties();
    identityMap.put($$_parcelable_id, paginationProperties0);
    // Example: after the identity, the ints 50 and 25 give initialWindowSize 50 and windowSize 25.
    // The values are not range-checked.
    paginationProperties0.initialWindowSize = parcel.readInt();
    paginationProperties0.windowSize = parcel.readInt();
    com.zennetec.sdk.properties.ServerProperties.PaginationProperties paginationProperties1 = paginationProperties0;
    identityMap.put(identity, paginationProperties1);
    return paginationProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.PaginationProperties paginationProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(paginationProperties);
    // getKey gives -1 for an object this collection has not seen; any other result is written
    // alone as a back-reference.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(paginationProperties));
      // The sizes must be written in the order read takes them, initial size first. Swapping them
      // would swap the values on the reading side.
      parcel.writeInt(paginationProperties.initialWindowSize);
      parcel.writeInt(paginationProperties.windowSize);
    }
  }

  @Override
  public int describeContents() {
    // Zero, because no special objects such as file descriptors travel in this parcel.
    return 0;
  }
}
