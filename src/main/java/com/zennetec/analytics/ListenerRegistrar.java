package com.zennetec.analytics;

import androidx.annotation.NonNull;

/**
 * Accepts an {@link SNAnalyticsListener}.
 */
public interface ListenerRegistrar {

    /**
     * Registers a new listener
     * @param listener a <i>{@link SNAnalyticsListener}</i> to be added
     */
		void registerListener(@NonNull SNAnalyticsListener listener);
}
