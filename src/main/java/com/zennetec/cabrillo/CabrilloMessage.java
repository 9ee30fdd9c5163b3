/*
 * Holds an action name and its JSON options, plus a callback name and context. No constructor or
 * setter here assigns the callback name or context.
 */
package com.zennetec.cabrillo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * An action with its options and callback details.
 */
public class CabrilloMessage {
    private String action;
    private JsonObject options;
    private String callbackName;
    private JsonObject callbackContext;

    public CabrilloMessage(String action, JsonObject options) {
        this.action = action;
        this.options = options;
    }

    public String getAction() {
        return action;
    }

    public JsonObject getCallbackContext() {
        return callbackContext;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public JsonObject getOptions() {
        return options;
    }

    /**
     * Lets the action be rewritten after construction, for example to point the message at a
     * different handler.
     */
    public void setAction(String newAction) {
        action = newAction;
    }

    @Override
    public String toString() {
        // Prints "NULL" for each absent part and leaves out the action.
        return "callbackName: " + (callbackName == null ? "NULL" : callbackName) +
                "; callbackContext: " + (callbackContext == null ? "NULL" : callbackContext) +
                "; options: " + (options != null ? options.toString() : "NULL");
    }
}
