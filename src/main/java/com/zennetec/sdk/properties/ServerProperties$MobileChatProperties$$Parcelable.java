/*
 * Parcels a MobileChatProperties object, whose only field is a list of ChatChannelConfiguration
 * entries. writeToParcel and CREATOR call the static write and read methods, each with a fresh
 * IdentityCollection. After the identity number come the list length and then each element as its
 * own Parcelable. The element type must therefore be Parcelable and be loadable through this
 * wrapper's class loader.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for MobileChatProperties. Carries the chat channels of the instance. The write and read methods handle the same
 * fields in the same order.
 */
@SuppressWarnings("unused")
public class ServerProperties$MobileChatProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties.MobileChatProperties> {

  public static final Parcelable.Creator<ServerProperties$MobileChatProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$MobileChatProperties$$Parcelable>() {
        @Override
        public ServerProperties$MobileChatProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          // A new identity map for each rebuild keeps identity numbers local to this one parcel.
          return new com.zennetec.sdk.properties.ServerProperties$MobileChatProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$MobileChatProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$MobileChatProperties$$Parcelable[] newArray(int size) {
          return new ServerProperties$MobileChatProperties$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.properties.ServerProperties.MobileChatProperties mobileChatProperties;

  public ServerProperties$MobileChatProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties.MobileChatProperties mobileChatProperties) {
    this.mobileChatProperties = mobileChatProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties.MobileChatProperties getParcel() {
    return mobileChatProperties;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(
        mobileChatProperties, parcel, flags, new IdentityCollection());
  }

  public static com.zennetec.sdk.properties.ServerProperties.MobileChatProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity that is already mapped returns the shared instance. One that is still reserved
    // means a loop during construction, and reading throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties.MobileChatProperties) identityMap.get(identity);
      }
    }

    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties.MobileChatProperties mobileChatProperties0 = new com.zennetec.sdk.properties.ServerProperties.MobileChatProperties();
    identityMap.put($$_parcelable_id, mobileChatProperties0);
    int channelConfigurationsSize = parcel.readInt();
    // A size of -1 restores a null list; a size of 0 gives an empty list, not null.
    java.util.ArrayList<com.zennetec.sdk.properties.ChatChannelConfiguration> channelConfigurationsList = channelConfigurationsSize < 0 ? null : new java.util.ArrayList<com.zennetec.sdk.properties.ChatChannelConfiguration>(channelConfigurationsSize);
    for (int i = 0; i < channelConfigurationsSize; i++) {
      // The wrapper class's loader resolves the element class named in the parcel, and the result
      // is cast to ChatChannelConfiguration.
      channelConfigurationsList.add((com.zennetec.sdk.properties.ChatChannelConfiguration) parcel.readParcelable(com.zennetec.sdk.properties.ServerProperties$MobileChatProperties$$Parcelable.class.getClassLoader()));
    }
    mobileChatProperties0.channelConfigurations = channelConfigurationsList;
    com.zennetec.sdk.properties.ServerProperties.MobileChatProperties mobileChatProperties1 = mobileChatProperties0;
    // The finished object is also filed under the identity from the parcel, so later references to
    // that identity resolve to this instance.
    identityMap.put(identity, mobileChatProperties1);
    return mobileChatProperties1;
  }

  public static void write(com.zennetec.sdk.properties.ServerProperties.MobileChatProperties mobileChatProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(mobileChatProperties);
    // getKey gives -1 for an object not yet written; otherwise only its identity goes out.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(mobileChatProperties));
      // Example: a list of two channels writes the identity, 2, then two parcelables. A null list
      // writes the identity and -1, with nothing after.
      if (mobileChatProperties.channelConfigurations == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(mobileChatProperties.channelConfigurations.size());
        for (com.zennetec.sdk.properties.ChatChannelConfiguration channelConfigurationsElement : mobileChatProperties.channelConfigurations) {
          // Each element is written with the caller's flags and read back by readParcelable in the
          // same order.
          parcel.writeParcelable(channelConfigurationsElement, flags);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
