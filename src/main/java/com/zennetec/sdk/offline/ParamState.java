package com.zennetec.sdk.offline;

import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.PreferenceStore;
import com.zennetec.storage.SharedPreferenceProvider;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The offline settings state of one instance: the outbox sync the offline settings screen runs
 * (OfflineCacheViewModel: sync, stop, whether the offline data expired) and the nag about offline
 * mode. OfflineSettingsNagHandler asks it on every resume:
 * when the instance offers offline mode and no offline data was ever downloaded, the offline
 * settings open once so the user can download it; once data exists and is older than a day, the
 * user is nagged (at most once a day) with the age of the data. InstanceSwitchHandler resets it
 * when the session's data is cleared.
 */
public class ParamState extends PreferenceStore {

    private static final String PREFS_NAME = "offline_settings_nag";
    private static final String LAST_NAG_TIME = "last_nag_time";
    private static final String SETTINGS_OPENED = "offline_settings_opened";

    /** Data older than this is nagged about, and the nag comes back after this long at the earliest. */
    static final long NAG_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final ServiceNowSession session;

    /** The syncs running, cancelled by stop(). */
    private final CompositeDisposable runningSyncs = new CompositeDisposable();

    public ParamState(SharedPreferenceProvider preferenceProvider, String environmentName,
                      ServiceNowSession session) {
        super(preferenceProvider, PREFS_NAME, environmentName);
        this.session = session;
    }

    private boolean isOfflineOffered() {
        ServerPropertiesStore properties = session.getServerProperties();
        return properties != null && properties.isOfflineEnabled();
    }

    private Date getLastSyncDate() {
        OfflineCacheManager cacheManager = session.getOfflineCacheManager();
        return cacheManager != null ? cacheManager.getLastSyncDate() : null;
    }

    /**
     * True once, the first time it is asked while the instance offers offline mode and nothing
     * was downloaded yet: the caller opens the offline settings.
     */
    public boolean shouldOpenOfflineSettings() {
        if (!isOfflineOffered() || getLastSyncDate() != null
                || preferences.getBoolean(SETTINGS_OPENED, false)) {
            return false;
        }
        putBoolean(SETTINGS_OPENED, true);
        return true;
    }

    /** The offline data is older than a day and the user was not nagged within the last day. */
    public boolean shouldShowNag() {
        if (!isOfflineOffered() || getLastSyncDate() == null) {
            return false;
        }
        long sinceLastNag = System.currentTimeMillis() - preferences.getLong(LAST_NAG_TIME, 0L);
        return getLatestTime() >= NAG_INTERVAL_MILLIS && sinceLastNag >= NAG_INTERVAL_MILLIS;
    }

    /** How long ago the offline data was last downloaded, in milliseconds; 0 without data. */
    public long getLatestTime() {
        Date lastSync = getLastSyncDate();
        return lastSync != null ? Math.max(0L, System.currentTimeMillis() - lastSync.getTime()) : 0L;
    }

    public void onNagShown() {
        putLong(LAST_NAG_TIME, System.currentTimeMillis());
    }

    /** Forgets the nag times and the opened settings, as for a new user. */
    public void reset() {
        preferences.edit().clear().apply();
    }

    /**
     * Sends the queued offline actions to the instance; completes when they are sent. A stop()
     * meanwhile cancels it: it then neither completes nor fails.
     */
    public Completable sync() {
        OfflineRefreshController controller = session.getOfflineRefreshController();
        Completable queue = controller != null ? controller.getOfflineState() : Completable.complete();
        return queue.doOnSubscribe(runningSyncs::add);
    }

    /** Cancels the running syncs; a later sync() runs again. */
    public void stop() {
        runningSyncs.clear();
    }

    /** Whether the downloaded offline data is past its expiry date. */
    public boolean isExpired() {
        OfflineCacheManager cacheManager = session.getOfflineCacheManager();
        Date expiry = cacheManager != null ? cacheManager.getServerDate() : null;
        return expiry != null && expiry.getTime() <= System.currentTimeMillis();
    }
}
