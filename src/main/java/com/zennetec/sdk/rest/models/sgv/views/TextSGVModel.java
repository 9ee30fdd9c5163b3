/*
 * Describes a text node of a server-sent view tree. Gson fills font, colour, text, alignment, line
 * limit, icon and typography from JSON, on top of the SGVModel fields. Alignment and typography
 * stay as raw strings and are converted only when their getters are called. equals adds every text
 * field, cellId included, to the base comparison, and hashCode covers the same set.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.Typography;
import com.zennetec.sdk.rest.models.sgv.params.Font;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class TextSGVModel extends SGVModel implements CellSGV {

  /**
   * parse matches names case-insensitively and falls back to LEFT for null or unknown text; for
   * example "center" gives CENTER and "middle" gives LEFT.
   */
  public enum TextAlignment {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    CENTER;

    /**
     * Create representation of enum from given name.
     */
    public static TextAlignment parse(String name) {
      for (TextAlignment mode : values()) {
        if (mode.name().equalsIgnoreCase(name)) {
          return mode;
        }
      }
      return LEFT;
    }
  }

  private static final String SGV_KEY_FONT = "Font";
  private static final String SGV_KEY_TEXT_ALIGNMENT = "TextAlignment";
  private static final String SGV_KEY_TEXT = "Text";
  private static final String SGV_KEY_TEXT_COLOR = "TextColor";
  private static final String SGV_KEY_MAX_LINES = "MaxLines";
  private static final String SGV_KEY_ICON = "Icon";
  private static final String SGV_KEY_TYPOGRAPHY = "Typography";

  @SerializedName(SGV_KEY_FONT)
  Font font;
  @SerializedName(SGV_KEY_TEXT_COLOR)
  String textColor;
  @SerializedName(SGV_KEY_TEXT)
  String text;
  @SerializedName(SGV_KEY_TEXT_ALIGNMENT)
  String textAlignment;
  @SerializedName(SGV_KEY_MAX_LINES)
  int maxLines;
  @SerializedName(SGV_KEY_ICON)
  IconModel icon;
  @SerializedName(SGV_KEY_TYPOGRAPHY)
  String typography;
  @SerializedName("CellId")
  String cellId;

  /**
   * The parcel reader creates instances through this constructor before it fills every field.
   */
  public TextSGVModel() {
  }

  public Font getFont() {
    return this.font;
  }

  public String getTextColor() {
    return this.textColor;
  }

  public String getText() {
    return this.text;
  }

  /**
   * Parses on every call, so a changed raw value shows at once, and an unknown value reads as
   * LEFT.
   */
  public TextAlignment getTextAlignment() {
    return TextAlignment.parse(this.textAlignment);
  }

  public int getMaxLines() {
    return this.maxLines;
  }

  public IconModel getIcon() {
    return this.icon;
  }

  /**
   * Reports TEXT, whose constant name the list converter writes and SGVType.valueOf reads back.
   */
  @Override
  public SGVType getType() {
    return SGVType.TEXT;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TextSGVModel textModel = (TextSGVModel) o;
    // Compares the raw alignment string, so "left" and "LEFT" differ even though both parse to
    // LEFT.
    return maxLines == textModel.maxLines
        && Objects.equals(cellId, textModel.cellId)
        && Objects.equals(text, textModel.text)
        && Objects.equals(textColor, textModel.textColor)
        && Objects.equals(textAlignment, textModel.textAlignment)
        && Objects.equals(font, textModel.font)
        && Objects.equals(icon, textModel.icon)
        && Objects.equals(typography, textModel.typography);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), cellId, text, textColor, textAlignment, maxLines, font, icon, typography);
  }

  @Override
  public String getCellId() {
    return cellId;
  }

  /**
   * Conversion from the raw string is left to Typography.getValue.
   */
  public Typography getTypography() {
    return Typography.getValue(typography);
  }
}
