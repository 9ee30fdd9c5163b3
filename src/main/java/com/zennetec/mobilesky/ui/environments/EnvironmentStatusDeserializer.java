/*
 * Turns the wrapper object written by the matching serializer back into an EnvironmentState. It
 * compares "type" with the simple name of each known class and hands "data" to Gson for the class
 * that matches. Only LoggedIn and NotLoggedIn are recognised; any other name throws.
 */
package com.zennetec.mobilesky.ui.environments;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.environment.EnvironmentState;

/**
 * Reads what EnvironmentStatusSerializer writes: the "type" names the state, "data" holds its
 * fields.
 */
public class EnvironmentStatusDeserializer implements JsonDeserializer<EnvironmentState> {

    @Override
    public EnvironmentState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // If "type" is absent, get returns null, so this call fails before the unknown-state error
        // can be reached.
        String type = object.get("type").getAsString();
        JsonElement data = object.get("data");
        if (EnvironmentState.LoggedIn.class.getSimpleName().equals(type)) {
            return context.deserialize(data, EnvironmentState.LoggedIn.class);
        }
        if (EnvironmentState.NotLoggedIn.class.getSimpleName().equals(type)) {
            return context.deserialize(data, EnvironmentState.NotLoggedIn.class);
        }
        // Reached for any name other than the two simple names checked above, for example after a
        // state class is renamed.
        throw new JsonParseException("Unknown environment state: " + type);
    }
}
