/*
 * Writes and reads an AttachmentActivityModel field by field to an Android Parcel, covering its
 * own attachment fields and the ones inherited from ActivityModel. The static write and read share
 * an IdentityCollection with ParticipantModel$$Parcelable, so a participant that appears twice is
 * sent only once. url and collabChatMessagePost go through writeParcelable as separate
 * Parcelables. read must take the fields in exactly the order write puts them, because a Parcel
 * carries no field names.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel$$Parcelable;
import com.zennetec.sdk.rest.models.general.UrlModel;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class AttachmentActivityModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel>
{

    /**
     * The model held by this wrapper; the constructor stores it and getParcel returns it.
     */
    private com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel attachmentActivityModel$$0;

    public final static Parcelable.Creator<AttachmentActivityModel$$Parcelable> CREATOR = new Creator<AttachmentActivityModel$$Parcelable>() {


        public AttachmentActivityModel$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new AttachmentActivityModel$$Parcelable(read(parcel$$8, new IdentityCollection()));
        }

        public AttachmentActivityModel$$Parcelable[] newArray(int size) {
            return new AttachmentActivityModel$$Parcelable[size] ;
        }

    }
    ;

    public AttachmentActivityModel$$Parcelable(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel attachmentActivityModel$$2) {
        attachmentActivityModel$$0 = attachmentActivityModel$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Starts a fresh identity map, so sharing of repeated objects only spans this one
        // writeToParcel call.
        write(attachmentActivityModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel attachmentActivityModel$$1, Parcel parcel$$9, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means this map has not met the object, so the full field list follows; otherwise only
        // the existing key is written.
        int identity$$0 = identityMap$$0 .getKey(attachmentActivityModel$$1);
        if (identity$$0 != -1) {
            parcel$$9 .writeInt(identity$$0);
        } else {
            parcel$$9 .writeInt(identityMap$$0 .put(attachmentActivityModel$$1));
            parcel$$9 .writeString(attachmentActivityModel$$1 .fileName);
            parcel$$9 .writeInt(attachmentActivityModel$$1 .fileSize);
            parcel$$9 .writeString(attachmentActivityModel$$1 .contentType);
            parcel$$9 .writeParcelable(attachmentActivityModel$$1 .url, flags$$0);
            parcel$$9 .writeLong(attachmentActivityModel$$1 .date);
            parcel$$9 .writeString(attachmentActivityModel$$1 .color);
            // Booleans travel as ints, 1 for true and 0 for false, matching the == 1 test on read.
            parcel$$9 .writeInt(attachmentActivityModel$$1 .isModifiedOffline?1 : 0);
            parcel$$9 .writeString(attachmentActivityModel$$1 .title);
            parcel$$9 .writeString(attachmentActivityModel$$1 .type);
            // Written through the participant wrapper's static method with the same map and flags,
            // so the same participant appearing elsewhere in this parcel is sent only as its key.
            ParticipantModel$$Parcelable.write(attachmentActivityModel$$1 .participant, parcel$$9, flags$$0, identityMap$$0);
            parcel$$9 .writeParcelable(attachmentActivityModel$$1 .collabChatMessagePost, flags$$0);
        }
    }

    public com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel getParcel() {
        return attachmentActivityModel$$0;
    }

    public static com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel read(Parcel parcel$$10, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$10 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is still only reserved belongs to an object whose read has not finished
            // further up the call stack, so a reference back to it cannot be resolved and reading
            // stops with an exception.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel attachmentActivityModel$$3;
            // The empty instance goes into the map before its fields are read, which holds its
            // place while nested reads, such as the participant, add their own entries.
            int nextIdentity$$0 = identityMap$$1 .reserve();
            attachmentActivityModel$$3 = new com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel();
            identityMap$$1 .put(nextIdentity$$0, attachmentActivityModel$$3);
            attachmentActivityModel$$3 .fileName = parcel$$10 .readString();
            attachmentActivityModel$$3 .fileSize = parcel$$10 .readInt();
            attachmentActivityModel$$3 .contentType = parcel$$10 .readString();
            // This wrapper's own class loader is passed so that readParcelable can find the
            // UrlModel class; a null url written on the other side reads back as null.
            attachmentActivityModel$$3 .url = ((com.zennetec.sdk.rest.models.general.UrlModel) parcel$$10 .readParcelable(AttachmentActivityModel$$Parcelable.class.getClassLoader()));
            attachmentActivityModel$$3 .date = parcel$$10 .readLong();
            attachmentActivityModel$$3 .color = parcel$$10 .readString();
            attachmentActivityModel$$3 .isModifiedOffline = parcel$$10 .readInt() == 1;
            attachmentActivityModel$$3 .title = parcel$$10 .readString();
            attachmentActivityModel$$3 .type = parcel$$10 .readString();
            attachmentActivityModel$$3 .participant = ParticipantModel$$Parcelable.read(parcel$$10, identityMap$$1);
            attachmentActivityModel$$3 .collabChatMessagePost = ((com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.CollaborationChatMessagePostModel) parcel$$10 .readParcelable(AttachmentActivityModel$$Parcelable.class.getClassLoader()));
            // Also stored under the key read from the parcel, which is the key that later
            // references in this parcel carry.
            identityMap$$1 .put(identity$$1, attachmentActivityModel$$3);
            return attachmentActivityModel$$3;
        }
    }

}
