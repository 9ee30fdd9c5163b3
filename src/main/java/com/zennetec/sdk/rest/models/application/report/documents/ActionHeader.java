/*
 * Adds an action and an offline-modified flag, both filled by Gson, to a Header; @Parcel lets
 * Parceler write it to a Parcel.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * A screen header that runs an action when tapped, and shows whether its record was changed
 * offline.
 */
@Parcel
public class ActionHeader extends Header {

  @SerializedName("Action")
  ActionModel actionModel;

  /**
   * Read from the JSON key IsModified.
   */
  @SerializedName("IsModified")
  boolean isModifiedOffline;

  public ActionHeader() {
  }

  public ActionModel getActionModel() {
    return actionModel;
  }

  public boolean isModifiedOffline() {
    return isModifiedOffline;
  }

  @Override
  public boolean equals(Object o) {
    // Header's own equality must hold first, and then both fields must match; hashCode below
    // combines the same values.
    if (!super.equals(o) || !(o instanceof ActionHeader)) return false;
    ActionHeader that = (ActionHeader) o;
    return isModifiedOffline == that.isModifiedOffline && Objects.equals(actionModel, that.actionModel);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), actionModel, isModifiedOffline);
  }
}
