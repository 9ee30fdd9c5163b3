package com.zennetec.cabrillo;

import android.content.Intent;

import logging.Logger;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Base class for all Cabrillo action handlers.
 */

public abstract class CabrilloPlugin {

    public abstract String getIdentifier();

    protected abstract String[] getActions();

    protected abstract String[] getPreLoginActions();

    /**
     * Returns the set of all actions supported by the plugin as <plugin-name>.<action>
     */
    Set<String> getActionsFull() {
        // Each call builds a new set, e.g. identifier "camera" and action "open" give
        // "camera.open".
        Set<String> actionsWithIdentifier = new HashSet<>(getActions().length);
        for (String action : getActions()) {
            actionsWithIdentifier.add(getIdentifier() + "." + action);
        }
        return actionsWithIdentifier;
    }

    Set<String> getAllPreLoginActions() {
        // Sized from getActions, not getPreLoginActions; HashSet grows as needed, so only the
        // initial capacity is affected.
        Set<String> actionsWithIdentifier = new HashSet<>(getActions().length);
        for (String action : getPreLoginActions()) {
            actionsWithIdentifier.add(getIdentifier() + "." + action);
        }
        return actionsWithIdentifier;
    }

    /**
     * Main plugin function used to implement the functionality for the various supported actions.
     *
     * @param action       action invoked
     * @param message      message received
     * @param cabrilloBridge bridge
     * @return true if the message's callback script should be executed
     */
    abstract boolean handleMessage(String action, CabrilloMessage message, CabrilloBridge cabrilloBridge);

    /**
     * Optional activity result hook that can be implemented by each plugin.
     */
    protected boolean handleOnActivityResult(int requestCode, int resultCode, Intent data, CabrilloBridge cabrilloBridge) {
        return false;
    }

    /**
     * Main entry point for plugins to handle messages.
     */
    Completable handleMessage(CabrilloMessage message, CabrilloBridge cabrilloBridge) {
        if (message == null) {
            Logger.e("Null cabrillo message");
            // A null message or action is logged and completes at once, so no callback script
            // runs.
            return Completable.complete();
        }
        String action = message.getAction();
        if (action == null) {
            Logger.e("Null cabrillo action");
            return Completable.complete();
        }
        // The first argument is a regex, so the "." matches any character; only the first match of
        // the identifier prefix is removed.
        String actionWithoutIdentifier = action.replaceFirst(getIdentifier() + ".", "");

        // The plugin handler runs lazily when subscribed; its boolean result decides whether the
        // callback script runs.
        return Single.fromCallable(() ->
                handleMessage(actionWithoutIdentifier, message, cabrilloBridge))
                .flatMapCompletable(b -> executeCallbackScript(b, message, cabrilloBridge));
    }

    private Completable executeCallbackScript(boolean b, CabrilloMessage message, CabrilloBridge cabrilloBridge) {
        // The callback script always runs on the Android main thread, whatever thread the handler
        // ran on.
        return Completable.fromAction(() -> {
            if (b) cabrilloBridge.executeCallbackScript(message, null);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
