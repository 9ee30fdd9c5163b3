/*
 * Adds an Email payload, from the JSON "Email" key, to the shared action fields; equals and
 * hashCode extend the base ones with the email, so two email actions match only when both parts
 * match.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.Email;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * An action that composes an e-mail.
 */
@Parcel
public class EmailActionModel extends BaseActionModel {

  @SerializedName("Email")
  Email email;

  public EmailActionModel() {
    // Presets the type, so an instance built in code is an EMAIL action even without JSON.
    super(ActionType.EMAIL);
  }

  public Email getEmail() {
    return email;
  }

  public void setEmail(Email email) {
    this.email = email;
  }

  /** Without its email the action has nothing to run. */
  @Override
  public boolean isEmpty() {
    return email == null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    return Objects.equals(email, ((EmailActionModel) o).email);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), email);
  }
}
