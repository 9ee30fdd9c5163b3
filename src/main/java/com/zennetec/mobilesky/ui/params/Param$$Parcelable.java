/*
 * Writes a Param into an Android Parcel and reads it back, using Parceler's IdentityCollection so
 * that each Param instance is written in full only once and any later reference to it is written
 * as just its identity int. The write order is: identity, field model, the
 * loading/active/mandatory flags as ints, the camera-icon observable, then the value. read
 * consumes in exactly that order, so the two must change together. writeToParcel and CREATOR each
 * start a fresh IdentityCollection, while the static write and read take one so nested wrappers
 * can share it across a whole object graph.
 */
package com.zennetec.mobilesky.ui.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Param$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.ui.params.Param>
{
  /**
   * The wrapped instance, returned unchanged by getParcel.
   */
  private com.zennetec.mobilesky.ui.params.Param param;

  public static final Parcelable.Creator<com.zennetec.mobilesky.ui.params.Param$$Parcelable> CREATOR =
      new Parcelable.Creator<Param$$Parcelable>()
      {
        @Override
        public com.zennetec.mobilesky.ui.params.Param$$Parcelable createFromParcel(Parcel parcel)
        {
          return new com.zennetec.mobilesky.ui.params.Param$$Parcelable(read(parcel,
                  new IdentityCollection()));
        }

        @Override
        public com.zennetec.mobilesky.ui.params.Param$$Parcelable[] newArray(int size)
        {
          return new com.zennetec.mobilesky.ui.params.Param$$Parcelable[size];
        }
      };

  public Param$$Parcelable(com.zennetec.mobilesky.ui.params.Param param)
  {
    this.param = param;
  }

  @Override
  public com.zennetec.mobilesky.ui.params.Param getParcel()
  {
    return param;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(param, parcel, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.mobilesky.ui.params.Param param, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this instance has not yet been written in this identity map.
    int identity = identityMap.getKey(param);
    if (identity != -1)
    {
      // Already written earlier in this parcel, so only the back-reference id is emitted and the
      // reader resolves it from its own map.
      parcel.writeInt(identity);
    }
    else
    {
      // Registered before any field is written, so a nested object that points back to this Param
      // writes only the id instead of recursing forever.
      identity = identityMap.put(param);
      parcel.writeInt(identity);
      ParamFieldModel$$Parcelable.write(param.paramField, parcel, flags, identityMap);
      // Booleans go out as 1 or 0; read turns them back with == 1.
      parcel.writeInt(param.isLoading ? 1 : 0);
      parcel.writeInt(param.isActive ? 1 : 0);
      parcel.writeInt(param.isMandatory ? 1 : 0);
      // The observable camera-icon flag is written as its own Parcelable rather than as a plain
      // int.
      parcel.writeParcelable(param.isCameraIconShown, flags);
      ParamValue$$Parcelable.write(param.paramValue, parcel, flags, identityMap);
    }
  }

  public static com.zennetec.mobilesky.ui.params.Param read(Parcel parcel, IdentityCollection identityMap)
  {
    com.zennetec.mobilesky.ui.params.Param param;
    int identity = parcel.readInt();
    // An id already in the map is a back-reference to an object read earlier in this same parcel.
    if (identityMap.containsKey(identity))
    {
      // A reserved but unfilled slot means the object is still under construction, so the graph
      // cannot be resolved.
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      param = (com.zennetec.mobilesky.ui.params.Param) identityMap.get(identity);
    }
    else
    {
      // The new empty Param is stored under a reserved slot before its fields are read, so nested
      // back-references to it resolve to this same object.
      int reservation = identityMap.reserve();
      param = new com.zennetec.mobilesky.ui.params.Param();
      identityMap.put(reservation, param);
      param.paramField = ParamFieldModel$$Parcelable.read(parcel, identityMap);
      param.isLoading = parcel.readInt() == 1;
      param.isActive = parcel.readInt() == 1;
      param.isMandatory = parcel.readInt() == 1;
      // Read with this wrapper's class loader so the parcelled observable's class can be found.
      param.isCameraIconShown = parcel.readParcelable(com.zennetec.mobilesky.ui.params.Param$$Parcelable.class.getClassLoader());
      param.paramValue = ParamValue$$Parcelable.read(parcel, identityMap);
      // Also stored under the identity that was written, which is the key later back-references in
      // the parcel will use.
      identityMap.put(identity, param);
    }
    return param;
  }

}
