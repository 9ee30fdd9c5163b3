/*
 * Lets a PreAuthResponse travel in an Android Parcel and rebuilds it on the other side. The
 * writeToParcel and createFromParcel methods each start a fresh IdentityCollection and pass it to
 * the static write and read methods. Those two methods must handle the fields in exactly the same
 * order and encoding, so a field added to one must be added to the other at the same spot. Each
 * instance is preceded by an identity number, so an object already written in the same pass is
 * written as that number alone.
 */
package com.zennetec.sdk.rest.responces;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for PreAuthResponse (Parcels.wrap/unwrap), in the style of the other
 * $$Parcelable classes. The write and read methods handle the same fields in the same order.
 */
@SuppressWarnings("unused")
public class PreAuthResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.responces.PreAuthResponse> {

  public static final Parcelable.Creator<PreAuthResponse$$Parcelable> CREATOR =
      new Creator<PreAuthResponse$$Parcelable>() {
        @Override
        public PreAuthResponse$$Parcelable createFromParcel(android.os.Parcel parcel) {
          // A new IdentityCollection per call means identities are matched only within this one
          // parcel read.
          return new PreAuthResponse$$Parcelable(PreAuthResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PreAuthResponse$$Parcelable[] newArray(int size) {
          return new PreAuthResponse$$Parcelable[size];
        }
      };

  private com.zennetec.sdk.rest.responces.PreAuthResponse preAuthResponse;

  public PreAuthResponse$$Parcelable(com.zennetec.sdk.rest.responces.PreAuthResponse preAuthResponse) {
    this.preAuthResponse = preAuthResponse;
  }

  @Override
  public com.zennetec.sdk.rest.responces.PreAuthResponse getParcel() {
    return preAuthResponse;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(preAuthResponse, parcel, flags, new IdentityCollection());
  }

  public static com.zennetec.sdk.rest.responces.PreAuthResponse read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already in the map was either finished earlier, and is returned as is, or
    // reserved and still being built.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // A reserved identity means this object is still being read further up the same call
        // chain, so returning it would hand out an unfinished instance.
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.zennetec.sdk.rest.responces.PreAuthResponse) identityMap.get(identity);
      }
    }
    // Reserving before the fields are read marks this object as in progress for any nested read
    // that meets the same identity.
    int $$_parcelable_id = identityMap.reserve();
    java.util.ArrayList<String> allowedMobileApps = null;
    // A size of -1 reads back as a null list, and 0 as an empty one; for example ["a","b"] arrives
    // as 2, "a", "b".
    int size = parcel.readInt();
    if (size >= 0) {
      allowedMobileApps = new java.util.ArrayList<>();
      for (int i = 0; i < size; i++) {
        allowedMobileApps.add(parcel.readString());
      }
    }
    String minVersion = parcel.readString();
    // Booleans travel as ints, and any value other than 1 reads as false.
    boolean mobileHopEnabled = parcel.readInt() == 1;
    // readValue keeps null apart from false, unlike the int-coded flags.
    Boolean dataMetadataSeparationMode = (Boolean) parcel.readValue(PreAuthResponse$$Parcelable.class.getClassLoader());
    String themeId = parcel.readString();
    com.zennetec.custom_properties.CustomProperties customProperties =
        (com.zennetec.custom_properties.CustomProperties) parcel.readParcelable(PreAuthResponse$$Parcelable.class.getClassLoader());
    com.zennetec.adaptive_auth.domain.preauth.model.DeviceTrustPreAuth deviceTrust = null;
    // The writer puts 1 before a present device trust and -1 for null, so only 1 is followed by
    // the four values.
    if (parcel.readInt() == 1) {
      deviceTrust = new com.zennetec.adaptive_auth.domain.preauth.model.DeviceTrustPreAuth(
          (Boolean) parcel.readValue(PreAuthResponse$$Parcelable.class.getClassLoader()),
          (Boolean) parcel.readValue(PreAuthResponse$$Parcelable.class.getClassLoader()),
          (Integer) parcel.readValue(PreAuthResponse$$Parcelable.class.getClassLoader()),
          (Boolean) parcel.readValue(PreAuthResponse$$Parcelable.class.getClassLoader()));
    }
    boolean forceLocalLogin = parcel.readInt() == 1;
    com.zennetec.sdk.properties.obreLia.ObreLiaEntity obreLia =
        (com.zennetec.sdk.properties.obreLia.ObreLiaEntity) parcel.readParcelable(PreAuthResponse$$Parcelable.class.getClassLoader());
    com.zennetec.sdk.rest.responces.PreAuthResponse preAuthResponse0 = new com.zennetec.sdk.rest.responces.PreAuthResponse(
        allowedMobileApps, minVersion, mobileHopEnabled, dataMetadataSeparationMode, themeId, customProperties,
        deviceTrust, forceLocalLogin, obreLia);
    // Storing under both the reserved slot and the written identity lets later references by
    // either number resolve to this object.
    identityMap.put($$_parcelable_id, preAuthResponse0);
    identityMap.put(identity, preAuthResponse0);
    return preAuthResponse0;
  }

  public static void write(com.zennetec.sdk.rest.responces.PreAuthResponse preAuthResponse$$0, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(preAuthResponse$$0);
    // An identity other than -1 means this instance was already written in this pass, so only its
    // number goes out.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new identity is written before the fields so that read can register it under the same
      // number.
      parcel.writeInt(identityMap.put(preAuthResponse$$0));
      java.util.List<String> allowedMobileApps = preAuthResponse$$0.getAllowedMobileApps();
      if (allowedMobileApps == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(allowedMobileApps.size());
        for (String app : allowedMobileApps) {
          parcel.writeString(app);
        }
      }
      parcel.writeString(preAuthResponse$$0.getMinVersion());
      parcel.writeInt(preAuthResponse$$0.isMobileHopEnabled() ? 1 : 0);
      // The private Boolean is read directly because the public method turns null into false,
      // which would lose the null.
      parcel.writeValue(InjectionUtil.getField(Boolean.class, com.zennetec.sdk.rest.responces.PreAuthResponse.class, preAuthResponse$$0, "dataMetadataSeparationMode"));
      parcel.writeString(preAuthResponse$$0.getThemeId());
      parcel.writeParcelable(preAuthResponse$$0.getCustomProperties(), flags);
      com.zennetec.adaptive_auth.domain.preauth.model.DeviceTrustPreAuth deviceTrust = preAuthResponse$$0.getDeviceTrust();
      if (deviceTrust == null) {
        parcel.writeInt(-1);
      } else {
        // The four values go in the order the read side passes them to the DeviceTrustPreAuth
        // constructor.
        parcel.writeInt(1);
        parcel.writeValue(deviceTrust.getEnabled());
        parcel.writeValue(deviceTrust.getDeviceTokenValid());
        parcel.writeValue(deviceTrust.getWebViewTokenTimeout());
        parcel.writeValue(deviceTrust.getShowSkip());
      }
      parcel.writeInt(preAuthResponse$$0.getForceLocalLogin() ? 1 : 0);
      parcel.writeParcelable(preAuthResponse$$0.getObreLia(), flags);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
