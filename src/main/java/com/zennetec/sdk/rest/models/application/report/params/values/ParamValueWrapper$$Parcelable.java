/*
 * Moves a ParamValueWrapper across an Android Parcel. The instance side serves Android's
 * Parcelable contract. The static read and write hold the field layout and can be called from
 * other parcel readers and writers that share one IdentityCollection. An object already written in
 * the same pass is sent as its identity number alone, so shared references come back as a single
 * instance. The private fields are reached by name through InjectionUtil, so renaming id or
 * paramValue needs matching changes here.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class ParamValueWrapper$$Parcelable implements Parcelable, ParcelWrapper<ParamValueWrapper> {
  private ParamValueWrapper paramValueWrapper$$0;

  public static final Creator<ParamValueWrapper$$Parcelable> CREATOR = new Creator<ParamValueWrapper$$Parcelable>() {
    @Override
    public ParamValueWrapper$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each top-level unparcel starts a fresh IdentityCollection, so instance sharing holds only
      // within one parcel.
      return new ParamValueWrapper$$Parcelable(ParamValueWrapper$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ParamValueWrapper$$Parcelable[] newArray(int size) {
      return new ParamValueWrapper$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero declares that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    ParamValueWrapper$$Parcelable.write(paramValueWrapper$$0, parcel$$2, flags, new IdentityCollection());
  }

  @Override
  public ParamValueWrapper getParcel() {
    return paramValueWrapper$$0;
  }

  public ParamValueWrapper$$Parcelable(ParamValueWrapper paramValueWrapper$$2) {
    paramValueWrapper$$0 = paramValueWrapper$$2;
  }

  /**
   * Reads in exactly the order write emits: identity, id, then the nested ParamValue. A known,
   * completed identity returns the instance already built. A reserved one is reported as an
   * instance loop.
   */
  public static ParamValueWrapper read(Parcel parcel$$1, IdentityCollection context$$1) {
    int identity$$1 = parcel$$1.readInt();
    if (context$$1.containsKey(identity$$1)) {
      if (context$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ParamValueWrapper) context$$1.get(identity$$1);
    }
    int nextIdentity$$1 = context$$1.reserve();
    ParamValueWrapper paramValueWrapper$$1;
    paramValueWrapper$$1 = new ParamValueWrapper();
    // The empty instance is registered under the freshly reserved key before the nested ParamValue
    // is read. It is registered again under the parcel's identity once its fields are set.
    context$$1.put(nextIdentity$$1, paramValueWrapper$$1);
    InjectionUtil.setField(ParamValueWrapper.class, paramValueWrapper$$1, "id", parcel$$1.readInt());
    InjectionUtil.setField(ParamValueWrapper.class, paramValueWrapper$$1, "paramValue", ParamValue$$Parcelable.read(parcel$$1, context$$1));
    context$$1.put(identity$$1, paramValueWrapper$$1);
    return paramValueWrapper$$1;
  }

  /**
   * A repeated object is written as its existing key alone. Otherwise put assigns a new key, which
   * is written first so read can register the rebuilt instance under it.
   */
  public static void write(ParamValueWrapper paramValueWrapper$$1, Parcel parcel$$1, int flags$$1, IdentityCollection context$$1) {
    int identity$$1 = context$$1.getKey(paramValueWrapper$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(context$$1.put(paramValueWrapper$$1));
      parcel$$1.writeInt(InjectionUtil.getField(int.class, ParamValueWrapper.class, paramValueWrapper$$1, "id").intValue());
      ParamValue$$Parcelable.write(InjectionUtil.getField(new InjectionUtil.GenericType<ParamValue<?>>(), ParamValueWrapper.class, paramValueWrapper$$1, "paramValue"), parcel$$1, flags$$1, context$$1);
    }
  }
}
