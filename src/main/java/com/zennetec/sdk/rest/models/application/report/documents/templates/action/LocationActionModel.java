/*
 * Describes an action that shows a Location read from the "Location" JSON key; the no-argument
 * constructor fixes its type to LOCATION, and emptiness and equality turn on the location field.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.Location;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * An action that shows a place on a map.
 */
@Parcel
public class LocationActionModel extends BaseActionModel {

  @SerializedName("Location")
  Location location;

  public LocationActionModel() {
    super(ActionType.LOCATION);
  }

  public Location getLocation() {
    return location;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  /** Without its location the action has nothing to run. */
  @Override
  public boolean isEmpty() {
    return location == null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing exact classes, not instanceof, keeps a location action from equalling any other
    // action type.
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    return Objects.equals(location, ((LocationActionModel) o).location);
  }

  @Override
  public int hashCode() {
    // Hashes the inherited hash and the location, matching what equals compares.
    return Objects.hash(super.hashCode(), location);
  }
}
