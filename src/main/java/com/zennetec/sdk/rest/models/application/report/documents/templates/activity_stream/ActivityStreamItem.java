/*
 * Represents one entry of an activity stream, parsed from JSON with Gson's serialized names and
 * passed through Parceler. Its value-based equality covers all five fields.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class ActivityStreamItem {
  @SerializedName("Activity") ActivityModel activityModel;
  @SerializedName("Id") String id;
  @SerializedName("Type") String Type;
  /**
   * The JSON key IsModified feeds a field named isModifiedOffline, exposed through
   * isModifiedOffline(). A missing key leaves the primitive false.
   */
  @SerializedName("IsModified") boolean isModifiedOffline;
  /**
   * A primitive int, so an absent Ordinal key in JSON leaves it at 0.
   */
  @SerializedName("Ordinal") int ordinal;

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ActivityStreamItem that = (ActivityStreamItem) o;
    // Primitives are compared directly and object fields with Objects.equals, so null ids, types
    // or activities compare equal to each other.
    return ordinal == that.ordinal && isModifiedOffline == that.isModifiedOffline
        && Objects.equals(activityModel, that.activityModel) && Objects.equals(
        id, that.id) && Objects.equals(Type, that.Type);
  }

  public ActivityModel getActivityModel() {
    return activityModel;
  }

  public String getId() {
    return id;
  }

  public int getOrdinal() {
    return ordinal;
  }

  public String getType() {
    return Type;
  }

  @Override public int hashCode() {
    // Hashes exactly the fields equals compares, so equal items always share a hash code.
    return Objects.hash(activityModel, id, Type, ordinal, isModifiedOffline);
  }

  public boolean isModifiedOffline() {
    return isModifiedOffline;
  }
}
