package com.zennetec.mobilesky.utils;

/**
 * Something that follows the actions an ActionManager runs; ActionManagerInjector.injectNetwork
 * hands one to the manager. No member is called on it yet.
 */
public interface ActionTracker {
}
