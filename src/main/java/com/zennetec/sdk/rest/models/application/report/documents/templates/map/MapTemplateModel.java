package com.zennetec.sdk.rest.models.application.report.documents.templates.map;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * A map screen: list items placed at their locations, with cards that show them by the item views
 * the view mappings name.
 */
@Parcel
public class MapTemplateModel extends SGVTemplateModel<SGVGroup<ListTemplateItem>, ListTemplateItem> {

  @SerializedName("ViewMappings")
  ViewMappings viewMappings;

  /** Whether the screen opens on the map (true) or on the list. */
  @SerializedName("MapDefaultView")
  boolean mapDefaultView;

  public MapTemplateModel() {
  }

  public ViewMappings getViewMappings() {
    return viewMappings;
  }

  public boolean isMapDefaultView() {
    return mapDefaultView;
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o) && Objects.equals(viewMappings, ((MapTemplateModel) o).viewMappings)
        && mapDefaultView == ((MapTemplateModel) o).mapDefaultView;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), viewMappings, mapDefaultView);
  }

  /** Which item view lays out an item on the map's card and which in its list. */
  @Parcel
  public static class ViewMappings {

    @SerializedName("CardViewId")
    String cardViewId;

    @SerializedName("ListViewId")
    String listViewId;

    public String getCardViewId() {
      return cardViewId;
    }

    public String getListViewId() {
      return listViewId;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ViewMappings)) return false;
      ViewMappings that = (ViewMappings) o;
      return Objects.equals(cardViewId, that.cardViewId) && Objects.equals(listViewId, that.listViewId);
    }

    @Override
    public int hashCode() {
      return Objects.hash(cardViewId, listViewId);
    }
  }
}
