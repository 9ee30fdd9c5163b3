/*
 * Writes and reads a FieldChangesActivityModel to an Android Parcel: first a length-prefixed list
 * of FieldChange entries, then the fields inherited from ActivityModel. Entries go through
 * FieldChangesActivityModel$FieldChange$$Parcelable and the participant through
 * ParticipantModel$$Parcelable, all with the same IdentityCollection. As a result, an object
 * repeated anywhere in one parcel is sent once and comes back as one instance. The read side must
 * mirror the write order field for field.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class FieldChangesActivityModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel>
{

    private com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel fieldChangesActivityModel$$0;

    public final static Parcelable.Creator<FieldChangesActivityModel$$Parcelable> CREATOR = new Creator<FieldChangesActivityModel$$Parcelable>() {


        public FieldChangesActivityModel$$Parcelable createFromParcel(Parcel parcel$$6) {
            return new FieldChangesActivityModel$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }

        public FieldChangesActivityModel$$Parcelable[] newArray(int size) {
            return new FieldChangesActivityModel$$Parcelable[size] ;
        }

    }
    ;

    public FieldChangesActivityModel$$Parcelable(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel fieldChangesActivityModel$$2) {
        fieldChangesActivityModel$$0 = fieldChangesActivityModel$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each writeToParcel begins a new identity map, so repeated objects are only shared within
        // this one call.
        write(fieldChangesActivityModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel fieldChangesActivityModel$$1, Parcel parcel$$7, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 from getKey means the object is new to this map; otherwise only its key is written.
        int identity$$0 = identityMap$$0 .getKey(fieldChangesActivityModel$$1);
        if (identity$$0 != -1) {
            parcel$$7 .writeInt(identity$$0);
        } else {
            parcel$$7 .writeInt(identityMap$$0 .put(fieldChangesActivityModel$$1));
            // -1 stands for a null list, while an empty list writes 0. For two entries, the parcel
            // holds 2, then each entry's key and, the first time that entry appears, its
            // description and title.
            if (fieldChangesActivityModel$$1 .fieldChanges == null) {
                parcel$$7 .writeInt(-1);
            } else {
                parcel$$7 .writeInt(fieldChangesActivityModel$$1 .fieldChanges.size());
                Iterator<com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel.FieldChange> iter$$2 = fieldChangesActivityModel$$1 .fieldChanges.iterator();
                while (iter$$2 .hasNext()) {
                    // If the same FieldChange object appears twice in the list, it is written in
                    // full once and then only by its key.
                    FieldChangesActivityModel$FieldChange$$Parcelable.write(iter$$2 .next(), parcel$$7, flags$$0, identityMap$$0);
                }
            }
            parcel$$7 .writeLong(fieldChangesActivityModel$$1 .date);
            parcel$$7 .writeString(fieldChangesActivityModel$$1 .color);
            parcel$$7 .writeInt(fieldChangesActivityModel$$1 .isModifiedOffline?1 : 0);
            parcel$$7 .writeString(fieldChangesActivityModel$$1 .title);
            parcel$$7 .writeString(fieldChangesActivityModel$$1 .type);
            ParticipantModel$$Parcelable.write(fieldChangesActivityModel$$1 .participant, parcel$$7, flags$$0, identityMap$$0);
            parcel$$7 .writeParcelable(fieldChangesActivityModel$$1 .collabChatMessagePost, flags$$0);
        }
    }

    public com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel getParcel() {
        return fieldChangesActivityModel$$0;
    }

    public static com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel read(Parcel parcel$$8, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$8 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is only reserved marks an object whose read has not finished higher up
            // the stack, so a reference back to it ends reading with an exception.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel fieldChangesActivityModel$$3;
            // The empty model goes into the map before its list and participant are read, which
            // holds its place while those nested reads add entries.
            int nextIdentity$$0 = identityMap$$1 .reserve();
            fieldChangesActivityModel$$3 = new com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel();
            identityMap$$1 .put(nextIdentity$$0, fieldChangesActivityModel$$3);
            List<FieldChangesActivityModel.FieldChange> list$$2;
            int size$$0 = parcel$$8 .readInt();
            // Any negative size, not only -1, reads back as a null list; a size of 0 gives an
            // empty ArrayList.
            if (size$$0 < 0) {
                list$$2 = null;
            } else {
                list$$2 = new ArrayList<FieldChangesActivityModel.FieldChange>(size$$0);
                for (int i$$1 = 0; i$$1 < size$$0; i$$1++) {
                    // An entry repeated by key comes back as the same FieldChange instance.
                    list$$2 .add(FieldChangesActivityModel$FieldChange$$Parcelable.read(parcel$$8, identityMap$$1));
                }
            }
            fieldChangesActivityModel$$3 .fieldChanges = list$$2;
            fieldChangesActivityModel$$3 .date = parcel$$8 .readLong();
            fieldChangesActivityModel$$3 .color = parcel$$8 .readString();
            fieldChangesActivityModel$$3 .isModifiedOffline = parcel$$8 .readInt() == 1;
            fieldChangesActivityModel$$3 .title = parcel$$8 .readString();
            fieldChangesActivityModel$$3 .type = parcel$$8 .readString();
            fieldChangesActivityModel$$3 .participant = ParticipantModel$$Parcelable.read(parcel$$8, identityMap$$1);
            // Read with this wrapper's class loader so the nested Parcelable's class can be found;
            // a null written on the other side reads back as null.
            fieldChangesActivityModel$$3 .collabChatMessagePost = ((com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.CollaborationChatMessagePostModel) parcel$$8 .readParcelable(FieldChangesActivityModel$$Parcelable.class.getClassLoader()));
            // Also stored under the key taken from the parcel, which is the key that later
            // references carry.
            identityMap$$1 .put(identity$$1, fieldChangesActivityModel$$3);
            return fieldChangesActivityModel$$3;
        }
    }

}
