package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel$$Parcelable;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class NoteActivityModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel>
{

    private com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel noteActivityModel$$0;

    public final static Parcelable.Creator<NoteActivityModel$$Parcelable> CREATOR = new Creator<NoteActivityModel$$Parcelable>() {


        public NoteActivityModel$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new NoteActivityModel$$Parcelable(read(parcel$$8, new IdentityCollection()));
        }

        public NoteActivityModel$$Parcelable[] newArray(int size) {
            return new NoteActivityModel$$Parcelable[size] ;
        }

    }
    ;

    public NoteActivityModel$$Parcelable(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel noteActivityModel$$2) {
        noteActivityModel$$0 = noteActivityModel$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(noteActivityModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel noteActivityModel$$1, Parcel parcel$$9, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(noteActivityModel$$1);
        if (identity$$0 != -1) {
            parcel$$9 .writeInt(identity$$0);
        } else {
            parcel$$9 .writeInt(identityMap$$0 .put(noteActivityModel$$1));
            // Field order here must match read exactly; subclass fields come first, then the
            // inherited ones.
            parcel$$9 .writeString(noteActivityModel$$1 .value);
            parcel$$9 .writeLong(noteActivityModel$$1 .date);
            parcel$$9 .writeString(noteActivityModel$$1 .color);
            parcel$$9 .writeInt(noteActivityModel$$1 .isModifiedOffline?1 : 0);
            parcel$$9 .writeString(noteActivityModel$$1 .title);
            parcel$$9 .writeString(noteActivityModel$$1 .type);
            // The participant shares this identity collection, so a participant that appears more
            // than once is written in full only once.
            ParticipantModel$$Parcelable.write(noteActivityModel$$1 .participant, parcel$$9, flags$$0, identityMap$$0);
            parcel$$9 .writeParcelable(noteActivityModel$$1 .collabChatMessagePost, flags$$0);
        }
    }

    public com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel getParcel() {
        return noteActivityModel$$0;
    }

    public static com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel read(Parcel parcel$$10, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$10 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel noteActivityModel$$3;
            // The identity is reserved before the fields are read, so a nested reference back to
            // this object is caught as a loop.
            int nextIdentity$$0 = identityMap$$1 .reserve();
            noteActivityModel$$3 = new com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel();
            // The new object is stored under the reserved number while its fields are still being
            // read.
            identityMap$$1 .put(nextIdentity$$0, noteActivityModel$$3);
            noteActivityModel$$3 .value = parcel$$10 .readString();
            noteActivityModel$$3 .date = parcel$$10 .readLong();
            noteActivityModel$$3 .color = parcel$$10 .readString();
            // Any value other than 1 reads as false; write only ever emits 1 or 0.
            noteActivityModel$$3 .isModifiedOffline = parcel$$10 .readInt() == 1;
            noteActivityModel$$3 .title = parcel$$10 .readString();
            noteActivityModel$$3 .type = parcel$$10 .readString();
            noteActivityModel$$3 .participant = ParticipantModel$$Parcelable.read(parcel$$10, identityMap$$1);
            noteActivityModel$$3 .collabChatMessagePost = ((com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.CollaborationChatMessagePostModel) parcel$$10 .readParcelable(NoteActivityModel$$Parcelable.class.getClassLoader()));
            // The object is also stored under the identity read from the parcel, so later
            // references to that number resolve to it.
            identityMap$$1 .put(identity$$1, noteActivityModel$$3);
            return noteActivityModel$$3;
        }
    }

}
