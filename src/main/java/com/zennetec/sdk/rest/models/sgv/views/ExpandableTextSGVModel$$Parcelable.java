/*
 * Turns an ExpandableTextSGVModel into a Parcel and back. CREATOR and writeToParcel each open a
 * new IdentityCollection and call the static read or write, which tag each instance by id so a
 * repeated instance is sent as its id only. The field sequence has three layers: the show-more
 * label fields and collapsedMaxLines, then the TextSGVModel fields from typography to font, then
 * the SGVModel fields. Font and Margin go through their own $$Parcelable classes under the same
 * identities, while the icon uses Android's own parcelable path.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable;
import com.zennetec.sdk.rest.models.sgv.params.Font$$Parcelable;
import com.zennetec.sdk.rest.models.general.IconModel;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ExpandableTextSGVModel. Fields are read in exactly the order write emits them, so
 * edits must change both methods together.
 */
public class ExpandableTextSGVModel$$Parcelable implements Parcelable, ParcelWrapper<ExpandableTextSGVModel> {
  private ExpandableTextSGVModel expandableTextSGVModel$$0;

  public static final Creator<ExpandableTextSGVModel$$Parcelable> CREATOR = new Creator<ExpandableTextSGVModel$$Parcelable>() {
    @Override
    public ExpandableTextSGVModel$$Parcelable createFromParcel(Parcel parcel) {
      // Every top-level read begins with empty identities, so ids are only meaningful within one
      // parcel.
      return new ExpandableTextSGVModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ExpandableTextSGVModel$$Parcelable[] newArray(int size) {
      return new ExpandableTextSGVModel$$Parcelable[size];
    }
  };

  public ExpandableTextSGVModel$$Parcelable(ExpandableTextSGVModel expandableTextSGVModel$$2) {
    expandableTextSGVModel$$0 = expandableTextSGVModel$$2;
  }

  @Override
  public ExpandableTextSGVModel getParcel() {
    return expandableTextSGVModel$$0;
  }

  @Override
  public int describeContents() {
    // Zero, because nothing written here is a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(expandableTextSGVModel$$0, parcel, i, new IdentityCollection());
  }

  public static ExpandableTextSGVModel read(Parcel parcel, IdentityCollection identities) {
    // The leading int is the writer's id; a known id returns the instance read earlier and skips
    // all fields.
    int readInt = parcel.readInt();
    if (identities.containsKey(readInt)) {
      // A reserved, unfilled id refers back to an instance still being read, and reading stops
      // with an exception.
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ExpandableTextSGVModel) identities.get(readInt);
    }
    int nextId = identities.reserve();
    ExpandableTextSGVModel expandableTextSGVModel = new ExpandableTextSGVModel();
    // The instance is stored under the reserved id before the nested font and margin reads run.
    identities.put(nextId, expandableTextSGVModel);
    expandableTextSGVModel.showMoreLabelColor = parcel.readString();
    expandableTextSGVModel.showMoreLabelTypography = parcel.readString();
    // The first readInt is a flag and the second, read only when the flag is not -1, is the value.
    // For collapsedMaxLines 3, write emits 1 then 3 and this yields 3. For null, write emits only
    // -1 and this yields null without consuming another int.
    expandableTextSGVModel.collapsedMaxLines = parcel.readInt() == -1 ? null : parcel.readInt();
    expandableTextSGVModel.typography = parcel.readString();
    expandableTextSGVModel.textAlignment = parcel.readString();
    // The icon is read through the Parcelable machinery with this class's class loader, matching
    // the writeParcelable call in write.
    expandableTextSGVModel.icon = (IconModel) parcel.readParcelable(ExpandableTextSGVModel$$Parcelable.class.getClassLoader());
    expandableTextSGVModel.maxLines = parcel.readInt();
    expandableTextSGVModel.text = parcel.readString();
    expandableTextSGVModel.cellId = parcel.readString();
    expandableTextSGVModel.textColor = parcel.readString();
    expandableTextSGVModel.font = Font$$Parcelable.read(parcel, identities);
    expandableTextSGVModel.borderColor = parcel.readString();
    expandableTextSGVModel.margin = Margin$$Parcelable.read(parcel, identities);
    expandableTextSGVModel.borderWidth = parcel.readInt();
    expandableTextSGVModel.width = parcel.readDouble();
    expandableTextSGVModel.id = parcel.readString();
    expandableTextSGVModel.type = parcel.readString();
    expandableTextSGVModel.backgrounColor = parcel.readString();
    expandableTextSGVModel.cornerRadius = parcel.readInt();
    expandableTextSGVModel.height = parcel.readDouble();
    // Any int other than 1 reads back as false.
    expandableTextSGVModel.isHidden = parcel.readInt() == 1;
    // Storing the instance under the parcel's id lets a later repeat of that id return this same
    // object.
    identities.put(readInt, expandableTextSGVModel);
    return expandableTextSGVModel;
  }

  public static void write(ExpandableTextSGVModel expandableTextSGVModel, Parcel parcel, int i, IdentityCollection identities) {
    // -1 means the instance is new to this pass; anything else means it was written already and
    // only the id is sent.
    int assignId = identities.getKey(expandableTextSGVModel);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    // The id from put goes first, matching the first readInt in read.
    parcel.writeInt(identities.put(expandableTextSGVModel));
    parcel.writeString(expandableTextSGVModel.showMoreLabelColor);
    parcel.writeString(expandableTextSGVModel.showMoreLabelTypography);
    // The Integer may be null, so a flag int comes first: -1 for null, otherwise 1 followed by the
    // value. Writing an unboxed null would throw.
    if (expandableTextSGVModel.collapsedMaxLines == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(expandableTextSGVModel.collapsedMaxLines);
    }
    parcel.writeString(expandableTextSGVModel.typography);
    parcel.writeString(expandableTextSGVModel.textAlignment);
    // The icon is passed the flags given to writeToParcel and is written through its own
    // Parcelable implementation, not through identities.
    parcel.writeParcelable(expandableTextSGVModel.icon, i);
    parcel.writeInt(expandableTextSGVModel.maxLines);
    parcel.writeString(expandableTextSGVModel.text);
    parcel.writeString(expandableTextSGVModel.cellId);
    parcel.writeString(expandableTextSGVModel.textColor);
    // Font and Margin share these identities, so an object used by several nodes is written in
    // full once.
    Font$$Parcelable.write(expandableTextSGVModel.font, parcel, i, identities);
    parcel.writeString(expandableTextSGVModel.borderColor);
    Margin$$Parcelable.write(expandableTextSGVModel.margin, parcel, i, identities);
    parcel.writeInt(expandableTextSGVModel.borderWidth);
    parcel.writeDouble(expandableTextSGVModel.width);
    parcel.writeString(expandableTextSGVModel.id);
    parcel.writeString(expandableTextSGVModel.type);
    parcel.writeString(expandableTextSGVModel.backgrounColor);
    parcel.writeInt(expandableTextSGVModel.cornerRadius);
    parcel.writeDouble(expandableTextSGVModel.height);
    // Written as 1 or 0 to match the check in read.
    parcel.writeInt(expandableTextSGVModel.isHidden ? 1 : 0);
  }
}
