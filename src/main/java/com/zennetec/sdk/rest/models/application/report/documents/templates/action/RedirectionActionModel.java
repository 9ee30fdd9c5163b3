/*
 * Describes a redirection action read from JSON: the Redirection itself plus optional location
 * tracking, parameter data, parameter-document properties and a flag to keep the parent parameter
 * screen. Both constructors give the REDIRECTION type, since the one-argument form chains to
 * this(). Only the redirection has a setter; the other fields are filled by Gson or by code in
 * this package, such as the Parcelable wrapper, which assigns them directly.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.actions.LocationTracking;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * An action that opens a document, an applet launcher or runs a server action, as its
 * redirection says.
 */
@Parcel
public class RedirectionActionModel extends BaseActionModel {

  @SerializedName("Redirection")
  Redirection redirection;

  @SerializedName("LocationTracking")
  LocationTracking locationTracking;

  @SerializedName("ParameterData")
  ParameterData parameterData;

  /**
   * A primitive, so it stays false when the JSON omits the key.
   */
  @SerializedName("RetainParentParameterScreen")
  boolean retainParentParameterScreen;

  @SerializedName("ParameterDocumentProperties")
  ParameterDocumentProperties parameterDocumentProperties;

  public RedirectionActionModel() {
    super(ActionType.REDIRECTION);
  }

  public RedirectionActionModel(Redirection redirection) {
    this();
    this.redirection = redirection;
  }

  public Redirection getRedirection() {
    return redirection;
  }

  public void setRedirection(Redirection redirection) {
    this.redirection = redirection;
  }

  public LocationTracking getLocationTracking() {
    return locationTracking;
  }

  public ParameterData getParameterData() {
    return parameterData;
  }

  public boolean shouldRetainParentParameterScreen() {
    return retainParentParameterScreen;
  }

  public ParameterDocumentProperties getParameterDocumentProperties() {
    return parameterDocumentProperties;
  }

  /** Without a redirection there is nowhere to go. */
  @Override
  public boolean isEmpty() {
    return redirection == null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    RedirectionActionModel that = (RedirectionActionModel) o;
    // Only the redirection and the inherited state are compared, so actions differing just in
    // tracking, parameter data or the screen flag are equal, and hashCode matches that.
    return Objects.equals(redirection, that.redirection);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), redirection);
  }
}
