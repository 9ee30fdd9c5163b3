package com.zennetec.sdk.offline;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.offline.db.OfflineDao;
import com.zennetec.storage.SecureStorage;
import com.zennetec.storage.StorageNamespace;

import entities.AttachmentEntity;
import entities.PendingAttachmentEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Uploads the attachments added while offline (PendingOfflineAttachment rows) once the session
 * is online again: each one's saved file is sent to its upload url; an accepted upload leaves
 * the queue, a refused one stays there marked FAILED with the server's answer.
 */
public class PendingOfflineAttachmentSyncManager {

    private final OfflineDao offlineDao;
    private final RestClient restClient;
    private final AttachmentDownloader attachmentDownloader;
    private final SecureStorage storage;
    private final EnvironmentManager environmentManager;
    /** The offline storage folder of the instance the files are saved under. */
    private final String offlineRoot;

    public PendingOfflineAttachmentSyncManager(OfflineDao offlineDao, RestClient restClient,
            AttachmentDownloader attachmentDownloader, SecureStorage storage,
            EnvironmentManager environmentManager, String offlineRoot) {
        this.offlineDao = offlineDao;
        this.restClient = restClient;
        this.attachmentDownloader = attachmentDownloader;
        this.storage = storage;
        this.environmentManager = environmentManager;
        this.offlineRoot = offlineRoot;
    }

    /**
     * Uploads the waiting attachments one after the other, oldest first; completes once each was
     * tried. Nothing is sent without a session or while it runs offline.
     */
    public Completable sync() {
        ServiceNowSession session = environmentManager.getEnvironment();
        if (session == null || session.isOfflineMode()) {
            return Completable.complete();
        }
        return Single.fromCallable(offlineDao::getPendingAttachments)
                .flatMapObservable(Observable::fromIterable)
                .concatMapCompletable(this::upload)
                .subscribeOn(Schedulers.io());
    }

    private Completable upload(PendingAttachmentEntity pending) {
        AttachmentEntity attachment = offlineDao.findAttachment(pending.getOfflineAttachmentEntityKey());
        String localName = attachment != null
                ? attachmentDownloader.findLocalPath(pending.getOfflineAttachmentEntityKey()) : null;
        if (localName == null) {
            // The saved file is gone: there is nothing left to send.
            offlineDao.deletePendingAttachment(pending.getId());
            return Completable.complete();
        }
        File file;
        try {
            file = storage.decryptToTempFile(StorageNamespace.buildPathSegments(offlineRoot, localName));
        } catch (java.io.FileNotFoundException e) {
            // The vault no longer holds the file: nothing left to send either.
            offlineDao.deletePendingAttachment(pending.getId());
            return Completable.complete();
        }
        return Completable.create(emitter -> restClient.uploadAttachment(pending.getUploadUrlModel(), file,
                        pending.getOriginalFilename(), attachment.getMimeType(), null, new UploadResult(pending, emitter))
                .subscribe(uploadId -> { }, error -> fail(pending, error.getMessage(), emitter)));
    }

    private void fail(PendingAttachmentEntity pending, String message, CompletableEmitter emitter) {
        pending.setSyncStatus(SyncStatus.FAILED);
        pending.setSyncMessage(message);
        offlineDao.insertPendingAttachment(pending);
        emitter.onComplete();
    }

    /** Hears the upload's answer: done on the server's message, failed on an exception. */
    private final class UploadResult implements app.network.AnalyticsLogger {
        private final PendingAttachmentEntity pending;
        private final CompletableEmitter emitter;

        UploadResult(PendingAttachmentEntity pending, CompletableEmitter emitter) {
            this.pending = pending;
            this.emitter = emitter;
        }

        @Override
        public void logMessage(String severityString, String message, String parentInstanceId) {
            offlineDao.deletePendingAttachment(pending.getId());
            emitter.onComplete();
        }

        @Override
        public void logException(String message, String exceptionClass, String parentInstanceId,
                Integer severityCode, Exception exception) {
            fail(pending, exceptionClass, emitter);
        }

        @Override
        public void logEvent(String event, Map<String, Object> params, String parentInstanceId) {
        }

        @Override
        public void logStatus(int status, String message) {
        }

        @Override
        public void flush() {
        }

        @Override
        public void sendBatch(List<String> eventsJson) {
        }
    }
}
