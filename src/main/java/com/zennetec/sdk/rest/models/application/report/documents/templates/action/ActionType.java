/*
 * Links each action kind to the class that models it: Gson reads the JSON "Type" string into a
 * constant through the SerializedName names, and getClassOf then gives the ActionModel class to
 * read the whole action as, for example "Email" to EMAIL to EmailActionModel.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;

/**
 * The kinds of action, by the "Type" key of the JSON, each with the class it is read as.
 */
public enum ActionType {
  @SerializedName("Redirection")
  REDIRECTION(RedirectionActionModel.class),
  @SerializedName("Template")
  TEMPLATE(TemplateActionModel.class),
  @SerializedName("Link")
  LINK(LinkActionModel.class),
  @SerializedName("Phone")
  PHONE(PhoneActionModel.class),
  @SerializedName("Email")
  EMAIL(EmailActionModel.class),
  @SerializedName("Location")
  LOCATION(LocationActionModel.class),
  @SerializedName("Attachment")
  ATTACHMENT(AttachmentActionModel.class),
  @SerializedName("ChatLauncher")
  CHAT_LAUNCHER(ChatActionModel.class),
  @SerializedName("ContextualOperation")
  CONTEXTUAL_OPERATION(ContextualOperationActionModel.class);

  /**
   * Set once by the constructor; every constant listed passes a class literal, so it is never
   * null.
   */
  private final Class<? extends ActionModel> classOf;

  ActionType(Class<? extends ActionModel> classOf) {
    this.classOf = classOf;
  }

  public Class<? extends ActionModel> getClassOf() {
    return classOf;
  }
}
