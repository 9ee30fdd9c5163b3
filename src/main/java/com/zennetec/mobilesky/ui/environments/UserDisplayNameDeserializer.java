package com.zennetec.mobilesky.ui.environments;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.general.UserDisplayName;
import com.zennetec.sdk.rest.models.general.UserModel;

import java.lang.reflect.Type;

/**
 * UserDisplayName is an interface, so a stored logged-in user is read back as a UserModel (the
 * user model that carries the display name).
 */
public class UserDisplayNameDeserializer implements JsonDeserializer<UserDisplayName> {

    @Override
    public UserDisplayName deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return context.deserialize(json, UserModel.class);
    }
}
