/*
 * Holds an alert text and type, parsed leniently from a JSON object, with getters that fill in
 * defaults. parse keeps only string-valued "message" and "type" members. A null object, non-string
 * values or an unknown type name leave the fields null, and the getters then return "" and INFO.
 */
package com.zennetec.cabrillo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

public class CabrilloAlertMessage {

    public enum Type {
        /**
         * These names apply when Gson serializes or deserializes the enum directly; parse matches
         * the same words by hand.
         */
        @SerializedName("info")
        INFO,
        @SerializedName("error")
        ERROR
    }

    private String message;
    private Type type;

    private static String getString(String key, JsonObject object) {
        JsonElement el = object.get(key);
        if (el == null || !el.isJsonPrimitive()) {
            return null;
        }

        JsonPrimitive primitive = el.getAsJsonPrimitive();
        // For example {"message": 5} is a primitive but not a string, so it is ignored rather than
        // turned into "5".
        if (!primitive.isString()) {
            return null;
        }

        return primitive.getAsString();
    }

    public static CabrilloAlertMessage parse(JsonObject object) {
        CabrilloAlertMessage alert = new CabrilloAlertMessage();

        if (object == null) {
            return alert;
        }

        alert.message = getString("message", object);

        final String type = getString("type", object);
        if (type != null) {
            if (type.equals("info")) {
                alert.type = Type.INFO;
            } else if (type.equals("error")) {
                alert.type = Type.ERROR;
            }
        }

        return alert;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public Type getMessageType() {
        return type == null ? Type.INFO : type;
    }
}
