/*
 * Wraps an ActivityModel so it can travel through an Android Parcel, and leaves the field layout
 * to ActivityModel.ActivityModelConverter. The Parcelable entry points, writeToParcel and
 * CREATOR.createFromParcel, each start a fresh IdentityCollection and then call the static write
 * and read. Other wrappers can call write and read directly with a shared map. Each instance is
 * written as an integer identity key. Only the first time a map meets an object does the converter
 * payload follow, so an object referenced more than once in one parcel is read back as a single
 * instance.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ActivityModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel>
{

    /**
     * The wrapped model, either handed to the constructor or produced by CREATOR; getParcel
     * returns it unchanged.
     */
    private com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel activityModel$$0;

    public final static Parcelable.Creator<ActivityModel$$Parcelable> CREATOR = new Creator<ActivityModel$$Parcelable>() {


        public ActivityModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ActivityModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public ActivityModel$$Parcelable[] newArray(int size) {
            return new ActivityModel$$Parcelable[size] ;
        }

    }
    ;

    public ActivityModel$$Parcelable(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel activityModel$$2) {
        activityModel$$0 = activityModel$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(activityModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel activityModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey yields -1 when this map has not met the object yet, so an object already written
        // costs only its key.
        int identity$$0 = identityMap$$0 .getKey(activityModel$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put registers the object and returns its new key, which has to come before the
            // payload because read takes the key first.
            parcel$$1 .writeInt(identityMap$$0 .put(activityModel$$1));
            (new com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel.ActivityModelConverter()) .toParcel(activityModel$$1, parcel$$1);
        }
    }

    public com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel getParcel() {
        return activityModel$$0;
    }

    public static com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A key already in the map is either a finished object that can be reused, or a reserved
        // slot for an object still being built that this data refers back to.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel activityModel$$3 = (new com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel.ActivityModelConverter()) .fromParcel(parcel$$2);
            // Stored under the writer's key, so later references to it in the same parcel resolve
            // to this instance.
            identityMap$$1 .put(identity$$1, activityModel$$3);
            return activityModel$$3;
        }
    }

}
