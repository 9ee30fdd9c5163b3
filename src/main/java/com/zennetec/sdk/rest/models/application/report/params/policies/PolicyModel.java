package com.zennetec.sdk.rest.models.application.report.params.policies;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.utils.JsonElementParcelConverter;

import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

/**
 * A rule of a params form: when its condition holds, its statements change the form's fields
 * (show, hide, require, set). The condition and statements are kept as the JSON gave them and
 * read against the form's symbols.
 */
@Parcel
public class PolicyModel {

  @SerializedName("Id")
  String id;

  @SerializedName("Condition")
  @ParcelPropertyConverter(JsonElementParcelConverter.class)
  JsonElement condition;

  @SerializedName("Statements")
  @ParcelPropertyConverter(JsonElementParcelConverter.class)
  JsonElement statements;

  public PolicyModel() {
  }

  public String getId() {
    return id;
  }

  public JsonElement getCondition() {
    return condition;
  }

  public JsonElement getStatements() {
    return statements;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PolicyModel)) return false;
    PolicyModel that = (PolicyModel) o;
    return Objects.equals(id, that.id) && Objects.equals(condition, that.condition)
        && Objects.equals(statements, that.statements);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, condition, statements);
  }
}
