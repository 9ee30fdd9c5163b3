/*
 * Moves a Visualization across an Android Parcel. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. Those two take the collection as
 * an argument, so a caller that keeps one collection across several objects gets back-references
 * between them. Each record is an int identity key followed, only for a first occurrence, by title
 * then placeholder.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Visualization; field order in write and read must match: title, placeholder.
 */
public class Visualization$$Parcelable implements Parcelable, ParcelWrapper<Visualization> {
    private Visualization visualization$$0;
    public static final Parcelable.Creator<Visualization$$Parcelable> CREATOR = new Creator<Visualization$$Parcelable>() {
        @Override
        public Visualization$$Parcelable createFromParcel(Parcel parcel) {
            // A new collection per top-level read means keys resolve only within the one record
            // being read.
            return new Visualization$$Parcelable(Visualization$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Visualization$$Parcelable[] newArray(int size) {
            return new Visualization$$Parcelable[size];
        }
    };

    public Visualization$$Parcelable(Visualization visualization$$2) {
        visualization$$0 = visualization$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(visualization$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes each instance at most once per parcel; a repeat writes only its identity key.
     */
    public static void write(Visualization object, Parcel parcel, int flags, IdentityCollection identity) {
        // getKey gives -1 for an instance not yet seen in this collection; any other value is the
        // key it was first written under.
        int id = identity.getKey(object);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identity.put(object));
            parcel.writeString(object.title);
            parcel.writeString(object.placeholder);
        }
    }

    @Override
    public Visualization getParcel() {
        return visualization$$0;
    }

    /**
     * Rebuilds an instance, returning the earlier one when its key was already read.
     */
    public static Visualization read(Parcel parcel, IdentityCollection identity) {
        int id = parcel.readInt();
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Visualization) identity.get(id);
        }
        // The new object is stored under a reserved key before its fields are read, and under the
        // key from the parcel once they are set, so a later record carrying that key returns this
        // same instance.
        int reservation = identity.reserve();
        Visualization object = new Visualization();
        identity.put(reservation, object);
        object.title = parcel.readString();
        object.placeholder = parcel.readString();
        identity.put(id, object);
        return object;
    }
}
