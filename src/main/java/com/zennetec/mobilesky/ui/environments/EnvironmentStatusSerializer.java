package com.zennetec.mobilesky.ui.environments;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import app.environment.EnvironmentState;

/**
 * Writes an EnvironmentState as {"type": "LoggedIn" | "NotLoggedIn", "data": the state's fields},
 * so EnvironmentStatusDeserializer can tell which state to rebuild.
 */
public class EnvironmentStatusSerializer implements JsonSerializer<EnvironmentState> {

    @Override
    public JsonElement serialize(EnvironmentState src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.addProperty("type", src.getClass().getSimpleName());
        json.add("data", context.serialize(src, src.getClass()));
        return json;
    }
}
