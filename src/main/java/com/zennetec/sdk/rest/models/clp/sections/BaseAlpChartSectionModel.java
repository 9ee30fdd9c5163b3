/*
 * Gives chart and visualization sections their shared orientation field on top of the base section
 * fields. Gson fills it by the lowercase names, while the parcel carries the enum's name(), read
 * and written after the base fields. The getter turns a missing value into VERTICAL, and copyFrom,
 * equals and hashCode extend the base versions with it.
 */
package com.zennetec.sdk.rest.models.clp.sections;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * What chart and visualization sections share: how their cards are laid out.
 */
public abstract class BaseAlpChartSectionModel extends AlpSectionModel {

  /** How the cards of a chart section run; [displayValue] is the server's name for it. */
  public enum Orientation {
    /**
     * Gson matches the JSON value through this annotation, not through displayValue.
     */
    @SerializedName("horizontal")
    HORIZONTAL("horizontal"),
    @SerializedName("vertical")
    VERTICAL("vertical");

    private final String displayValue;

    Orientation(String displayValue) {
      this.displayValue = displayValue;
    }

    public String getDisplayValue() {
      return displayValue;
    }
  }

  @SerializedName("Orientation")
  Orientation orientation;

  protected BaseAlpChartSectionModel() {
  }

  /**
   * Read right after the base fields and before any subclass fields, matching writeToParcel.
   */
  protected BaseAlpChartSectionModel(Parcel parcel) {
    super(parcel);
    String name = parcel.readString();
    orientation = name == null ? null : Orientation.valueOf(name);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    // The constant's name() is written, not its display value, so valueOf can read it back.
    parcel.writeString(orientation == null ? null : orientation.name());
  }

  /** Vertical unless the server says otherwise. */
  public Orientation getOrientation() {
    return orientation == null ? Orientation.VERTICAL : orientation;
  }

  @Override
  public void copyFrom(AlpSectionModel source) {
    super.copyFrom(source);
    // A source of another section class leaves this orientation unchanged.
    if (source instanceof BaseAlpChartSectionModel) {
      orientation = ((BaseAlpChartSectionModel) source).orientation;
    }
  }

  @Override
  public boolean equals(Object o) {
    // The cast is safe because the base equals returns false for objects of a different class.
    return super.equals(o) && orientation == ((BaseAlpChartSectionModel) o).orientation;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), orientation);
  }
}
