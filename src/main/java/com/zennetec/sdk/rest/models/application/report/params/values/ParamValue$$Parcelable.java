/*
 * Wraps any ParamValue as a Parcelable for Parceler and hands the value's own bytes to
 * ParamValue.ParamValueConverter, which picks the concrete subclass from its type tag. An
 * IdentityCollection shared within one pass writes a repeated instance as its key only.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ParamValue$$Parcelable implements Parcelable, ParcelWrapper<ParamValue> {

    private ParamValue paramValue;

    public static void write(ParamValue value, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(value);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(value));
            // After the key, the converter writes a presence byte, the type ordinal and the
            // Parcelable wrapper of the concrete class.
            new ParamValue.ParamValueConverter().toParcel(value, parcel);
        }
    }

    public static ParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int assignedId = parcel.readInt();
        if(identityMap.containsKey(assignedId)) {
            if(identityMap.isReserved(assignedId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ParamValue) identityMap.get(assignedId);
            }
        } else {
            // No slot is reserved here. The converter builds the whole object first, and only then
            // is it stored under the key read from the parcel.
            ParamValue.ParamValueConverter converter = new ParamValue.ParamValueConverter();
            ParamValue value = (ParamValue) converter.fromParcel(parcel);
            identityMap.put(assignedId, value);
            return value;
        }
    }

    public static final android.os.Parcelable.Creator<ParamValue$$Parcelable> CREATOR = new Creator();

    public ParamValue$$Parcelable(ParamValue value) {
        this.paramValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write uses a new identity map, matching the new map created in
        // createFromParcel.
        write(this.paramValue, parcel, flags, new IdentityCollection());
    }

    @Override
    public ParamValue getParcel() {
        return this.paramValue;
    }

    private static class Creator implements android.os.Parcelable.Creator<ParamValue$$Parcelable> {

        private Creator() {
        }

        @Override
        public ParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new ParamValue$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ParamValue$$Parcelable[] newArray(int size) {
            return new ParamValue$$Parcelable[size];
        }
    }
}
