package com.zennetec.sdk.rest.models.application.report.documents.templates.list;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.Footer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * A list screen: groups of list items, with an optional group of header items above them and a
 * footer below.
 */
@Parcel
public class ListTemplateModel extends SGVTemplateModel<SGVGroup<ListTemplateItem>, ListTemplateItem> {

  @SerializedName("HeaderGroup")
  SGVGroup<ListTemplateItem> headerGroup;

  @SerializedName("Footer")
  Footer footer;

  @SerializedName("ShowSingleGroupTitle")
  boolean showSingleGroupTitle;

  public ListTemplateModel() {
  }

  /** The template's flag for a list of a single group (the list screen reads it for the group title). */
  public boolean shouldShowSingleGroupTitle() {
    return showSingleGroupTitle;
  }

  public SGVGroup<ListTemplateItem> getHeaderGroup() {
    return headerGroup;
  }

  public Footer getFooter() {
    return footer;
  }

  /** The item with the id, in any group; null when there is none. */
  public ListTemplateItem findItem(String itemId) {
    for (ListTemplateItem item : getItems()) {
      if (item != null && Objects.equals(item.getId(), itemId)) {
        return item;
      }
    }
    return null;
  }

  @Override
  public boolean equals(Object o) {
    if (!super.equals(o)) return false;
    ListTemplateModel that = (ListTemplateModel) o;
    return Objects.equals(headerGroup, that.headerGroup) && Objects.equals(footer, that.footer);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), headerGroup, footer);
  }
}
