/*
 * Base model for every node of a server-described view tree. It holds the style and size fields
 * that all kinds share, read from JSON by Gson under the listed keys, and carries two Parceler
 * converters. Each subclass overrides getType, and SGVType maps wire names to these classes, which
 * the converters use to choose a class loader when reading. Sizes default to -1, which hasSize
 * treats as unset. Two models are equal only when their exact class and all their fields match.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.zennetec.sdk.rest.models.sgv.params.Margin;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.Parcels;

import org.parceler.ParcelConverter;

@Parcel
public class SGVModel {
  public static final String KEY_TYPE = "Type";
  private static final String SGV_KEY_BACKGROUND_COLOR = "BackgroundColor";
  private static final String SGV_KEY_BORDER_COLOR = "BorderColor";
  private static final String SGV_KEY_BORDER_WIDTH = "BorderWidth";
  private static final String SGV_KEY_CORNER_RADIUS = "CornerRadius";
  private static final String SGV_KEY_HEIGHT = "Height";
  private static final String SGV_KEY_WIDTH = "Width";
  private static final String SGV_KEY_ID = "Id";

  /**
   * Writes a model as its type string, then an extra render type for buttons, then the Parceler
   * wrapper of its concrete class; fromParcel reads the same three parts in the same order.
   */
  public static class SgvModelConverter implements ParcelConverter {

    @Override
    public void toParcel(Object input, android.os.Parcel parcel) {
      toParcel((SGVModel) input, parcel);
    }

    @Override
    public SGVModel fromParcel(android.os.Parcel parcel) {
      String type = parcel.readString();
      String renderType = null;
      // The render type is present only after "Button", so it must be read exactly when the writer
      // wrote it.
      if (SGVType.BUTTON.getName().equals(type)) {
        renderType = parcel.readString();
      }
      // For example, type "Button" with render type "SelectOneRating" resolves to SELECT_ONE, and
      // the class loader of SelectOneSGVModel is then used to read the parcelable.
      SGVType sgvType = SGVType.parse(type, renderType);
      return Parcels.unwrap(parcel.readParcelable(sgvType.getClassOf().getClassLoader()));
    }

    /**
     * ui must not be null, since its type field is read first, and a "Button" type needs ui to be
     * a ButtonSGVModel for the cast.
     */
    public void toParcel(SGVModel ui, android.os.Parcel parcel) {
      parcel.writeString(ui.type);
      if (SGVType.BUTTON.getName().equals(ui.type)) {
        parcel.writeString(((ButtonSGVModel) ui).renderType);
      }
      parcel.writeParcelable(Parcels.wrap(ui), 0);
    }
  }

  /**
   * Parcels a list of models of mixed kinds, tagging each one with its SGVType constant name.
   */
  public static class SgvModelListConverter implements ParcelConverter {

    @Override
    public void toParcel(Object input, android.os.Parcel parcel) {
      toParcel((List<SGVModel>) input, parcel);
    }

    @Override
    public List<SGVModel> fromParcel(android.os.Parcel parcel) {
      return readFromParcel(parcel);
    }

    public void toParcel(List<SGVModel> uiList, android.os.Parcel parcel) {
      writeToParcel(uiList, parcel);
    }

    public static void writeToParcel(List<SGVModel> uiList, android.os.Parcel parcel) {
      // A null list is written as size 0, so it reads back as an empty list rather than null.
      if (uiList == null) {
        parcel.writeInt(0);
        return;
      }
      parcel.writeInt(uiList.size());
      // Null entries are not written.
      for (SGVModel ui : uiList) {
        if (ui == null)
          continue;
        // Writes the enum constant name from getType, such as LINEAR_LAYOUT, rather than the wire
        // name, because read uses SGVType.valueOf.
        parcel.writeString(ui.getType()
                             .name());
        parcel.writeParcelable(Parcels.wrap(ui), 0);
      }
    }

    public static List<SGVModel> readFromParcel(android.os.Parcel parcel) {
      int listSize = parcel.readInt();
      List<SGVModel> uiList = new ArrayList<>(listSize);
      SGVType sgvType;
      for (int i = 0; i < listSize; i++) {
        String type = parcel.readString();
        // valueOf throws IllegalArgumentException for a name that is not a constant.
        sgvType = SGVType.valueOf(type);
        uiList.add(Parcels.unwrap(parcel.readParcelable(sgvType.getClassOf()
                                                               .getClassLoader())));
      }
      return uiList;
    }
  }

  @SerializedName(KEY_TYPE)
  String type;
  @SerializedName(SGV_KEY_BACKGROUND_COLOR)
  String backgrounColor;
  @SerializedName(SGV_KEY_BORDER_COLOR)
  String borderColor;
  @SerializedName(SGV_KEY_BORDER_WIDTH)
  int borderWidth;
  @SerializedName(SGV_KEY_CORNER_RADIUS)
  int cornerRadius;
  /**
   * -1 marks an unset size; see hasSize.
   */
  @SerializedName(SGV_KEY_HEIGHT)
  double height = -1;
  @SerializedName(SGV_KEY_WIDTH)
  double width = -1;
  @SerializedName("Margin")
  Margin margin;
  @SerializedName(SGV_KEY_ID)
  String id;
  @SerializedName("IsHidden")
  boolean isHidden;

  public String getBackgroundColor() {
    return this.backgrounColor;
  }

  public String getBorderColor() {
    return this.borderColor;
  }

  public int getBorderWidth() {
    return this.borderWidth;
  }

  public int getCornerRadius() {
    return this.cornerRadius;
  }

  /**
   * Math.round rounds half up, so 12.5 gives 13 and the unset value -1 stays -1.
   */
  public int getHeight() {
    return (int) Math.round(height);
  }

  public int getWidth() {
    return (int) Math.round(width);
  }

  /**
   * Checks width for a horizontal axis and height otherwise; for example width -1 under HORIZONTAL
   * gives false, and height 0 under VERTICAL gives true.
   */
  public boolean hasSize(LinearLayoutSGVModel.Orientation orientation) {
    return orientation == LinearLayoutSGVModel.Orientation.HORIZONTAL ? this.width >= 0 : this.height >= 0;
  }

  public Margin getMargin() {
    return this.margin;
  }

  /**
   * Subclasses override this with their own kind, and the base class reports a plain view.
   */
  public SGVType getType() {
    return SGVType.VIEW;
  }

  public String getId() {
    return id;
  }

  public boolean isHidden() {
    return this.isHidden;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass never equals a base instance with the
    // same fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SGVModel uiModel = (SGVModel) o;
    // Double.compare treats NaN as equal to itself and -0.0 as different from 0.0.
    return borderWidth == uiModel.borderWidth
        && cornerRadius == uiModel.cornerRadius
        && Double.compare(uiModel.height, height) == 0
        && Double.compare(uiModel.width, width) == 0
        && isHidden == uiModel.isHidden
        && Objects.equals(type, uiModel.type)
        && Objects.equals(backgrounColor, uiModel.backgrounColor)
        && Objects.equals(borderColor, uiModel.borderColor)
        && Objects.equals(margin, uiModel.margin)
        && Objects.equals(id, uiModel.id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, backgrounColor, borderColor, borderWidth, cornerRadius, height, width, margin, id, isHidden);
  }
}
