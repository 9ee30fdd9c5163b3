/*
 * Turns named events into EventDetails records and hands each one, with a per-session
 * InMemoryEventStore, to a StoreStrategy. Detection results are passed to the same strategy with
 * the current store. The strategy creates the store on the first event that has a session and
 * replaces it when the session id changes. Detection results arriving before any such event are
 * therefore logged and dropped.
 */
package com.zennetec.analytics.valk.layers.store;

import android.os.Handler;

import com.zennetec.analytics.internal.layers.common.BaseLayer;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.network.configs.OfflineConfigManager;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.CounterRegistry;
import com.zennetec.analytics.internal.utils.JsonSanitizer;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.functional.ValueSupplier;
import com.zennetec.analytics.valk.layers.EventDetails;
import com.zennetec.analytics.valk.layers.api.broadcasts.NamedEventBroadcast;
import com.zennetec.analytics.valk.layers.lifecycle.session.Session;
import com.zennetec.analytics.valk.layers.store.strategy.StoreStrategy;

import java.util.Map;

public final class EventStoreLayer extends BaseLayer {
    private final StoreStrategy strategy;
    private final ValueSupplier<Long> timeProvider;

    private InMemoryEventStore sessionStore;
    
    public EventStoreLayer(EventBus eventBus, Handler handler, StoreStrategy strategy
            , ValueSupplier<Long> timeProvider) {
        super(eventBus, handler);
        this.strategy = strategy;
        this.timeProvider = timeProvider;
        
        // This SessionBroadcast is the detection broadcast type, not the network broadcast of the
        // same name.
        subscribeWithPriority(SessionBroadcast.class, this::onDetectionResult, -1073741825);
        subscribeWithPriority(NamedEventBroadcast.class, this::onEvent, -2147483647);
    }

    private void onEvent(NamedEventBroadcast broadcast) {
        Session session = broadcast.getSession();
        // Events without a session are dropped without logging.
        if (session == null) return;

        String eventName = broadcast.getName2();
        Map<String, Object> eventAttrs = broadcast.getAttributes();
        String depth = broadcast.getLabel();

        if (StringUtils2.isBlank(eventName)) {
            AnalyticsLogger.log(3, OfflineConfigManager.decodeString(""));
            return;
        }

        // Attribute values are joined only for the debug log; the record keeps the sanitized map.
        String attrs = "";
        if (eventAttrs != null && !eventAttrs.isEmpty()) {
            attrs = StringUtils2.joinIterable(eventAttrs.values(), CounterRegistry.decode(""));
        }

        AnalyticsLogger.logFormatted(1, OfflineConfigManager.decodeString("")
                , eventName, attrs);

        EventDetails record = new EventDetails(eventName
                , JsonSanitizer.sanitizeMap(eventAttrs, false, false));
        // timeProvider supplies the time at which this handler runs.
        record.setStartedAt(timeProvider.get());
        // The label must parse as an int. For label "3" depth becomes 3, while a non-numeric label
        // throws NumberFormatException and the event is not stored.
        if (!StringUtils2.isBlank(depth)) record.setDepth(Integer.valueOf(depth));
        record.setScreenName(broadcast.getTag());
        // The screen name comes from the tag that UserLifecycleLayer sets, and the action holds
        // the session id.
        record.setAction(session.getId());
        record.setReferrer(broadcast.getRawLabel());

        // A new store is created when none exists or the session has changed.
        if (sessionStore == null || sessionStore.getSession() != null
                && !sessionStore.getSession().getId().equals(broadcast.getSession().getId())) {
            // Because && binds tighter than ||, a store whose session is null is kept; with an old
            // id s1 and an event id s2 a new store is created. Any exception from createState,
            // including a failed cast, is rethrown as RuntimeException.
            try {
                sessionStore = (InMemoryEventStore) strategy.createState(broadcast.getSession());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }

        // The strategy receives every record, whether or not the store was just replaced.
        strategy.onSessionAttached(record, sessionStore);
    }
    
    private void onDetectionResult(SessionBroadcast result) {
        // Unsupported results are ignored before the store is checked.
        if (!result.isSupported()) return;
    
        if (sessionStore == null || sessionStore.getSession() == null) {
            AnalyticsLogger.logFormatted(3, CounterRegistry.decode(""), result);
            return;
        }
        
        strategy.onBroadcast(result, sessionStore);
    }
}
