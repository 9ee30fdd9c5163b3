/*
 * Cabrillo plugin that writes the options of each log message to Logger and returns false from
 * handleMessage for every action.
 */
package com.zennetec.cabrillo;

import logging.Logger;

import javax.inject.Inject;

/**
 * Cabrillo plugin for debug related messages.
 * This plugin deals with
 * <ul>
 *     <li>log</li>
 * </ul>
 *
 */
public class DebugCabrilloPlugin extends CabrilloPlugin {
    private static final String LOG = "log";

    @Inject public DebugCabrilloPlugin(){}

    @Override
    protected String[] getActions() {
        return new String[]{LOG};
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.cabrillo.debug";
    }

    @Override
    protected String[] getPreLoginActions() {
        // The same log action is also returned as the pre-login action list.
        return new String[]{LOG};
    }

    @Override
    public boolean handleMessage(String actionName, CabrilloMessage message, CabrilloBridge cabrilloBridge) {
        if (actionName.equals(LOG)) {
            // Options are formatted with %s, so the string form of the options object is what gets
            // logged.
            Logger.log("Cabrillo log: %s", message.getOptions());
        }

        return false;
    }

}
