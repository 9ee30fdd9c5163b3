/*
 * Flattens an ImageRecognitionProperties object into a Parcel and rebuilds it. writeToParcel and
 * CREATOR call the static write and read methods, each with a fresh IdentityCollection. The
 * identity number written first lets a repeated instance be sent once and restored as one shared
 * object. After it come the enabled flag as an int and the two strings.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for ImageRecognitionProperties. Carries the image recognition settings. The write and read methods handle the same
 * fields in the same order.
 */
@SuppressWarnings("unused")
public class ServerProperties$ImageRecognitionProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties> {

  public static final Parcelable.Creator<ServerProperties$ImageRecognitionProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$ImageRecognitionProperties$$Parcelable>() {
        @Override
        public ServerProperties$ImageRecognitionProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          // Each rebuild starts with an empty identity map, so references are shared only inside
          // one parcel.
          return new com.zennetec.sdk.properties.ServerProperties$ImageRecognitionProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$ImageRecognitionProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$ImageRecognitionProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$ImageRecognitionProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties imageRecognitionProperties;

  public ServerProperties$ImageRecognitionProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties imageRecognitionProperties) {
    this.imageRecognitionProperties = imageRecognitionProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties getParcel() {
    return imageRecognitionProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        imageRecognitionProperties, parcel, flags, new IdentityCollection());
  }

  public static com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity seen before returns the stored instance. If that identity is only reserved, the
    // object is still being built, and reading stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties) identityMap.get(identity);
      }
    }

    // Reserving a slot and storing the empty instance first marks the object as under construction
    // while its fields are read.
    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties imageRecognitionProperties0 = new com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties();
    identityMap.put($$_parcelable_id, imageRecognitionProperties0);
    imageRecognitionProperties0.imageRecognitionEnabled = parcel.readInt() == 1;
    // readString returns null where write stored a null string, so a missing app id or key stays
    // null.
    imageRecognitionProperties0.androidAppId = parcel.readString();
    imageRecognitionProperties0.apiKey = parcel.readString();
    com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties imageRecognitionProperties1 = imageRecognitionProperties0;
    identityMap.put(identity, imageRecognitionProperties1);
    return imageRecognitionProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.ImageRecognitionProperties imageRecognitionProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(imageRecognitionProperties);
    // A -1 from getKey means the object is new to this write; a known object is written as its
    // identity only.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(imageRecognitionProperties));
      // The boolean goes out as an int, 1 for true and 0 for false; read treats only 1 as true.
      parcel.writeInt(imageRecognitionProperties.imageRecognitionEnabled ? 1 : 0);
      parcel.writeString(imageRecognitionProperties.androidAppId);
      parcel.writeString(imageRecognitionProperties.apiKey);
    }
  }

  @Override
  public int describeContents() {
    // Returns 0: nothing in the parcel needs special handling such as a file descriptor.
    return 0;
  }
}
