package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.zennetec.sdk.rest.responces.AppScopeInfo;

/**
 * What a button, cell or item does when tapped. The "Type" key picks the concrete class (see
 * {@link ActionType#getClassOf()}); BaseActionModel holds the fields all actions share.
 */
public interface ActionModel {

  ActionType getType();

  String getId();

  String getName();

  boolean isAvailableOffline();

  boolean shouldRefreshParameterScreenAfterAction();

  String getHiddenAttachmentSources();

  AppScopeInfo getActionAppScopeInfo();

  ButtonContext getButtonContext();

  void setButtonContext(ButtonContext buttonContext);

  /** Set on the client when the action's button is shown while offline and cannot run there. */
  boolean isUnsupportedOffline();

  void setUnsupportedOffline();

  /** Where in the UI the action was started from, taken from its button context. */
  String getUILocation();

  /** An empty action has nothing to run. */
  boolean isEmpty();
}
