/*
 * Parcels a ParamValueListWrapper, the holder that lets a list of mixed ParamValue subclasses
 * travel as one Parcelable. write records the wrapper's identity key and hands its list to
 * ParamValue.ParamValueListConverter, which writes each item with its type tag. read reverses this
 * with the same converter and identity map.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ParamValue$ParamValueListWrapper$$Parcelable implements Parcelable, ParcelWrapper<ParamValue.ParamValueListWrapper> {

    private ParamValue.ParamValueListWrapper paramValueListWrapper;

    public static void write(ParamValue.ParamValueListWrapper wrapper, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means the wrapper has not been seen in this pass. Otherwise only the
        // earlier key is written, and read returns the same wrapper object.
        int identity = identityMap.getKey(wrapper);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(wrapper));
            // The list converter handles the list itself and writes each entry through
            // ParamValue.writeParcelable.
            new ParamValue.ParamValueListConverter().toParcel(wrapper.paramValues, parcel);
        }
    }

    public static ParamValue.ParamValueListWrapper read(Parcel parcel, IdentityCollection identityMap) {
        int assignedId = parcel.readInt();
        if(identityMap.containsKey(assignedId)) {
            // A reserved key belongs to a wrapper that is still being read, so a reference back to
            // it cannot be resolved and reading stops with an exception.
            if(identityMap.isReserved(assignedId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ParamValue.ParamValueListWrapper) identityMap.get(assignedId);
            }
        } else {
            // The empty wrapper is registered under a reserved key before its list is read, then
            // stored under the parcel key once paramValues is set.
            int reservedId = identityMap.reserve();
            ParamValue.ParamValueListWrapper wrapper = new ParamValue.ParamValueListWrapper();
            identityMap.put(reservedId, wrapper);
            ParamValue.ParamValueListConverter converter = new ParamValue.ParamValueListConverter();
            wrapper.paramValues = (List) converter.fromParcel(parcel);
            identityMap.put(assignedId, wrapper);
            return wrapper;
        }
    }

    public static final android.os.Parcelable.Creator<ParamValue$ParamValueListWrapper$$Parcelable> CREATOR = new Creator();

    public ParamValue$ParamValueListWrapper$$Parcelable(ParamValue.ParamValueListWrapper wrapper) {
        this.paramValueListWrapper = wrapper;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.paramValueListWrapper, parcel, flags, new IdentityCollection());
    }

    @Override
    public ParamValue.ParamValueListWrapper getParcel() {
        return this.paramValueListWrapper;
    }

    private static class Creator implements android.os.Parcelable.Creator<ParamValue$ParamValueListWrapper$$Parcelable> {

        private Creator() {
        }

        @Override
        public ParamValue$ParamValueListWrapper$$Parcelable createFromParcel(Parcel parcel) {
            return new ParamValue$ParamValueListWrapper$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ParamValue$ParamValueListWrapper$$Parcelable[] newArray(int size) {
            return new ParamValue$ParamValueListWrapper$$Parcelable[size];
        }
    }
}
