/*
 * Converts report parameter values between Gson JSON trees and the typed ParamValue subclasses.
 * Reading picks the subclass from the field model's parameter type, and for list fields from the
 * shape of the JSON itself. Writing picks the subclass from the value's own ParamValueType. Lists
 * of values travel as a JSON array string, and each element is read and written under the declared
 * type ParamValue. In fromJsonElement, parse failures are logged and turned into null rather than
 * thrown.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import app.logging.Logs;

import java.util.ArrayList;
import java.util.List;

public class ParamValueConverter {

  /**
   * A missing or JSON-null element returns null before the field model is consulted, and any
   * parameter type without a case also returns null. The field's NUMERIC type becomes
   * IntegerParamValue, DECIMAL becomes DecimalParamValue, and TEXT and RELATIVE_URL share
   * StringParamValue.
   */
  public static ParamValue fromJsonElement(Gson gson, JsonElement jsonElement, ParamFieldModel paramFieldModel) {
    if(jsonElement == null || jsonElement.isJsonNull()) {
      return null;
    }
    try {
      switch (paramFieldModel.getParamType()) {
        case BOOLEAN:
          return gson.fromJson(jsonElement, BooleanParamValue.class);
        case NUMERIC:
          return gson.fromJson(jsonElement, IntegerParamValue.class);
        case DECIMAL:
          return gson.fromJson(jsonElement, DecimalParamValue.class);
        case DATE:
          DateParamValue paramValue = gson.fromJson(jsonElement, DateParamValue.class);
          // The date input type does not come from the JSON; it is copied from the field's input
          // model after parsing.
          paramValue.setInputType(paramFieldModel.getInput().getInputType());
          return paramValue;
        case TEXT:
        case RELATIVE_URL:
          return gson.fromJson(jsonElement, StringParamValue.class);
        case IMAGE:
          return gson.fromJson(jsonElement, ImageParamValue.class);
        case LIST:
        case SEARCH_LIST:
          return getConvertedListParamValue(jsonElement, gson);
        case LOCATION:
          // If the string fallback also fails, its JsonParseException reaches the outer catch,
          // which logs it and returns null.
          try {
            return gson.fromJson(jsonElement, LocationParamValue.class);
          } catch(JsonParseException ignored) {
            // if the deserialization falls short, fall back to a plain string value
            return gson.fromJson(jsonElement, StringParamValue.class);
          }
        default:
          return null;
      }
    } catch (JsonParseException ex) {
      // Only JsonParseException is caught here; any other runtime exception from Gson or the field
      // model propagates to the caller.
      Logs.logException(ex, "Unable to parse ParamValue!");
      return null;
    }
  }

  /**
   * Chooses the list subclass from the first entry of the "Value" array only. For example,
   * {"Value":[{"ItemIds":[1]}]} becomes GroupedSearchListParamValue and {"Value":[{"Id":5}]}
   * becomes ListParamValue. An empty array, a missing or non-array Value, or a first entry with
   * neither key falls back to StringParamValue. The element itself is read as a JSON object.
   */
  private static ParamValue getConvertedListParamValue(JsonElement jsonElement, Gson gson) {
    JsonElement valueElement = jsonElement.getAsJsonObject().get("Value");
    JsonArray valueJsonArray = null;
    if ((valueElement != null) && (valueElement.isJsonArray())) {
      valueJsonArray = valueElement.getAsJsonArray();
    }
    if (valueJsonArray != null
        && valueJsonArray.size() > 0
        && valueJsonArray.get(0) != null
        && valueJsonArray.get(0).getAsJsonObject() != null) {
      JsonObject valueJsonObject = valueJsonArray.get(0).getAsJsonObject();
      // ItemIds is tested first, so an entry carrying both ItemIds and Id is treated as grouped.
      if (valueJsonObject.has("ItemIds")) {
        return gson.fromJson(jsonElement, GroupedSearchListParamValue.class);
      } else if (valueJsonObject.has("Id")) {
        return gson.fromJson(jsonElement, ListParamValue.class);
      }
    }
    return gson.fromJson(jsonElement, StringParamValue.class);
  }

  /**
   * A null string yields null and "[]" yields an empty list. Each element is deserialized with
   * ParamValue as the declared type, so the concrete class comes from however the supplied Gson
   * resolves that base type.
   */
  public static List<? extends ParamValue<?>> paramValueListFromString(Gson gson, String value) {
    if (value == null) {
      return null;
    }
    List<ParamValue<?>> values = new ArrayList<>();
    JsonArray array = gson.fromJson(value, JsonArray.class);
    for (JsonElement element : array) {
      values.add(gson.fromJson(element, ParamValue.class));
    }
    return values;
  }

  /**
   * Mirrors paramValueListFromString by serializing each value with ParamValue as the declared
   * type, so the same Gson handling applies in both directions. A null list yields null and an
   * empty list yields "[]".
   */
  public static String stringFromParamValueList(Gson gson, List<? extends ParamValue<?>> values) {
    if (values == null) {
      return null;
    }
    JsonArray jsonArray = new JsonArray();
    values.forEach(value -> jsonArray.add(gson.toJsonTree(value, ParamValue.class)));
    return jsonArray.toString();
  }

  /**
   * Serializes by the value's own ParamValueType rather than by a field model. SEARCH_LIST, FILTER
   * and GROUPED have no case of their own, so values of those types produce a null tree.
   */
  public static JsonElement toJsonElement(Gson gson, ParamValue<?> paramValue) {
    switch (paramValue.getType()) {
      case BOOLEAN:
        return gson.toJsonTree(paramValue, BooleanParamValue.class);
      case FLOAT:
        return gson.toJsonTree(paramValue, DecimalParamValue.class);
      case INTEGER:
        return gson.toJsonTree(paramValue, IntegerParamValue.class);
      case STRING:
        return gson.toJsonTree(paramValue, StringParamValue.class);
      case LIST:
        return gson.toJsonTree(paramValue, ListParamValue.class);
      case MULTI_ENTRY:
        return gson.toJsonTree(paramValue, MultiEntryParamValue.class);
      case DATE:
        return gson.toJsonTree(paramValue, DateParamValue.class);
      case IMAGE:
        return gson.toJsonTree(paramValue, ImageParamValue.class);
      case LOCATION:
        return gson.toJsonTree(paramValue, LocationParamValue.class);
      case SEARCH_LIST:
      default:
        return null;
    }
  }

}
