/*
 * Describes an action that opens a Link read from the "Link" JSON key; the no-argument constructor
 * fixes its type to LINK, and emptiness and equality turn on the link field.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.Link;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * An action that opens a link.
 */
@Parcel
public class LinkActionModel extends BaseActionModel {

  @SerializedName("Link")
  Link link;

  public LinkActionModel() {
    super(ActionType.LINK);
  }

  public Link getLink() {
    return link;
  }

  public void setLink(Link link) {
    this.link = link;
  }

  /** Without its link the action has nothing to run. */
  @Override
  public boolean isEmpty() {
    return link == null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact class test keeps this from equalling any other action type or a subclass, even one
    // with the same base fields.
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    return Objects.equals(link, ((LinkActionModel) o).link);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), link);
  }
}
