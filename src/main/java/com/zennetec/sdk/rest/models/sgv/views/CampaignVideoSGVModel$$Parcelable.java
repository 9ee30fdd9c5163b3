/*
 * Turns a CampaignVideoSGVModel into a Parcel and back. CREATOR and writeToParcel each open a new
 * IdentityCollection and delegate to the static read or write. Those methods tag each instance
 * with an id, so a repeated instance is sent as its id only. Both visit url, title and
 * displayTheme first, then the SGVModel fields, with the margin passed to Margin$$Parcelable under
 * the same identities.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for CampaignVideoSGVModel. Fields are read in exactly the order write emits them, so
 * edits must change both methods together.
 */
public class CampaignVideoSGVModel$$Parcelable implements Parcelable, ParcelWrapper<CampaignVideoSGVModel> {
  private CampaignVideoSGVModel campaignVideoSGVModel$$0;

  public static final Creator<CampaignVideoSGVModel$$Parcelable> CREATOR = new Creator<CampaignVideoSGVModel$$Parcelable>() {
    @Override
    public CampaignVideoSGVModel$$Parcelable createFromParcel(Parcel parcel) {
      // A new IdentityCollection per top-level read keeps ids from one parcel out of the next.
      return new CampaignVideoSGVModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CampaignVideoSGVModel$$Parcelable[] newArray(int size) {
      return new CampaignVideoSGVModel$$Parcelable[size];
    }
  };

  public CampaignVideoSGVModel$$Parcelable(CampaignVideoSGVModel campaignVideoSGVModel$$2) {
    campaignVideoSGVModel$$0 = campaignVideoSGVModel$$2;
  }

  @Override
  public CampaignVideoSGVModel getParcel() {
    return campaignVideoSGVModel$$0;
  }

  @Override
  public int describeContents() {
    // Zero, since only strings and numbers are written and no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(campaignVideoSGVModel$$0, parcel, i, new IdentityCollection());
  }

  public static CampaignVideoSGVModel read(Parcel parcel, IdentityCollection identities) {
    // This int is the writer's id for the instance; if it is already known, the earlier instance
    // is returned and no fields follow in the parcel.
    int readInt = parcel.readInt();
    if (identities.containsKey(readInt)) {
      // A reserved but unfilled id points back to an instance still being built, which ends
      // reading with an exception.
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CampaignVideoSGVModel) identities.get(readInt);
    }
    int nextId = identities.reserve();
    CampaignVideoSGVModel campaignVideoSGVModel = new CampaignVideoSGVModel();
    // The empty instance is stored under the reserved id before its fields and nested margin are
    // read.
    identities.put(nextId, campaignVideoSGVModel);
    campaignVideoSGVModel.url = parcel.readString();
    campaignVideoSGVModel.title = parcel.readString();
    campaignVideoSGVModel.displayTheme = parcel.readString();
    campaignVideoSGVModel.borderColor = parcel.readString();
    campaignVideoSGVModel.margin = Margin$$Parcelable.read(parcel, identities);
    campaignVideoSGVModel.borderWidth = parcel.readInt();
    campaignVideoSGVModel.width = parcel.readDouble();
    campaignVideoSGVModel.id = parcel.readString();
    campaignVideoSGVModel.type = parcel.readString();
    campaignVideoSGVModel.backgrounColor = parcel.readString();
    campaignVideoSGVModel.cornerRadius = parcel.readInt();
    campaignVideoSGVModel.height = parcel.readDouble();
    // isHidden comes back true only when the int is 1; 0 or any other value gives false.
    campaignVideoSGVModel.isHidden = parcel.readInt() == 1;
    // Storing the instance under the parcel's own id makes a later repeat of that id return this
    // object.
    identities.put(readInt, campaignVideoSGVModel);
    return campaignVideoSGVModel;
  }

  public static void write(CampaignVideoSGVModel campaignVideoSGVModel, Parcel parcel, int i, IdentityCollection identities) {
    // A value other than -1 means this instance was already written in this pass, so only its id
    // goes out.
    int assignId = identities.getKey(campaignVideoSGVModel);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    // The id returned by put is written before the fields, matching the first readInt in read.
    parcel.writeInt(identities.put(campaignVideoSGVModel));
    parcel.writeString(campaignVideoSGVModel.url);
    parcel.writeString(campaignVideoSGVModel.title);
    parcel.writeString(campaignVideoSGVModel.displayTheme);
    parcel.writeString(campaignVideoSGVModel.borderColor);
    // Margin is written under the same identities, so a shared margin is written in full once.
    Margin$$Parcelable.write(campaignVideoSGVModel.margin, parcel, i, identities);
    parcel.writeInt(campaignVideoSGVModel.borderWidth);
    parcel.writeDouble(campaignVideoSGVModel.width);
    parcel.writeString(campaignVideoSGVModel.id);
    parcel.writeString(campaignVideoSGVModel.type);
    parcel.writeString(campaignVideoSGVModel.backgrounColor);
    parcel.writeInt(campaignVideoSGVModel.cornerRadius);
    parcel.writeDouble(campaignVideoSGVModel.height);
    // Written as 1 or 0 to match the check in read.
    parcel.writeInt(campaignVideoSGVModel.isHidden ? 1 : 0);
  }
}
