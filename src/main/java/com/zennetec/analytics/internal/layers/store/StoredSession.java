/*
 * Exposes a persisted session's custom events, its live Session and its backing file.
 */
package com.zennetec.analytics.internal.layers.store;

import com.zennetec.analytics.internal.layers.AnalyticsEvent;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;

import java.io.File;
import java.util.List;

public interface StoredSession {
    List<AnalyticsEvent> getEvents();
    Session getSession();
    File getFile();
}
