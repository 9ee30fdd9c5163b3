/*
 * Writes and reads a FieldChange to an Android Parcel as an identity key, followed by its
 * description and title only the first time it is written. The static write and read take an
 * IdentityCollection from the caller, which lets the list code in
 * FieldChangesActivityModel$$Parcelable share one map across all entries. writeToParcel and
 * CREATOR each start a fresh map.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class FieldChangesActivityModel$FieldChange$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel.FieldChange>
{

    /**
     * The model held by this wrapper, set by the constructor and returned by getParcel.
     */
    private com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel.FieldChange fieldChange$$0;

    public final static Parcelable.Creator<FieldChangesActivityModel$FieldChange$$Parcelable> CREATOR = new Creator<FieldChangesActivityModel$FieldChange$$Parcelable>() {


        public FieldChangesActivityModel$FieldChange$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Reads with a new identity map, so keys here only refer to objects inside this one
            // parcelled value.
            return new FieldChangesActivityModel$FieldChange$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        public FieldChangesActivityModel$FieldChange$$Parcelable[] newArray(int size) {
            return new FieldChangesActivityModel$FieldChange$$Parcelable[size] ;
        }

    }
    ;

    public FieldChangesActivityModel$FieldChange$$Parcelable(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel.FieldChange fieldChange$$2) {
        fieldChange$$0 = fieldChange$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(fieldChange$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel.FieldChange fieldChange$$1, Parcel parcel$$5, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an object this map has not met; an object it already knows is
        // written as its key alone.
        int identity$$0 = identityMap$$0 .getKey(fieldChange$$1);
        if (identity$$0 != -1) {
            parcel$$5 .writeInt(identity$$0);
        } else {
            // put assigns the key that read expects first; read also relies on description coming
            // before title.
            parcel$$5 .writeInt(identityMap$$0 .put(fieldChange$$1));
            parcel$$5 .writeString(fieldChange$$1 .description);
            parcel$$5 .writeString(fieldChange$$1 .title);
        }
    }

    public com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel.FieldChange getParcel() {
        return fieldChange$$0;
    }

    public static com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel.FieldChange read(Parcel parcel$$6, IdentityCollection identityMap$$1) {
        com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel.FieldChange fieldChange$$3;
        int identity$$1 = parcel$$6 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is only reserved belongs to a FieldChange still being read higher up the
            // stack, so returning it would hand back a partly filled object; reading stops with an
            // exception instead.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            // The new instance is registered under a reserved key before its strings are read, and
            // then, once filled, under the key from the parcel as well.
            int nextIdentity$$0 = identityMap$$1 .reserve();
            fieldChange$$3 = new com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel.FieldChange();
            identityMap$$1 .put(nextIdentity$$0, fieldChange$$3);
            fieldChange$$3 .description = parcel$$6 .readString();
            fieldChange$$3 .title = parcel$$6 .readString();
            identityMap$$1 .put(identity$$1, fieldChange$$3);
            return fieldChange$$3;
        }
    }

}
