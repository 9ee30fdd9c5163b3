/*
 * Turns an HtmlTextSGVModel into a Parcel and back. CREATOR and writeToParcel each open a new
 * IdentityCollection and call the static read or write, which tag each instance with an id so a
 * repeated instance is sent as its id alone. HtmlTextSGVModel adds no fields, so the sequence
 * starts with the TextSGVModel fields, typography through font, and ends with the SGVModel fields.
 * Font and Margin are delegated to their own $$Parcelable classes with the same identities, and
 * the icon is written as an Android Parcelable.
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
 * Parcelable wrapper for HtmlTextSGVModel. Fields are read in exactly the order write emits them, so
 * edits must change both methods together.
 */
public class HtmlTextSGVModel$$Parcelable implements Parcelable, ParcelWrapper<HtmlTextSGVModel> {
  private HtmlTextSGVModel htmlTextSGVModel$$0;

  public static final Creator<HtmlTextSGVModel$$Parcelable> CREATOR = new Creator<HtmlTextSGVModel$$Parcelable>() {
    @Override
    public HtmlTextSGVModel$$Parcelable createFromParcel(Parcel parcel) {
      // A new IdentityCollection per top-level read keeps ids local to one parcel.
      return new HtmlTextSGVModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public HtmlTextSGVModel$$Parcelable[] newArray(int size) {
      return new HtmlTextSGVModel$$Parcelable[size];
    }
  };

  public HtmlTextSGVModel$$Parcelable(HtmlTextSGVModel htmlTextSGVModel$$2) {
    htmlTextSGVModel$$0 = htmlTextSGVModel$$2;
  }

  @Override
  public HtmlTextSGVModel getParcel() {
    return htmlTextSGVModel$$0;
  }

  @Override
  public int describeContents() {
    // Zero, because no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(htmlTextSGVModel$$0, parcel, i, new IdentityCollection());
  }

  public static HtmlTextSGVModel read(Parcel parcel, IdentityCollection identities) {
    // The leading int is the writer's id; a known id returns the earlier instance, and no fields
    // follow in the parcel.
    int readInt = parcel.readInt();
    if (identities.containsKey(readInt)) {
      // A reserved, unfilled id points back to an instance still being read, so reading ends with
      // an exception.
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (HtmlTextSGVModel) identities.get(readInt);
    }
    int nextId = identities.reserve();
    HtmlTextSGVModel htmlTextSGVModel = new HtmlTextSGVModel();
    // The empty instance is stored under the reserved id before the nested font and margin reads
    // run.
    identities.put(nextId, htmlTextSGVModel);
    htmlTextSGVModel.typography = parcel.readString();
    htmlTextSGVModel.textAlignment = parcel.readString();
    // The icon is read with this class's class loader to match the writeParcelable call in write.
    htmlTextSGVModel.icon = (IconModel) parcel.readParcelable(HtmlTextSGVModel$$Parcelable.class.getClassLoader());
    htmlTextSGVModel.maxLines = parcel.readInt();
    htmlTextSGVModel.text = parcel.readString();
    htmlTextSGVModel.cellId = parcel.readString();
    htmlTextSGVModel.textColor = parcel.readString();
    htmlTextSGVModel.font = Font$$Parcelable.read(parcel, identities);
    htmlTextSGVModel.borderColor = parcel.readString();
    htmlTextSGVModel.margin = Margin$$Parcelable.read(parcel, identities);
    htmlTextSGVModel.borderWidth = parcel.readInt();
    htmlTextSGVModel.width = parcel.readDouble();
    htmlTextSGVModel.id = parcel.readString();
    htmlTextSGVModel.type = parcel.readString();
    htmlTextSGVModel.backgrounColor = parcel.readString();
    htmlTextSGVModel.cornerRadius = parcel.readInt();
    htmlTextSGVModel.height = parcel.readDouble();
    // Only the int 1 reads back as true.
    htmlTextSGVModel.isHidden = parcel.readInt() == 1;
    // Storing the instance under the parcel's own id makes later repeats of that id resolve to
    // this object.
    identities.put(readInt, htmlTextSGVModel);
    return htmlTextSGVModel;
  }

  public static void write(HtmlTextSGVModel htmlTextSGVModel, Parcel parcel, int i, IdentityCollection identities) {
    // -1 means the instance is new to this pass; any other key means only the id needs writing.
    int assignId = identities.getKey(htmlTextSGVModel);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    // The id from put goes first, matching the first readInt in read.
    parcel.writeInt(identities.put(htmlTextSGVModel));
    parcel.writeString(htmlTextSGVModel.typography);
    parcel.writeString(htmlTextSGVModel.textAlignment);
    // The icon is written with the flags given to writeToParcel, through its own Parcelable code
    // and not through identities.
    parcel.writeParcelable(htmlTextSGVModel.icon, i);
    parcel.writeInt(htmlTextSGVModel.maxLines);
    parcel.writeString(htmlTextSGVModel.text);
    parcel.writeString(htmlTextSGVModel.cellId);
    parcel.writeString(htmlTextSGVModel.textColor);
    // Font and margin share these identities, so shared objects are written in full once.
    Font$$Parcelable.write(htmlTextSGVModel.font, parcel, i, identities);
    parcel.writeString(htmlTextSGVModel.borderColor);
    Margin$$Parcelable.write(htmlTextSGVModel.margin, parcel, i, identities);
    parcel.writeInt(htmlTextSGVModel.borderWidth);
    parcel.writeDouble(htmlTextSGVModel.width);
    parcel.writeString(htmlTextSGVModel.id);
    parcel.writeString(htmlTextSGVModel.type);
    parcel.writeString(htmlTextSGVModel.backgrounColor);
    parcel.writeInt(htmlTextSGVModel.cornerRadius);
    parcel.writeDouble(htmlTextSGVModel.height);
    parcel.writeInt(htmlTextSGVModel.isHidden ? 1 : 0);
  }
}
