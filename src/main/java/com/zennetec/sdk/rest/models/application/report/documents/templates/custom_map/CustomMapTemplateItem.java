package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItemType;

import java.util.Objects;

/**
 * An item of a custom (indoor) map: an SGV item placed on the map by its coordinate, on the map
 * and by the location provider it names, with the floor details of the map.
 */
public class CustomMapTemplateItem extends SGVItem {

  @SerializedName("CoordinateId")
  String coordinateId;

  @SerializedName("CustomMapId")
  String customMapId;

  /** The key of the template's location provider this item is located with; null for the default. */
  @SerializedName("ProviderKey")
  String providerKey;

  @SerializedName("CustomMapDetails")
  CustomMapDetails customMapDetails;

  /** The colour of the item's map pin ("#RRGGBB"); null for the theme's colour. */
  @SerializedName("PinColor")
  String pinColor;

  /** The label shown on the item's map pin; null or empty for none. */
  @SerializedName("PinText")
  String pinText;

  public CustomMapTemplateItem() {
  }

  protected CustomMapTemplateItem(SGVItem item) {
    super(item);
    if (item instanceof CustomMapTemplateItem) {
      coordinateId = ((CustomMapTemplateItem) item).coordinateId;
      customMapId = ((CustomMapTemplateItem) item).customMapId;
      providerKey = ((CustomMapTemplateItem) item).providerKey;
      customMapDetails = ((CustomMapTemplateItem) item).customMapDetails;
      pinColor = ((CustomMapTemplateItem) item).pinColor;
      pinText = ((CustomMapTemplateItem) item).pinText;
    }
  }

  @Override
  public CustomMapTemplateItem clone() {
    return new CustomMapTemplateItem(this);
  }

  @Override
  protected SGVItemType getItemType() {
    return SGVItemType.CUSTOM_LOCATION;
  }

  public String getCoordinateId() {
    return coordinateId;
  }

  public void setCoordinateId(String coordinateId) {
    this.coordinateId = coordinateId;
  }

  public String getCustomMapId() {
    return customMapId;
  }

  public String getProviderKey() {
    return providerKey;
  }

  public CustomMapDetails getCustomMapDetails() {
    return customMapDetails;
  }

  public String getPinColor() {
    return pinColor;
  }

  public String getPinText() {
    return pinText;
  }

  @Override
  public boolean equals(Object o) {
    if (!super.equals(o) || !(o instanceof CustomMapTemplateItem)) return false;
    CustomMapTemplateItem that = (CustomMapTemplateItem) o;
    return Objects.equals(coordinateId, that.coordinateId) && Objects.equals(customMapId, that.customMapId)
        && Objects.equals(providerKey, that.providerKey) && Objects.equals(customMapDetails, that.customMapDetails);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), coordinateId, customMapId, providerKey, customMapDetails);
  }
}
