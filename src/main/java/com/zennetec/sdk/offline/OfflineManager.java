package com.zennetec.sdk.offline;

import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.offline.db.OfflineDao;
import com.zennetec.sdk.utils.NetworkUtils;
import com.zennetec.storage.SecureStorage;

import app.notifications2.OfflineSyncScheduler;

/**
 * The offline copy of one instance: what the offline downloads stored for it in the offline
 * database. The session builds one per instance url; switching instances clears it.
 */
public class OfflineManager {

    private final OfflineDao offlineDao;
    private final String instanceUrl;

    /**
     * The session graph hands over the download collaborators too; clearing needs only the
     * database and the instance url.
     */
    public OfflineManager(OfflineDao offlineDao,
                          RestClient restClient,
                          NetworkUtils networkUtils,
                          SecureStorage storage,
                          String instanceUrl,
                          OfflineSyncScheduler syncScheduler) {
        this.offlineDao = offlineDao;
        this.instanceUrl = instanceUrl;
    }

    public String getInstanceUrl() {
        return instanceUrl;
    }

    /**
     * Drops everything stored for offline use: documents, feeds, the user client, the application
     * list, item sections, shared scripts and saved attachments. Attachments still waiting for
     * upload stay, so nothing the user added offline is lost.
     */
    public void clear() {
        timber.log.Timber.d("Clearing offline data of %s", instanceUrl);
        offlineDao.deleteAllApplicationLists();
        offlineDao.deleteAllUserClients();
        offlineDao.deleteAllAlpFeeds();
        offlineDao.deleteAllDocuments();
        offlineDao.deleteAllSharedScripts();
        offlineDao.deleteAllItemSectionFeeds();
        offlineDao.deleteAllAttachments();
    }
}
