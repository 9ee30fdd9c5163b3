package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Text node shown collapsed to a few lines, with a "show more" label that expands it.
 */
@Parcel
public class ExpandableTextSGVModel extends TextSGVModel {

  @SerializedName("ShowMoreLabelColor")
  String showMoreLabelColor;
  @SerializedName("ShowMoreLabelTypography")
  String showMoreLabelTypography;
  /**
   * Null when the JSON omits it; the view then picks its own line count.
   */
  @SerializedName("CollapsedMaxLines")
  Integer collapsedMaxLines;

  public String getShowMoreLabelColor() {
    return showMoreLabelColor;
  }

  public String getShowMoreLabelTypography() {
    return showMoreLabelTypography;
  }

  public Integer getCollapsedMaxLines() {
    return collapsedMaxLines;
  }

  @Override
  public SGVType getType() {
    return SGVType.EXPANDABLE_TEXT;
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
    ExpandableTextSGVModel text = (ExpandableTextSGVModel) o;
    return Objects.equals(showMoreLabelColor, text.showMoreLabelColor)
        && Objects.equals(showMoreLabelTypography, text.showMoreLabelTypography)
        && Objects.equals(collapsedMaxLines, text.collapsedMaxLines);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), showMoreLabelColor, showMoreLabelTypography, collapsedMaxLines);
  }
}
