/*
 * Carries a ListParamFilterValue.ItemSortings across an Android Parcel. The Parcelable entry
 * points, writeToParcel and the CREATOR, each make a fresh IdentityCollection and delegate to the
 * static write and read. Because those take the collection as a parameter, one collection can span
 * several objects in one parcel, so a repeated instance is written once and read back as the same
 * object.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcel wrapper for an ItemSortings: the id, then the direction as an int (1 ascending).
 */
public class ListParamFilterValue$ItemSortings$$Parcelable implements Parcelable, ParcelWrapper<ListParamFilterValue.ItemSortings> {
    public static final Parcelable.Creator<ListParamFilterValue$ItemSortings$$Parcelable> CREATOR = new Creator<ListParamFilterValue$ItemSortings$$Parcelable>() {
        public ListParamFilterValue$ItemSortings$$Parcelable createFromParcel(Parcel parcel) {
            return new ListParamFilterValue$ItemSortings$$Parcelable(ListParamFilterValue$ItemSortings$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ListParamFilterValue$ItemSortings$$Parcelable[] newArray(int size) {
            return new ListParamFilterValue$ItemSortings$$Parcelable[size];
        }
    };
    private ListParamFilterValue.ItemSortings itemSortings;

    public ListParamFilterValue$ItemSortings$$Parcelable(final ListParamFilterValue.ItemSortings itemSortings) {
        this.itemSortings = itemSortings;
    }

    public static ListParamFilterValue.ItemSortings read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is either a back-reference to an earlier ItemSortings or a new identity
        // followed by its fields.
        int identity = parcel.readInt();
        // A key already in the collection but still reserved means its object is still being
        // built, so the read stops with an exception rather than returning a half-filled instance.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ListParamFilterValue.ItemSortings) identityMap.get(identity);
            }
        } else {
            int reservation = identityMap.reserve();
            ListParamFilterValue.ItemSortings itemSortings = new ListParamFilterValue.ItemSortings();
            // The new object is stored under a reserved key before its fields are read and under
            // the parcel's key once they are set, so later records with that key get this
            // instance.
            identityMap.put(reservation, itemSortings);
            // This order must match write: id first, then the direction.
            itemSortings.id = parcel.readString();
            // Any int other than 1 reads as descending; write only ever produces 1 for ascending
            // and 0 for descending, so true becomes 1 and reads back true, and false becomes 0 and
            // reads back false.
            itemSortings.isAscending = parcel.readInt() == 1;
            identityMap.put(identity, itemSortings);
            return itemSortings;
        }
    }

    public static void write(ListParamFilterValue.ItemSortings itemSortings, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(itemSortings);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(itemSortings));
            parcel.writeString(itemSortings.id);
            parcel.writeInt(itemSortings.isAscending ? 1 : 0);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.itemSortings, parcel, flags, new IdentityCollection());
    }

    public ListParamFilterValue.ItemSortings getParcel() {
        return this.itemSortings;
    }
}
