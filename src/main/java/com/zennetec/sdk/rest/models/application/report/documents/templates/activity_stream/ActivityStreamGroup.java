/*
 * Holds a titled list of activity stream items, filled from JSON via Gson's serialized names and
 * passed between components through Parceler.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class ActivityStreamGroup {
  @SerializedName("Title") String title;
  /**
   * The list is returned by getItems as-is and may be null after either JSON parsing or
   * unparceling.
   */
  @SerializedName("Items") List<ActivityStreamItem> items;

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ActivityStreamGroup that = (ActivityStreamGroup) o;
    return Objects.equals(title, that.title) && Objects.equals(items, that.items);
  }

  public List<ActivityStreamItem> getItems() {
    return items;
  }

  public String getTitle() {
    return title;
  }

  @Override public int hashCode() {
    // Hashes the same two fields that equals compares, keeping the equals and hashCode contract.
    return Objects.hash(title, items);
  }
}
