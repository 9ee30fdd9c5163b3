/*
 * Flattens a LocationParamValue into a Parcel and rebuilds it for Parceler, using the same
 * identity scheme as the list variant. The write order is identity, displayValue, filterValue,
 * encryptionField, filterCategories, encryptionTable, id, type, value, sortingValue and
 * encryptionContext, and read must consume the same order. The two Location fields go through
 * LocationParamValue$Location$$Parcelable and the sorting entries through the ItemSortings
 * parceler, all with the same IdentityCollection. As a result, one Location object used as both
 * filterValue and value is written once and restored as a single shared instance.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.utils.JsonElementParcelConverter;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LocationParamValue$$Parcelable implements Parcelable, ParcelWrapper<LocationParamValue> {
    /**
     * Android calls this entry point to unparcel. It reads with a fresh IdentityCollection, so
     * back references resolve only within this parcel.
     */
    public static final Parcelable.Creator<LocationParamValue$$Parcelable> CREATOR = new Creator<LocationParamValue$$Parcelable>() {
        public LocationParamValue$$Parcelable createFromParcel(Parcel parcel) {
            return new LocationParamValue$$Parcelable(LocationParamValue$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public LocationParamValue$$Parcelable[] newArray(int size) {
            return new LocationParamValue$$Parcelable[size];
        }
    };
    private LocationParamValue locationParamValue;

    public LocationParamValue$$Parcelable(final LocationParamValue locationParamValue) {
        this.locationParamValue = locationParamValue;
    }

    /**
     * Resolves the next identity int. A finished identity returns the earlier instance, a reserved
     * one throws because that object is still being built, and an unseen one has all its fields
     * read.
     */
    public static LocationParamValue read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (LocationParamValue) identityMap.get(identity);
            }
        } else {
            int reservation = identityMap.reserve();
            LocationParamValue locationParamValue = new LocationParamValue();
            // The object is registered under the reservation first so that nested reads see it as
            // in progress.
            identityMap.put(reservation, locationParamValue);
            locationParamValue.displayValue = parcel.readString();
            // filterValue and value are Locations read through the nested parceler, which may
            // return an instance already restored in this pass.
            locationParamValue.filterValue = LocationParamValue$Location$$Parcelable.read(parcel, identityMap);
            locationParamValue.encryptionField = parcel.readString();

            // filterCategories arrive as a size followed by that many strings, with -1 meaning
            // null. For example, size 2 reads two strings and size 0 gives an empty list.
            int encryptionFieldSize = parcel.readInt();
            ArrayList encryptionFields = null;
            if (encryptionFieldSize < 0) {
                encryptionFields = null;
            } else {
                encryptionFields = new ArrayList(encryptionFieldSize);

                for (int i1 = 0; i1 < encryptionFieldSize; i1++) {
                    encryptionFields.add((String) parcel.readString());
                }
            }

            locationParamValue.filterCategories = encryptionFields;
            locationParamValue.encryptionTable = parcel.readString();
            locationParamValue.id = parcel.readString();
            locationParamValue.type = parcel.readString();
            locationParamValue.value = LocationParamValue$Location$$Parcelable.read(parcel, identityMap);
            int sortingValueSize = parcel.readInt();
            ArrayList sortingValue = null;
            if (sortingValueSize < 0) {
                sortingValue = null;
            } else {
                sortingValue = new ArrayList(sortingValueSize);

                for (int i1 = 0; i1 < sortingValueSize; i1++) {
                    // Sorting entries are read with the shared identityMap, so a repeated entry
                    // resolves to one object.
                    ListParamFilterValue.ItemSortings sortingValueElement = ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, identityMap);
                    sortingValue.add(sortingValueElement);
                }
            }

            locationParamValue.sortingValue = sortingValue;
            // This is read last because write puts encryptionContext last.
            locationParamValue.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel);
            // Stores the finished instance under the identity read at the start, so later back
            // references resolve to it.
            identityMap.put(identity, locationParamValue);
            return locationParamValue;
        }
    }

    /**
     * When getKey finds the object already written in this pass (any result but -1), only its
     * identity int is written. Otherwise put assigns a new identity and every field follows.
     */
    public static void write(LocationParamValue locationParamValue, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(locationParamValue);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(locationParamValue));
            parcel.writeString(locationParamValue.displayValue);
            // Location fields get their own identity entries in the same map, so identical
            // Location objects are written once.
            LocationParamValue$Location$$Parcelable.write(locationParamValue.filterValue, parcel, flags, identityMap);
            parcel.writeString(locationParamValue.encryptionField);
            if (locationParamValue.filterCategories == null) {
                // Writing -1 keeps a null list distinct from an empty one on read.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(locationParamValue.filterCategories.size());

                for (String filterCategoriesElement : locationParamValue.filterCategories) {
                    parcel.writeString(filterCategoriesElement);
                }
            }

            parcel.writeString(locationParamValue.encryptionTable);
            parcel.writeString(locationParamValue.id);
            parcel.writeString(locationParamValue.type);
            LocationParamValue$Location$$Parcelable.write(locationParamValue.value, parcel, flags, identityMap);
            if (locationParamValue.sortingValue == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(locationParamValue.sortingValue.size());

                for (ListParamFilterValue.ItemSortings sortingValueElement : locationParamValue.sortingValue) {
                    ListParamFilterValue$ItemSortings$$Parcelable.write(sortingValueElement, parcel, flags, identityMap);
                }
            }

            new JsonElementParcelConverter().toParcel(locationParamValue.encryptionContext, parcel);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection for each top-level write matches the fresh one the CREATOR
        // gives read.
        write(this.locationParamValue, parcel, flags, new IdentityCollection());
    }

    public LocationParamValue getParcel() {
        return this.locationParamValue;
    }
}
