/*
 * Carries a UiProperties object through an Android Parcel. It holds one boolean as an int, three
 * labels as strings and two optional Boolean settings that keep their null state. Write emits an
 * identity from the shared IdentityCollection and then the fields. Read takes them in the same
 * order and returns a known instance for a repeated identity. The optional Booleans take one or
 * two ints each, so the record's length depends on which values are null.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for UiProperties. Carries the UI labels and switches. The write and read methods handle the same
 * fields in the same order.
 */
@SuppressWarnings("unused")
public class ServerProperties$UiProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.UiProperties> {

  /**
   * Android rebuilds the wrapper through this field, with a new IdentityCollection for each
   * parcel.
   */
  public static final Parcelable.Creator<ServerProperties$UiProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$UiProperties$$Parcelable>() {
        @Override
        public ServerProperties$UiProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          return new com.zennetec.sdk.properties.ServerProperties$UiProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$UiProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$UiProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$UiProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.UiProperties uiProperties;

  public ServerProperties$UiProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.UiProperties uiProperties) {
    this.uiProperties = uiProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.UiProperties getParcel() {
    return uiProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        uiProperties, parcel, flags, new IdentityCollection());
  }

  public static com.zennetec.sdk.properties.ServerProperties.UiProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // Stops at an identity reserved by an object still being read, since no finished instance
        // is available to return.
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.UiProperties) identityMap.get(identity);
      }
    }

    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.UiProperties uiProperties0 = new com.zennetec.sdk.properties.ServerProperties.UiProperties();
    identityMap.put($$_parcelable_id, uiProperties0);
    uiProperties0.hideApplicationsScreenImage = parcel.readInt() == 1;
    // Android's Parcel string methods keep null, so an unset label comes back as null rather than
    // as an empty string.
    uiProperties0.writebackSubmitLabel = parcel.readString();
    uiProperties0.documentSubmitLabel = parcel.readString();
    uiProperties0.noDataAvailable = parcel.readString();
    int isChartAccessibilityEnabledFlag = parcel.readInt();
    // A negative marker means the value was null. Otherwise the next int holds the value, with 1
    // meaning true.
    uiProperties0.isChartAccessibilityEnabled = isChartAccessibilityEnabledFlag < 0 ? null : parcel.readInt() == 1;
    int isNotificationsManagementEnabledFlag = parcel.readInt();
    uiProperties0.isNotificationsManagementEnabled = isNotificationsManagementEnabledFlag < 0 ? null : parcel.readInt() == 1;
    com.zennetec.sdk.properties.ServerProperties.UiProperties uiProperties1 = uiProperties0;
    identityMap.put(identity, uiProperties1);
    return uiProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.UiProperties uiProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(uiProperties);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(uiProperties));
      parcel.writeInt(uiProperties.hideApplicationsScreenImage ? 1 : 0);
      parcel.writeString(uiProperties.writebackSubmitLabel);
      parcel.writeString(uiProperties.documentSubmitLabel);
      parcel.writeString(uiProperties.noDataAvailable);
      // Example: null writes -1 alone, true writes 1 then 1, and false writes 1 then 0. Read
      // checks the first int before taking a second.
      if (uiProperties.isChartAccessibilityEnabled == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(uiProperties.isChartAccessibilityEnabled ? 1 : 0);
      }
      // This uses the same two-step encoding, so a null here still leaves the reader aligned for
      // anything read after it.
      if (uiProperties.isNotificationsManagementEnabled == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(uiProperties.isNotificationsManagementEnabled ? 1 : 0);
      }
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 since only ints and strings are written.
    return 0;
  }
}
