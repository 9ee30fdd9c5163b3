/*
 * Holds a button node read from JSON through its SerializedName keys and made parcelable by the
 * Parcel annotation. Its getters return the stored fields as they are, except alignment, which is
 * parsed into LinearLayoutSGVModel.Alignment on every call.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.zennetec.sdk.rest.models.sgv.ContextMenuSGV;
import com.zennetec.sdk.rest.models.sgv.ContextMenuSGVModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Button node: a text node that can be disabled, carries a context menu and a render type. A
 * renderType of "SelectOneRating" makes SGVType.parse read it as a SelectOneSGVModel.
 */
@Parcel
public class ButtonSGVModel extends TextSGVModel implements ContextMenuSGV {

  @SerializedName("RenderType")
  String renderType;
  @SerializedName("Alignment")
  String alignment;
  @SerializedName("IsDisabled")
  boolean isDisabled;
  @SerializedName("ContextMenu")
  ContextMenuSGVModel contextMenu;

  /**
   * The no-argument constructor lets Gson and Parceler create an empty instance before they set
   * its fields.
   */
  public ButtonSGVModel() {
  }

  public String getRenderType() {
    return renderType;
  }

  public LinearLayoutSGVModel.Alignment getAlignment() {
    // Alignment is stored as the received string and converted only here, so equals and hashCode
    // compare the raw text, not the parsed value.
    return LinearLayoutSGVModel.Alignment.parse(alignment);
  }

  public boolean isDisabled() {
    return isDisabled;
  }

  @Override
  public ContextMenuSGVModel getContextMenuSGVModel() {
    return contextMenu;
  }

  @Override
  public SGVType getType() {
    return SGVType.BUTTON;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The fields inherited from TextSGVModel must match as well, so two buttons with equal own
    // fields but different text are unequal.
    if (!super.equals(o)) {
      return false;
    }
    ButtonSGVModel button = (ButtonSGVModel) o;
    return isDisabled == button.isDisabled
        && Objects.equals(renderType, button.renderType)
        && Objects.equals(alignment, button.alignment)
        && Objects.equals(contextMenu, button.contextMenu);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), renderType, alignment, isDisabled, contextMenu);
  }
}
