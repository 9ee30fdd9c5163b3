/*
 * An Event2 that pairs a Session with the NetworkConfigs obtained for it, so subscribers on the
 * event bus receive both in one message. Both fields are set only in the constructor and are only
 * read afterwards.
 */
package com.zennetec.analytics.internal.layers.network.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.MultiMap;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;

public final class NetworkConfigBroadcast extends Event2 {

    private Session session;
    private NetworkConfigs config;

    /**
     * The config may be null, because ConfigSyncLayer publishes a null load result once its
     * retries have run out.
     */
    public NetworkConfigBroadcast(Session session, NetworkConfigs config) {
        this.session = session;
        this.config = config;
    }

    public NetworkConfigs getConfig() {
        return config;
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, CollectionUtils.decode("")).append(session)
                .append(MultiMap.decode("")).append(config).toString();
    }

    public Session getSession() {
        return session;
    }
}
