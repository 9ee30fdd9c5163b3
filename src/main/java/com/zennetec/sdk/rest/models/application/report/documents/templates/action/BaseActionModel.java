/*
 * Holds the fields every action shares: the server ones that Gson fills from their SerializedName
 * keys, and two set on the client, the button context and the unsupported-offline flag. Subclasses
 * pass their ActionType to the protected constructor and add their own payload and isEmpty rule.
 * Equality and hashing use only the server fields, so the same action attached to two buttons, or
 * marked unsupported offline once, still compares equal.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.actions.OfflineScript;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * The fields that every action shares. Subclasses add what their type needs; the hand-written
 * $$Parcelable wrappers write these fields after their own.
 */
@Parcel
public class BaseActionModel implements ActionModel {

  /**
   * Subclasses preset this in their constructors, and a "Type" key in the JSON replaces that
   * preset when Gson fills the object.
   */
  @SerializedName("Type")
  ActionType type;

  @SerializedName("Id")
  String id;

  @SerializedName("Name")
  String name;

  @SerializedName("IsAvailableOffline")
  boolean isAvailableOffline;

  @SerializedName("RefreshParameterScreenAfterAction")
  boolean refreshParameterScreenAfterAction;

  @SerializedName("OfflineScripts")
  List<OfflineScript> offlineScripts;

  @SerializedName("AppScopeInfo")
  AppScopeInfo appScopeInfo;

  @SerializedName("HiddenAttachmentSources")
  String hiddenAttachmentSources;

  /** Set on the client from the button that holds the action. */
  ButtonContext buttonContext;

  /** Set on the client while offline; not part of the server's JSON. */
  transient boolean unsupportedOffline;

  /**
   * Leaves type null, so an action built this way has a type only if the JSON or setType supplies
   * one.
   */
  public BaseActionModel() {
  }

  protected BaseActionModel(ActionType type) {
    this.type = type;
  }

  @Override
  public ActionType getType() {
    return type;
  }

  @Override
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /** A missing value counts as not available offline. */
  @Override
  public boolean isAvailableOffline() {
    return isAvailableOffline;
  }

  public void setAvailableOffline(boolean availableOffline) {
    isAvailableOffline = availableOffline;
  }

  @Override
  public boolean shouldRefreshParameterScreenAfterAction() {
    return refreshParameterScreenAfterAction;
  }

  public void setType(ActionType type) {
    this.type = type;
  }

  public List<OfflineScript> getOfflineScripts() {
    return offlineScripts;
  }

  public void setOfflineScripts(List<OfflineScript> offlineScripts) {
    this.offlineScripts = offlineScripts;
  }

  @Override
  public AppScopeInfo getActionAppScopeInfo() {
    return appScopeInfo;
  }

  @Override
  public String getHiddenAttachmentSources() {
    return hiddenAttachmentSources;
  }

  public void setHiddenAttachmentSources(String hiddenAttachmentSources) {
    this.hiddenAttachmentSources = hiddenAttachmentSources;
  }

  @Override
  public ButtonContext getButtonContext() {
    return buttonContext;
  }

  @Override
  public void setButtonContext(ButtonContext buttonContext) {
    this.buttonContext = buttonContext;
  }

  @Override
  public boolean isUnsupportedOffline() {
    return unsupportedOffline;
  }

  @Override
  public void setUnsupportedOffline() {
    // One-way: no method of this class sets the flag back to false.
    this.unsupportedOffline = true;
  }

  @Override
  public String getUILocation() {
    // Null when no button context has been set.
    return buttonContext != null ? buttonContext.getUiLocation() : null;
  }

  @Override
  public boolean isEmpty() {
    // The base form always has something to run; subclasses that need a payload override this to
    // test for it.
    return false;
  }

  /** The button context is client state and does not take part. */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Compares exact classes, so an EmailActionModel and a ChatActionModel never match even with
    // equal shared fields, and a subclass equals can call this first.
    if (o == null || getClass() != o.getClass()) return false;
    BaseActionModel that = (BaseActionModel) o;
    return type == that.type
        && Objects.equals(id, that.id)
        && Objects.equals(name, that.name)
        && isAvailableOffline == that.isAvailableOffline
        && refreshParameterScreenAfterAction == that.refreshParameterScreenAfterAction
        && Objects.equals(offlineScripts, that.offlineScripts)
        && Objects.equals(appScopeInfo, that.appScopeInfo)
        && Objects.equals(hiddenAttachmentSources, that.hiddenAttachmentSources);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal actions hash equal.
    return Objects.hash(type, id, name, isAvailableOffline, refreshParameterScreenAfterAction, offlineScripts,
        appScopeInfo, hiddenAttachmentSources);
  }
}
