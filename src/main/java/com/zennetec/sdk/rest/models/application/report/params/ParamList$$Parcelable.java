/*
 * Moves a ParamList through an Android Parcel field by field. It is used on its own through
 * CREATOR, or nested inside another wrapper through the static write and read, which share one
 * IdentityCollection. write and read must visit the fields in the same order. The first int of
 * each instance is an identity key, so a ParamList reached twice in one parcel is written once and
 * read back as the same object.
 */
package com.zennetec.sdk.rest.models.application.report.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ParamList: the items (a count, -1 for none, then each item), message, and the three counts.
 */
public class ParamList$$Parcelable implements Parcelable, ParcelWrapper<ParamList> {
    private ParamList paramList$$0;
    public static final Parcelable.Creator<ParamList$$Parcelable> CREATOR = new Creator<ParamList$$Parcelable>() {
        @Override
        public ParamList$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, so keys are only shared among
            // the objects nested in this one parcel.
            return new ParamList$$Parcelable(ParamList$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ParamList$$Parcelable[] newArray(int size) {
            return new ParamList$$Parcelable[size];
        }
    };

    public ParamList$$Parcelable(ParamList paramList$$2) {
        paramList$$0 = paramList$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paramList$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes each instance at most once per parcel; a repeat writes only its identity key.
     */
    public static void write(ParamList object, Parcel parcel, int flags, IdentityCollection identity) {
        int id = identity.getKey(object);
        // A key other than -1 means this instance was already written earlier in the same parcel.
        // Only the key goes out, and read returns that earlier object.
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            // put records the instance and returns the new key that read will look up.
            parcel.writeInt(identity.put(object));
            if (object.items == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(object.items.size());
                for (ParamListItem item : object.items) {
                    // A null items list writes -1 so that read can tell it from an empty list,
                    // which writes 0. Each item carries its own Parcelable class, which read loads
                    // with ParamListItem's class loader.
                    parcel.writeParcelable(item, flags);
                }
            }
            parcel.writeString(object.message);
            parcel.writeInt(object.totalCount);
            parcel.writeInt(object.countSent);
            parcel.writeInt(object.inaccessibleCount);
        }
    }

    @Override
    public ParamList getParcel() {
        return paramList$$0;
    }

    /**
     * Rebuilds an instance, returning the earlier one when its key was already read.
     */
    public static ParamList read(Parcel parcel, IdentityCollection identity) {
        int id = parcel.readInt();
        if (identity.containsKey(id)) {
            // A reserved key belongs to an instance still being built, so meeting it again means a
            // reference loop that cannot be resolved.
            if (identity.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ParamList) identity.get(id);
        }
        // The new object is held under a reservation while its fields are read. It is stored under
        // the written key at the end, so later references to that key return it.
        int reservation = identity.reserve();
        ParamList object = new ParamList();
        identity.put(reservation, object);
        int size = parcel.readInt();
        // A size of -1 restores null, and a size of 0 restores an empty list.
        if (size < 0) {
            object.items = null;
        } else {
            object.items = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                object.items.add(parcel.readParcelable(ParamListItem.class.getClassLoader()));
            }
        }
        object.message = parcel.readString();
        object.totalCount = parcel.readInt();
        object.countSent = parcel.readInt();
        object.inaccessibleCount = parcel.readInt();
        identity.put(id, object);
        return object;
    }
}
