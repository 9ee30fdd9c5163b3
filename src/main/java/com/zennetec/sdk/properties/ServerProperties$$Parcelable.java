/*
 * Carries a ServerProperties object across an Android Parcel and rebuilds it on the other side.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read, which walk the same fields in the same order. Nested property objects go through their
 * own wrappers' static write and read with the same identity map, so an instance met twice within
 * one parcel is written in full once and afterwards only as its number. The four fields sent with
 * writeParcelable go through Android's own Parcelable handling and are not tracked by that map.
 */
package com.zennetec.sdk.properties;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Holds one ServerProperties so Android can treat it as a Parcelable, and gives it back through
 * getParcel after unparceling.
 */
@SuppressWarnings("unused")
public class ServerProperties$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.properties.ServerProperties> {

  /**
   * Each top-level unparcel starts a fresh IdentityCollection, so shared references are kept only
   * within one parcel.
   */
  public static final Parcelable.Creator<ServerProperties$$Parcelable> CREATOR =
      new Creator<ServerProperties$$Parcelable>() {
        @Override
        public ServerProperties$$Parcelable createFromParcel(android.os.Parcel parcel) {
          // Reads from the parcel's current position and wraps the result again, because the
          // Creator must return the wrapper type; callers unwrap it with getParcel.
          return new com.zennetec.sdk.properties.ServerProperties$$Parcelable(
              com.zennetec.sdk.properties.ServerProperties$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ServerProperties$$Parcelable[] newArray(int size) {
          // Returns an array of the requested length with every slot null, as the Creator contract
          // asks for arrays of this type.
          return new ServerProperties$$Parcelable[size];
        }
      };

  /**
   * Set only by the constructor and handed out unchanged by getParcel.
   */
  private com.zennetec.sdk.properties.ServerProperties serverProperties;

  public ServerProperties$$Parcelable(com.zennetec.sdk.properties.ServerProperties serverProperties) {
    this.serverProperties = serverProperties;
  }

  @Override
  public com.zennetec.sdk.properties.ServerProperties getParcel() {
    // Returns the held reference itself, so changes made through it show in this wrapper too.
    return serverProperties;
  }

  /**
   * A new IdentityCollection per call means identities are numbered from scratch for each top-level
   * write.
   */
  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // flags pass unchanged to every nested write and writeParcelable call below.
    write(
        serverProperties, parcel, flags, new IdentityCollection());
  }

  /**
   * For a first occurrence, consumes the identity int and then every field in exactly the order
   * write emits them. The reader knows positions, not names, so a field read out of turn would
   * take another field's bytes and shift everything after it.
   */
  public static com.zennetec.sdk.properties.ServerProperties read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // Reuse an instance already read from this parcel; one still being built means a reference loop
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // Fires only for a number whose slot is reserved but not yet filled; this reader fills its
        // own slot right after reserving it.
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.properties.ServerProperties) identityMap.get(identity);
      }
    }

    // Claims a slot and fills it with the new, still empty instance before any field is read, so
    // the nested reads below share a map that already contains this object.
    int $$_parcelable_id = identityMap.reserve();
    com.zennetec.sdk.properties.ServerProperties serverProperties0 = new com.zennetec.sdk.properties.ServerProperties();
    identityMap.put($$_parcelable_id, serverProperties0);
    // Looks up the stored Parcelable class with this wrapper's class loader. This field,
    // obreLiaEntity, customProperties and clientVersionProperties bypass identityMap, so each
    // readParcelable builds its own object even if the writer held one shared instance.
    serverProperties0.instanceProperties = (com.zennetec.sdk.properties.InstanceProperties)parcel.readParcelable(com.zennetec.sdk.properties.ServerProperties$$Parcelable.class.getClassLoader());
    // Nested wrappers get the same identityMap, so a property object seen earlier in this parcel
    // comes back as that same Java object, not a copy.
    serverProperties0.imageRecognitionProperties = com.zennetec.sdk.properties.ServerProperties$ImageRecognitionProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.obreLiaEntity = (com.zennetec.sdk.properties.obreLia.ObreLiaEntity)parcel.readParcelable(com.zennetec.sdk.properties.ServerProperties$$Parcelable.class.getClassLoader());
    serverProperties0.securityProperties = com.zennetec.sdk.properties.ServerProperties$SecurityProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.attachmentProperties = com.zennetec.sdk.properties.ServerProperties$AttachmentProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.clientScriptingProperties = com.zennetec.sdk.properties.ServerProperties$ClientScriptingProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.universalLinksProperties = com.zennetec.sdk.properties.ServerProperties$UniversalLinkProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.filterProperties = com.zennetec.sdk.properties.ServerProperties$FilterProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.customMapProperties = com.zennetec.sdk.properties.ServerProperties$CustomMapProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.geolocationProperties = com.zennetec.sdk.properties.ServerProperties$GeolocationProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.mobileChatProperties = com.zennetec.sdk.properties.ServerProperties$MobileChatProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.customProperties = (com.zennetec.custom_properties.CustomProperties)parcel.readParcelable(com.zennetec.sdk.properties.ServerProperties$$Parcelable.class.getClassLoader());
    serverProperties0.formattingProperties = com.zennetec.sdk.properties.ServerProperties$FormattingProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.userProperties = com.zennetec.sdk.properties.ServerProperties$UserProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.offlineProperties = com.zennetec.sdk.properties.ServerProperties$OfflineProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.uiProperties = com.zennetec.sdk.properties.ServerProperties$UiProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.deeplinkProperties = com.zennetec.sdk.properties.ServerProperties$DeeplinkProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.clientVersionProperties = (com.zennetec.sdk.properties.ClientVersionProperties)parcel.readParcelable(com.zennetec.sdk.properties.ServerProperties$$Parcelable.class.getClassLoader());
    serverProperties0.nassProperties = com.zennetec.sdk.properties.ServerProperties$NassProperties$$Parcelable.read(parcel, identityMap);
    serverProperties0.paginationProperties = com.zennetec.sdk.properties.ServerProperties$PaginationProperties$$Parcelable.read(parcel, identityMap);
    com.zennetec.sdk.properties.ServerProperties serverProperties1 = serverProperties0;
    // Filing the instance under the number read from the parcel lets later occurrences of that
    // number resolve to it. Those occurrences carry no fields of their own.
    identityMap.put(identity, serverProperties1);
    return serverProperties1;
  }

  /**
   * Example: if put assigns the object number n, the parcel gets n followed by all its fields. If
   * the same object is passed again with this map, getKey returns n instead of -1, and only n is
   * written.
   */
  public static void write(com.zennetec.sdk.properties.ServerProperties serverProperties, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(serverProperties);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(serverProperties));
      // writeParcelable records the value's class name along with its contents, which is what lets
      // readParcelable in read locate the type again.
      parcel.writeParcelable(serverProperties.instanceProperties, flags);
      // The wrapper order here must match the assignment order in read one for one; inserting a
      // field means changing both methods at the same position.
      com.zennetec.sdk.properties.ServerProperties$ImageRecognitionProperties$$Parcelable.write(serverProperties.imageRecognitionProperties, parcel, flags, identityMap);
      parcel.writeParcelable(serverProperties.obreLiaEntity, flags);
      com.zennetec.sdk.properties.ServerProperties$SecurityProperties$$Parcelable.write(serverProperties.securityProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$AttachmentProperties$$Parcelable.write(serverProperties.attachmentProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$ClientScriptingProperties$$Parcelable.write(serverProperties.clientScriptingProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$UniversalLinkProperties$$Parcelable.write(serverProperties.universalLinksProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$FilterProperties$$Parcelable.write(serverProperties.filterProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$CustomMapProperties$$Parcelable.write(serverProperties.customMapProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$GeolocationProperties$$Parcelable.write(serverProperties.geolocationProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$MobileChatProperties$$Parcelable.write(serverProperties.mobileChatProperties, parcel, flags, identityMap);
      parcel.writeParcelable(serverProperties.customProperties, flags);
      com.zennetec.sdk.properties.ServerProperties$FormattingProperties$$Parcelable.write(serverProperties.formattingProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$UserProperties$$Parcelable.write(serverProperties.userProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$OfflineProperties$$Parcelable.write(serverProperties.offlineProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$UiProperties$$Parcelable.write(serverProperties.uiProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$DeeplinkProperties$$Parcelable.write(serverProperties.deeplinkProperties, parcel, flags, identityMap);
      parcel.writeParcelable(serverProperties.clientVersionProperties, flags);
      com.zennetec.sdk.properties.ServerProperties$NassProperties$$Parcelable.write(serverProperties.nassProperties, parcel, flags, identityMap);
      com.zennetec.sdk.properties.ServerProperties$PaginationProperties$$Parcelable.write(serverProperties.paginationProperties, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    // Zero marks that the contents hold no file descriptors needing special handling.
    return 0;
  }
}
