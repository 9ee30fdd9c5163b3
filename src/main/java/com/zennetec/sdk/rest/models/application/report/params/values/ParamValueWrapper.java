/*
 * Pairs a ParamValue with an integer id; equality and hashing use both, so two wrappers match only
 * when id and value agree.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Wraps a parameter value together with an id; copies made with
 * {@link #create(ParamValueWrapper)} keep the id of the original.
 */
@Parcel
public class ParamValueWrapper {

  private int id;
  private ParamValue<?> paramValue;

  /**
   * Shared by every wrapper and bumped on each create(ParamValue), so the first wrapper gets id 0,
   * the next 1, and so on for the process.
   */
  private static int idCounter = 0;

  public static ParamValueWrapper create(ParamValue<?> paramValue) {
    return new ParamValueWrapper(idCounter++, paramValue);
  }

  /**
   * The package-private no-argument constructor lets the parcel reader build an instance before
   * injecting its fields.
   */
  ParamValueWrapper() { }

  private ParamValueWrapper(int id, ParamValue<?> paramValue) {
    this.id = id;
    this.paramValue = paramValue;
  }

  public static ParamValueWrapper create(ParamValueWrapper other) {
    // The copy holds whatever clone() returns rather than the same value reference, and because it
    // keeps the id it equals the original when that clone equals the original value.
    return new ParamValueWrapper(other.getId(), other.paramValue.clone());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    ParamValueWrapper that = (ParamValueWrapper) obj;
    return id == that.id && paramValue.equals(that.paramValue);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, paramValue);
  }

  public int getId() {
    return id;
  }

  public ParamValue<?> getParamValue() {
    return paramValue;
  }
}
