/*
 * Carries a callback's name, its JSON context object and a result value. The result can be
 * replaced after construction through setResults.
 */
package com.zennetec.cabrillo;

import com.google.gson.JsonObject;

/**
 * Callback name, context and results for a Cabrillo message.
 */
class CabrilloCallback {
    String callbackName;
    JsonObject callbackContext;
    Object results;
    /**
     * Defaults to true. Only the four-argument constructor can set it to false. Being transient,
     * it is skipped by Gson serialization and by Java serialization.
     */
    transient boolean wrapResults = true;

    public CabrilloCallback() {
    }

    public CabrilloCallback(String callbackName, JsonObject callbackContext, Object results) {
        this.callbackName = callbackName;
        this.callbackContext = callbackContext;
        this.results = results;
    }

    public CabrilloCallback(String callbackName,
                            JsonObject callbackContext, Object results, boolean wrapResults) {
        this.callbackName = callbackName;
        this.callbackContext = callbackContext;
        this.results = results;
        this.wrapResults = wrapResults;
    }

    public JsonObject getCallbackContext() {
        return callbackContext;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public Object getResults() {
        return results;
    }

    public void setResults(Object results) {
        this.results = results;
    }

    public boolean wrapResults() {
        return wrapResults;
    }

}
