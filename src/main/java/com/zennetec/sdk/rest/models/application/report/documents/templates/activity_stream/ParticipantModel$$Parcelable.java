/*
 * Lets a ParticipantModel travel in an Android Parcel: writeToParcel and the CREATOR each start a
 * fresh IdentityCollection, and the static write and read carry the object as an identity id
 * followed, the first time only, by its three strings. Enclosing wrappers can call the static pair
 * with their own map, so a participant reached twice in one pass is written once and read back as
 * the same instance.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Read order here must match write exactly: name, initials, image URL.
 */
public class ParticipantModel$$Parcelable
    implements Parcelable, ParcelWrapper<ParticipantModel> {
  private ParticipantModel participantModel;

  public static final Parcelable.Creator<ParticipantModel$$Parcelable> CREATOR
      = new Parcelable.Creator<ParticipantModel$$Parcelable>() {
    public ParticipantModel$$Parcelable createFromParcel(Parcel parcel) {
      return new ParticipantModel$$Parcelable(ParticipantModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public ParticipantModel$$Parcelable[] newArray(int size) {
      return new ParticipantModel$$Parcelable[size];
    }
  };

  public ParticipantModel$$Parcelable(ParticipantModel participantModel) {
    this.participantModel = participantModel;
  }

  @Override
  public ParticipantModel getParcel() {
    return participantModel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ParticipantModel$$Parcelable.write(participantModel, parcel, flags, new IdentityCollection());
  }

  public static ParticipantModel read(Parcel parcel, IdentityCollection identityMap) {
    // The id comes first because write always emits it first, whether as a back-reference or as a
    // new entry.
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ParticipantModel) identityMap.get(id);
      }
    } else {
      int reserve = identityMap.reserve();
      ParticipantModel participantModel = new ParticipantModel();
      identityMap.put(reserve, participantModel);
      participantModel.name = parcel.readString();
      participantModel.initials = parcel.readString();
      participantModel.imageUrl = parcel.readString();
      // Storing the finished participant under the id read at the start is what later
      // back-references resolve to.
      identityMap.put(id, participantModel);
      return participantModel;
    }
  }

  public static void write(ParticipantModel participantModel, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means not yet written in this pass; otherwise only the earlier id goes out and the
    // strings are skipped.
    int id = identityMap.getKey(participantModel);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      // put assigns the id that read will see first; the strings then follow in the order read
      // takes them.
      parcel.writeInt(identityMap.put(participantModel));
      parcel.writeString(participantModel.name);
      parcel.writeString(participantModel.initials);
      parcel.writeString(participantModel.imageUrl);
    }
  }
}
