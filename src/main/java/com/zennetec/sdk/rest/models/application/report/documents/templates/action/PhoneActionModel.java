/*
 * Describes an action built around a Phone read from the "Phone" JSON key; the no-argument
 * constructor fixes its type to PHONE, and emptiness and equality turn on the phone field.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.Phone;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * An action that calls or texts a phone number.
 */
@Parcel
public class PhoneActionModel extends BaseActionModel {

  @SerializedName("Phone")
  Phone phone;

  public PhoneActionModel() {
    super(ActionType.PHONE);
  }

  public Phone getPhone() {
    return phone;
  }

  public void setPhone(Phone phone) {
    this.phone = phone;
  }

  /** Without its phone the action has nothing to run. */
  @Override
  public boolean isEmpty() {
    return phone == null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // The inherited comparison must pass before the phone is compared, so two phone actions
    // holding equal phones can still differ by their base fields.
    if (!super.equals(o)) return false;
    return Objects.equals(phone, ((PhoneActionModel) o).phone);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), phone);
  }
}
