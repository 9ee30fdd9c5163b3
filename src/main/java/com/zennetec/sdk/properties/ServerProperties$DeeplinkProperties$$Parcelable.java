/*
 * Carries a ServerProperties.DeeplinkProperties, whose only field is a set of strings named
 * whitelistedApps, through an Android Parcel. The static write emits the identity number, then a
 * count, then each string. The static read reverses this into a HashSet. Both are driven either
 * with a fresh IdentityCollection by writeToParcel and CREATOR, or with the shared map from the
 * ServerProperties wrapper, so a repeated instance is written and read back as its number alone.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class ServerProperties$DeeplinkProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties> {

  public static final Parcelable.Creator<ServerProperties$DeeplinkProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$DeeplinkProperties$$Parcelable>() {
        @Override
        public ServerProperties$DeeplinkProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          // A new identity map per top-level read keeps references shared only within this parcel.
          return new com.zennetec.sdk.properties.ServerProperties$DeeplinkProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$DeeplinkProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$DeeplinkProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$DeeplinkProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties deeplinkProperties;

  public ServerProperties$DeeplinkProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties deeplinkProperties) {
    this.deeplinkProperties = deeplinkProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties getParcel() {
    return deeplinkProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        deeplinkProperties, parcel, flags, new IdentityCollection());
  }

  /**
   * The count read here decides how many strings follow, so it must match exactly what write
   * emitted. A mismatch would make later fields read string bytes.
   */
  public static com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Reuse an instance already read from this parcel; one still being built means a reference loop
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties) identityMap.get(identity);
      }
    }

    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties deeplinkProperties0 = new com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties();
    identityMap.put($$_parcelable_id, deeplinkProperties0);
    // A negative size marks a null set
    int size = parcel.readInt();
    // A count of 0 gives an empty but non-null set, so null and empty stay distinct after a round
    // trip.
    java.util.Set<java.lang.String> set = size < 0 ? null : new java.util.HashSet<java.lang.String>(size);
    // For a negative count the loop body never runs, so the null set is never touched.
    for (int i = 0; i < size; i++) {
      java.lang.String whitelistedApp;
      // A null element written by writeString reads back as null, and HashSet accepts it.
      whitelistedApp = parcel.readString();
      set.add(whitelistedApp);
    }
    deeplinkProperties0.whitelistedApps = set;
    com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties deeplinkProperties1 = deeplinkProperties0;
    identityMap.put(identity, deeplinkProperties1);
    return deeplinkProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.DeeplinkProperties deeplinkProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(deeplinkProperties);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(deeplinkProperties));
      if (deeplinkProperties.whitelistedApps == null) {
        // -1 tells read to leave whitelistedApps null rather than empty.
        parcel.writeInt(-1);
      } else {
        // Example: {"a","b"} is written as 2, then both strings in the set's iteration order. Read
        // rebuilds a HashSet, so order is not carried over. Since a set has no duplicates, the
        // count always equals the number of strings written.
        parcel.writeInt(deeplinkProperties.whitelistedApps.size());
        for (java.lang.String whitelistedAppsElement : deeplinkProperties.whitelistedApps) {
          parcel.writeString(whitelistedAppsElement);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    // Zero: no file descriptors among the contents.
    return 0;
  }
}
