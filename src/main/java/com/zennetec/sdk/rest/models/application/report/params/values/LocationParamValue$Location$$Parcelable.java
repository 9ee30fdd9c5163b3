/*
 * Parcels a LocationParamValue.Location as an identity int followed by its latitude and longitude
 * strings, and rebuilds it from the same sequence. The identity int lets a Location seen before in
 * the same IdentityCollection be written as a back reference and restored as the same object. The
 * LocationParamValue parceler relies on this for its two Location fields. read and write must both
 * keep latitude before longitude.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LocationParamValue$Location$$Parcelable implements Parcelable, ParcelWrapper<LocationParamValue.Location> {
    public static final Parcelable.Creator<LocationParamValue$Location$$Parcelable> CREATOR = new Creator<LocationParamValue$Location$$Parcelable>() {
        public LocationParamValue$Location$$Parcelable createFromParcel(Parcel parcel) {
            return new LocationParamValue$Location$$Parcelable(LocationParamValue$Location$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public LocationParamValue$Location$$Parcelable[] newArray(int size) {
            return new LocationParamValue$Location$$Parcelable[size];
        }
    };
    private LocationParamValue.Location location;

    public LocationParamValue$Location$$Parcelable(final LocationParamValue.Location location) {
        this.location = location;
    }

    /**
     * An identity found finished returns the earlier object without reading any strings, and one
     * found reserved throws. A new identity reads latitude, then longitude.
     */
    public static LocationParamValue.Location read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (LocationParamValue.Location) identityMap.get(identity);
            }
        } else {
            int reservation = identityMap.reserve();
            LocationParamValue.Location location = new LocationParamValue.Location();
            // The object is put under the reservation before the strings are read, then under the
            // read identity once it is complete.
            identityMap.put(reservation, location);
            location.latitude = parcel.readString();
            location.longitude = parcel.readString();
            identityMap.put(identity, location);
            return location;
        }
    }

    /**
     * getKey yields -1 for a Location not yet written in this pass. In that case put allocates its
     * identity and both strings follow; otherwise only the identity is written.
     */
    public static void write(LocationParamValue.Location location, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(location);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(location));
            parcel.writeString(location.latitude);
            parcel.writeString(location.longitude);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Uses a new IdentityCollection, so back references span only this one write.
        write(this.location, parcel, flags, new IdentityCollection());
    }

    public LocationParamValue.Location getParcel() {
        return this.location;
    }
}
