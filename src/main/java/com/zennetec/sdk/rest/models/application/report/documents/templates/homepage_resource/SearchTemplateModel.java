/*
 * Models a search screen that Gson fills from its JSON keys and Parceler can wrap. Each getter
 * returns its field as read, with no default, so any of them may be null. equals and hashCode use
 * the search redirection, search field id and icons on top of the superclass state. The subtitle
 * and footer are left out, so two screens differing only in those compare equal and hash alike.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.homepage_resource;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * A search screen: a field to type in, the redirection that runs the search with it, and icons to
 * navigate from while nothing is typed.
 */
@Parcel
public class SearchTemplateModel extends BaseTemplateModel {

  @SerializedName("SearchRedirection")
  Redirection searchRedirection;

  @SerializedName("SearchFieldId")
  String searchFieldId;

  @SerializedName("Subtitle")
  String subtitle;

  @SerializedName("Footer")
  String footer;

  @SerializedName("Icons")
  List<AlpNavigationModel> icons;

  public SearchTemplateModel() {
  }

  public Redirection getSearchRedirection() {
    return searchRedirection;
  }

  public String getSearchFieldId() {
    return searchFieldId;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getFooter() {
    return footer;
  }

  public List<AlpNavigationModel> getIcons() {
    return icons;
  }

  @Override
  public boolean equals(Object o) {
    // A false result from the superclass check ends the comparison before the cast is reached.
    if (!super.equals(o) || !(o instanceof SearchTemplateModel)) return false;
    SearchTemplateModel that = (SearchTemplateModel) o;
    return Objects.equals(searchRedirection, that.searchRedirection)
        && Objects.equals(searchFieldId, that.searchFieldId) && Objects.equals(icons, that.icons);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), searchRedirection, searchFieldId, icons);
  }
}
