/*
 * Turns a CampaignImageSGVModel into a Parcel and back. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the static write or read. Those methods record each
 * instance by id, so an object met again in the same pass is sent as its id alone. Both walk the
 * fields in one sequence: url, title and displayTheme first, then the inherited SGVModel fields,
 * with the nested margin handed to Margin$$Parcelable on the same identities.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for CampaignImageSGVModel. Fields are read in exactly the order write emits them, so
 * edits must change both methods together.
 */
public class CampaignImageSGVModel$$Parcelable implements Parcelable, ParcelWrapper<CampaignImageSGVModel> {
  private CampaignImageSGVModel campaignImageSGVModel$$0;

  public static final Creator<CampaignImageSGVModel$$Parcelable> CREATOR = new Creator<CampaignImageSGVModel$$Parcelable>() {
    @Override
    public CampaignImageSGVModel$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with empty identities, so ids never carry over from one parcel
      // to another.
      return new CampaignImageSGVModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CampaignImageSGVModel$$Parcelable[] newArray(int size) {
      return new CampaignImageSGVModel$$Parcelable[size];
    }
  };

  public CampaignImageSGVModel$$Parcelable(CampaignImageSGVModel campaignImageSGVModel$$2) {
    campaignImageSGVModel$$0 = campaignImageSGVModel$$2;
  }

  @Override
  public CampaignImageSGVModel getParcel() {
    return campaignImageSGVModel$$0;
  }

  @Override
  public int describeContents() {
    // Zero, because the data written holds only strings and numbers and no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(campaignImageSGVModel$$0, parcel, i, new IdentityCollection());
  }

  public static CampaignImageSGVModel read(Parcel parcel, IdentityCollection identities) {
    // The first int is the id the writer gave this instance; an id already present means the
    // instance was read earlier in this pass.
    int readInt = parcel.readInt();
    if (identities.containsKey(readInt)) {
      // A reserved entry under the id means the parcel points back to an object not yet finished,
      // so reading stops with an exception instead of returning it.
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CampaignImageSGVModel) identities.get(readInt);
    }
    int nextId = identities.reserve();
    CampaignImageSGVModel campaignImageSGVModel = new CampaignImageSGVModel();
    // The new instance is stored under the reserved id before any field or nested margin is read.
    identities.put(nextId, campaignImageSGVModel);
    campaignImageSGVModel.url = parcel.readString();
    campaignImageSGVModel.title = parcel.readString();
    campaignImageSGVModel.displayTheme = parcel.readString();
    campaignImageSGVModel.borderColor = parcel.readString();
    campaignImageSGVModel.margin = Margin$$Parcelable.read(parcel, identities);
    campaignImageSGVModel.borderWidth = parcel.readInt();
    campaignImageSGVModel.width = parcel.readDouble();
    campaignImageSGVModel.id = parcel.readString();
    campaignImageSGVModel.type = parcel.readString();
    campaignImageSGVModel.backgrounColor = parcel.readString();
    campaignImageSGVModel.cornerRadius = parcel.readInt();
    campaignImageSGVModel.height = parcel.readDouble();
    // Booleans travel as ints, so 1 reads back as true and any other value as false.
    campaignImageSGVModel.isHidden = parcel.readInt() == 1;
    // Storing the instance under the parcel's id lets a later repeat of that id return this same
    // object.
    identities.put(readInt, campaignImageSGVModel);
    return campaignImageSGVModel;
  }

  public static void write(CampaignImageSGVModel campaignImageSGVModel, Parcel parcel, int i, IdentityCollection identities) {
    // getKey gives -1 for an instance not yet written in this pass; any other value means it was,
    // and only that id is written.
    int assignId = identities.getKey(campaignImageSGVModel);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    // put registers the instance and returns its new id, which is written first so read can
    // recognise repeats.
    parcel.writeInt(identities.put(campaignImageSGVModel));
    parcel.writeString(campaignImageSGVModel.url);
    parcel.writeString(campaignImageSGVModel.title);
    parcel.writeString(campaignImageSGVModel.displayTheme);
    parcel.writeString(campaignImageSGVModel.borderColor);
    // The margin shares the same identities, so one margin object used by several nodes is written
    // in full once.
    Margin$$Parcelable.write(campaignImageSGVModel.margin, parcel, i, identities);
    parcel.writeInt(campaignImageSGVModel.borderWidth);
    parcel.writeDouble(campaignImageSGVModel.width);
    parcel.writeString(campaignImageSGVModel.id);
    parcel.writeString(campaignImageSGVModel.type);
    parcel.writeString(campaignImageSGVModel.backgrounColor);
    parcel.writeInt(campaignImageSGVModel.cornerRadius);
    parcel.writeDouble(campaignImageSGVModel.height);
    parcel.writeInt(campaignImageSGVModel.isHidden ? 1 : 0);
  }
}
