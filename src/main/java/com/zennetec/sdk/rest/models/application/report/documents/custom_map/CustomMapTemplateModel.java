package com.zennetec.sdk.rest.models.application.report.documents.custom_map;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem;
import com.zennetec.sdk.rest.models.custom_map.CustomLocationProviderInfo;

import java.util.List;
import java.util.Objects;

/**
 * A custom (indoor) map screen: its items placed on the map, and the location providers the map
 * can locate the user with, one of them the default.
 */
public class CustomMapTemplateModel extends SGVTemplateModel<SGVGroup<CustomMapTemplateItem>, CustomMapTemplateItem> {

  @SerializedName("Providers")
  List<CustomLocationProviderInfo> providers;

  @SerializedName("DefaultProviderId")
  String defaultProviderId;

  public CustomMapTemplateModel() {
  }

  /** The location providers of the map; null when the template lists none. */
  public List<CustomLocationProviderInfo> getProviders() {
    return providers;
  }

  public String getDefaultProviderId() {
    return defaultProviderId;
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o) && Objects.equals(providers, ((CustomMapTemplateModel) o).providers)
        && Objects.equals(defaultProviderId, ((CustomMapTemplateModel) o).defaultProviderId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), providers, defaultProviderId);
  }
}
