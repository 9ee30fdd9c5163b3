package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import s50.a_2;
import s50.e_2;

/**
 * Adapter for the abstract ParamValue; the fields themselves are written by ParamValueConverter,
 * which records the concrete subclass.
 */
public class ParamValue$$Parcelable implements Parcelable, e_2<ParamValue> {

    private ParamValue paramValue;

    public static void write(ParamValue value, Parcel parcel, int flags, a_2 identityMap) {
        int identity = identityMap.c(value);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.e(value));
            // After the identity, the payload is handed to the converter, which writes a presence
            // byte, a type ordinal and a nested parcelable.
            new ParamValue.ParamValueConverter().toParcel(value, parcel);
        }
    }

    public static ParamValue read(Parcel parcel, a_2 identityMap) {
        int assignedId = parcel.readInt();
        if(identityMap.a(assignedId)) {
            if(identityMap.d(assignedId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ParamValue) identityMap.b(assignedId);
            }
        } else {
            // No placeholder is registered before decoding, because the concrete type is only
            // known after the converter reads it. A back-reference to this value from inside its
            // own contents therefore cannot be resolved here.
            ParamValue.ParamValueConverter converter = new ParamValue.ParamValueConverter();
            ParamValue value = (ParamValue) converter.fromParcel(parcel);
            identityMap.f(assignedId, value);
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
        write(this.paramValue, parcel, flags, new a_2());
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
            return new ParamValue$$Parcelable(read(parcel, new a_2()));
        }

        @Override
        public ParamValue$$Parcelable[] newArray(int size) {
            return new ParamValue$$Parcelable[size];
        }
    }
}
