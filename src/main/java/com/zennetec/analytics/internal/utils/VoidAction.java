package com.zennetec.analytics.internal.utils;

/**
 * A single execution procedure
 */
public interface VoidAction {
    /**
     * Execute
     */
    void execute();
}
