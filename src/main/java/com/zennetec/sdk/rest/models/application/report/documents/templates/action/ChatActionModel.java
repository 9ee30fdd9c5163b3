package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * An action that starts a chat session: the client input form says which server action starts
 * it, with which context and params.
 */
@Parcel
public class ChatActionModel extends BaseActionModel {

  @SerializedName("ClientInputForm")
  ClientInputForm clientInputForm;

  public ChatActionModel() {
    super(ActionType.CHAT_LAUNCHER);
  }

  public ClientInputForm getClientInputForm() {
    return clientInputForm;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    return Objects.equals(clientInputForm, ((ChatActionModel) o).clientInputForm);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), clientInputForm);
  }

  /**
   * The server action that starts the chat, the context it runs in and the params it takes.
   */
  @Parcel
  public static class ClientInputForm {

    @SerializedName("ActionId")
    String actionId;

    @SerializedName("Context")
    JsonElement context;

    @SerializedName("Params")
    List<JsonElement> params;

    public String getActionId() {
      return actionId;
    }

    public JsonElement getContext() {
      return context;
    }

    public List<JsonElement> getParams() {
      return params;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      ClientInputForm that = (ClientInputForm) o;
      return Objects.equals(actionId, that.actionId) && Objects.equals(context, that.context)
          && Objects.equals(params, that.params);
    }

    @Override
    public int hashCode() {
      return Objects.hash(actionId, context, params);
    }
  }
}
