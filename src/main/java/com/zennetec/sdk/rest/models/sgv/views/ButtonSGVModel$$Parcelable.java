/*
 * Moves a ButtonSGVModel across an Android Parcel as an id and then its fields in a fixed order.
 * The button's own fields come first (context menu, state, text and style strings, icon, line
 * limit, font), then the common node fields, borderColor through isHidden, in the order
 * BackgroundColorSGVModel's wrapper uses. Font and Margin go through their wrappers under this
 * model's identity collection. The context menu and icon go through Android's own Parcelable
 * writing and are not tracked by it.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.sgv.params.Margin$$Parcelable;
import com.zennetec.sdk.rest.models.sgv.params.Font$$Parcelable;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.ContextMenuSGVModel;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ButtonSGVModel. Fields are read in exactly the order write emits them, so
 * edits must change both methods together.
 */
public class ButtonSGVModel$$Parcelable implements Parcelable, ParcelWrapper<ButtonSGVModel> {
  private ButtonSGVModel buttonSGVModel$$0;

  /**
   * Each parcel read starts a fresh identity collection, so shared instances are kept only inside
   * one button.
   */
  public static final Creator<ButtonSGVModel$$Parcelable> CREATOR = new Creator<ButtonSGVModel$$Parcelable>() {
    @Override
    public ButtonSGVModel$$Parcelable createFromParcel(Parcel parcel) {
      return new ButtonSGVModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ButtonSGVModel$$Parcelable[] newArray(int size) {
      return new ButtonSGVModel$$Parcelable[size];
    }
  };

  public ButtonSGVModel$$Parcelable(ButtonSGVModel buttonSGVModel$$2) {
    buttonSGVModel$$0 = buttonSGVModel$$2;
  }

  @Override
  public ButtonSGVModel getParcel() {
    return buttonSGVModel$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    write(buttonSGVModel$$0, parcel, i, new IdentityCollection());
  }

  public static ButtonSGVModel read(Parcel parcel, IdentityCollection identities) {
    int readInt = parcel.readInt();
    // A repeated id returns the button built earlier in this read; a reserved one means a loop,
    // and it throws.
    if (identities.containsKey(readInt)) {
      if (identities.isReserved(readInt)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ButtonSGVModel) identities.get(readInt);
    }
    int nextId = identities.reserve();
    ButtonSGVModel buttonSGVModel = new ButtonSGVModel();
    identities.put(nextId, buttonSGVModel);
    // readParcelable uses this class's loader to find the context menu's and icon's classes; a
    // null written by writeParcelable reads back as null.
    buttonSGVModel.contextMenu = (ContextMenuSGVModel) parcel.readParcelable(ButtonSGVModel$$Parcelable.class.getClassLoader());
    // Booleans travel as 1 or 0; anything else reads as false.
    buttonSGVModel.isDisabled = parcel.readInt() == 1;
    buttonSGVModel.renderType = parcel.readString();
    buttonSGVModel.alignment = parcel.readString();
    buttonSGVModel.typography = parcel.readString();
    buttonSGVModel.textAlignment = parcel.readString();
    buttonSGVModel.icon = (IconModel) parcel.readParcelable(ButtonSGVModel$$Parcelable.class.getClassLoader());
    buttonSGVModel.maxLines = parcel.readInt();
    buttonSGVModel.text = parcel.readString();
    buttonSGVModel.cellId = parcel.readString();
    buttonSGVModel.textColor = parcel.readString();
    // Font and then margin each start with their own id, so a font or margin already seen in this
    // read comes back as the same instance.
    buttonSGVModel.font = Font$$Parcelable.read(parcel, identities);
    buttonSGVModel.borderColor = parcel.readString();
    buttonSGVModel.margin = Margin$$Parcelable.read(parcel, identities);
    buttonSGVModel.borderWidth = parcel.readInt();
    // Width and height are doubles; the reads must keep their type and place, or every later field
    // shifts.
    buttonSGVModel.width = parcel.readDouble();
    buttonSGVModel.id = parcel.readString();
    buttonSGVModel.type = parcel.readString();
    buttonSGVModel.backgrounColor = parcel.readString();
    buttonSGVModel.cornerRadius = parcel.readInt();
    buttonSGVModel.height = parcel.readDouble();
    buttonSGVModel.isHidden = parcel.readInt() == 1;
    identities.put(readInt, buttonSGVModel);
    return buttonSGVModel;
  }

  public static void write(ButtonSGVModel buttonSGVModel, Parcel parcel, int i, IdentityCollection identities) {
    int assignId = identities.getKey(buttonSGVModel);
    if (assignId != -1) {
      parcel.writeInt(assignId);
      return;
    }
    parcel.writeInt(identities.put(buttonSGVModel));
    // The flags argument passes through unchanged to nested Parcelable writes.
    parcel.writeParcelable(buttonSGVModel.contextMenu, i);
    parcel.writeInt(buttonSGVModel.isDisabled ? 1 : 0);
    parcel.writeString(buttonSGVModel.renderType);
    parcel.writeString(buttonSGVModel.alignment);
    parcel.writeString(buttonSGVModel.typography);
    parcel.writeString(buttonSGVModel.textAlignment);
    parcel.writeParcelable(buttonSGVModel.icon, i);
    parcel.writeInt(buttonSGVModel.maxLines);
    parcel.writeString(buttonSGVModel.text);
    parcel.writeString(buttonSGVModel.cellId);
    parcel.writeString(buttonSGVModel.textColor);
    // Font goes right after textColor and before the common node fields, matching the read order.
    Font$$Parcelable.write(buttonSGVModel.font, parcel, i, identities);
    parcel.writeString(buttonSGVModel.borderColor);
    Margin$$Parcelable.write(buttonSGVModel.margin, parcel, i, identities);
    parcel.writeInt(buttonSGVModel.borderWidth);
    parcel.writeDouble(buttonSGVModel.width);
    parcel.writeString(buttonSGVModel.id);
    parcel.writeString(buttonSGVModel.type);
    parcel.writeString(buttonSGVModel.backgrounColor);
    parcel.writeInt(buttonSGVModel.cornerRadius);
    parcel.writeDouble(buttonSGVModel.height);
    parcel.writeInt(buttonSGVModel.isHidden ? 1 : 0);
  }
}
