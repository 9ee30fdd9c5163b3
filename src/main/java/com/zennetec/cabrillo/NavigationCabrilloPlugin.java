/*
 * Handles the "goto" and "goBack" bridge actions by forwarding them to NavigationCabrilloCallback.
 * For goto, the "uri" and "newWindow" options are read through lenient helpers that log and fall
 * back instead of throwing. Only goBack is listed as a pre-login action.
 */
package com.zennetec.cabrillo;

import com.google.gson.JsonObject;

import logging.Logger;

import javax.inject.Inject;

public class NavigationCabrilloPlugin extends CabrilloPlugin {

    public interface NavigationCabrilloCallback {
        void goTo(String uri, Boolean newWindow);
        void goBack();
    }

    private NavigationCabrilloCallback callback;
    private static final String GOTO = "goto";
    private static final String GO_BACK = "goBack";

    private static final String URI_KEY = "uri";
    private static final String NEW_WINDOW_KEY = "newWindow";


    @Inject
    public NavigationCabrilloPlugin(NavigationCabrilloCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.cabrillo.navigation";
    }

    @Override
    protected String[] getActions() {
        return new String[] {
                GOTO,
                GO_BACK
        };
    }


    @Override
    protected String[] getPreLoginActions() {
        return new String[] {
                GO_BACK
        };
    }

    /**
     * Returns true for both known actions, even when goto had nothing to navigate to, and false
     * for any other action.
     */
    @Override
    boolean handleMessage(String action, CabrilloMessage message, CabrilloBridge cabrilloBridge) {
        if (action.equals(GOTO)) {
            return handleGoto(message);
        } else if (action.equals(GO_BACK)) {
            return handleGoBack();
        } else {
            return false;
        }
    }

    /**
     *  Handles the goto message from the bridge
     *
     * @return always true
     */
    private boolean handleGoto(CabrilloMessage message) {
        if (message.getOptions() != null) {
            JsonObject options = message.getOptions();

            String uri = getString(options, URI_KEY);
            // Never null here, since getBoolean falls back to false; for example, options without
            // "newWindow" call goTo(uri, false).
            Boolean newWindow = getBoolean(options, NEW_WINDOW_KEY);
            // A missing or unreadable uri is logged, and no navigation happens.
            if (uri != null) {
                callback.goTo(uri, newWindow);
            } else {
                Logger.error("Null uri string in handleGoto()");
            }
        }
        return true;
    }

    /**
     * Handles the goBack message from the bridge
     *
     * @return always true
     */
    private boolean handleGoBack() {
        callback.goBack();
        return true;
    }

    /**
     * Retrieve the string from a JsonObject
     * @return null if key not found or not readable
     */
    private String getString(JsonObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            try {
                // A value with no string form, such as a JSON object or JSON null, throws here;
                // the error is logged and the method returns null.
                return jsonObject.get(key).getAsString();
            } catch (Exception e) {
                Logger.exception(e);
            }
        }
        return null;
    }


    /**
     * Retrieves the Boolean from a JsonObject
     * @return false if key not found or not readable
     */
    private Boolean getBoolean(JsonObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            try {
                // A JSON boolean is returned as is. A string goes through Boolean.parseBoolean, so
                // "true" gives true and "yes" gives false without an error.
                return jsonObject.get(key).getAsBoolean();
            } catch (Exception e) {
                Logger.exception(e);
            }
        }
        return false;
    }
}
