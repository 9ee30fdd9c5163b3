/*
 * Carries a FieldDependency through an Android Parcel. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and hand off to the static write and read methods. Those methods give
 * each instance an int key, so an instance seen again in the same pass is written only as its key
 * and read back as the same object.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FieldDependency$$Parcelable implements Parcelable, ParcelWrapper<FieldDependency> {
    private FieldDependency fieldDependency;
    public static final Parcelable.Creator<FieldDependency$$Parcelable> CREATOR = new Creator<FieldDependency$$Parcelable>() {
        @Override
        public FieldDependency$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts with an empty IdentityCollection, so shared references are
            // resolved only within this one parcel.
            return new FieldDependency$$Parcelable(FieldDependency$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FieldDependency$$Parcelable[] newArray(int size) {
            return new FieldDependency$$Parcelable[size];
        }
    };

    public FieldDependency$$Parcelable(FieldDependency dependency) {
        fieldDependency = dependency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(fieldDependency, parcel, flags, new IdentityCollection());
    }

    public static void write(FieldDependency object, Parcel parcel, int flags, IdentityCollection identity) {
        // A key of -1 means this instance has not been written yet in this pass; otherwise only
        // its earlier key is written.
        int id = identity.getKey(object);
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identity.put(object));
            // Fields go out as id, then type, and read must take them in that same order because
            // the parcel holds no field names.
            parcel.writeString(object.id);
            parcel.writeString(object.type);
        }
    }

    @Override
    public FieldDependency getParcel() {
        return fieldDependency;
    }

    public static FieldDependency read(Parcel parcel, IdentityCollection identity) {
        int id = parcel.readInt();
        // A known key returns the instance already built for it, unless that key is still only
        // reserved, which means a reference back into an unfinished object.
        if (identity.containsKey(id)) {
            if (identity.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FieldDependency) identity.get(id);
        }
        // A fresh key is reserved and at once bound to the empty instance before its fields are
        // read.
        int id2 = identity.reserve();
        FieldDependency fieldDependency = new FieldDependency();
        identity.put(id2, fieldDependency);
        fieldDependency.id = parcel.readString();
        fieldDependency.type = parcel.readString();
        // The instance is also stored under the key read from the parcel, so later references to
        // that key resolve to this same object.
        identity.put(id, fieldDependency);
        return fieldDependency;
    }
}
