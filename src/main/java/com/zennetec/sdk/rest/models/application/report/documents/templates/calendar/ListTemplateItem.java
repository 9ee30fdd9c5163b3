package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItemType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.general.Location;

import java.util.Objects;

/**
 * An item of a list, map or calendar template: an SGV item that can also stand on a map, at its
 * location and with its pin colour.
 */
public class ListTemplateItem extends SGVItem {

  @SerializedName("Location")
  Location location;

  @SerializedName("PinColor")
  String pinColor;

  /** What tapping the item does; null when it does nothing. */
  @SerializedName("Action")
  ActionModel actionModel;

  /** The calendar event's type, which the calendar screen filters on; null when it has none. */
  @SerializedName("EventType")
  String eventType;

  public ListTemplateItem() {
  }

  protected ListTemplateItem(SGVItem item) {
    super(item);
    if (item instanceof ListTemplateItem) {
      location = ((ListTemplateItem) item).location;
      pinColor = ((ListTemplateItem) item).pinColor;
      actionModel = ((ListTemplateItem) item).actionModel;
      eventType = ((ListTemplateItem) item).eventType;
    }
  }

  @Override
  public ListTemplateItem clone() {
    return new ListTemplateItem(this);
  }

  @Override
  protected SGVItemType getItemType() {
    return SGVItemType.LIST;
  }

  public Location getLocation() {
    return location;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  public String getPinColor() {
    return pinColor;
  }

  public ActionModel getActionModel() {
    return actionModel;
  }

  public String getEventType() {
    return eventType;
  }

  @Override
  public boolean equals(Object obj) {
    if (!super.equals(obj)) return false;
    ListTemplateItem that = (ListTemplateItem) obj;
    return Objects.equals(location, that.location) && Objects.equals(pinColor, that.pinColor)
        && Objects.equals(actionModel, that.actionModel);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), location, pinColor, actionModel);
  }
}
