/*
 * Turns the outcome of one attachment download into a signal on an RxJava CompletableEmitter. On
 * success with a content type header, it records the URL, pin key and content type in the offline
 * database and then completes. Otherwise it deletes whatever was written at the pin path and fails
 * the emitter. It reads the database, storage and offline root from the AttachmentDownloader that
 * created it.
 */
package com.zennetec.sdk.offline;

import app.download.DownloadListener2;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import com.zennetec.storage.StorageNamespace;

import entities.AttachmentEntity;

import java.io.FileNotFoundException;
import java.util.Map;

import logging.Logger;

import io.reactivex.rxjava3.core.CompletableEmitter;

class AttachmentDownloadCallback implements DownloadListener2<Map<String, String>> {
    final AttachmentDownloader downloader;
    final AttachmentActivityModel model;
    final String key;
    final CompletableEmitter emitter;

    AttachmentDownloadCallback(final AttachmentDownloader downloader, final AttachmentActivityModel attachmentData, final String attachmentKey, final CompletableEmitter emitter) {
        this.downloader = downloader;
        model = attachmentData;
        key = attachmentKey;
        this.emitter = emitter;
    }

    /**
     * Progress updates are ignored; only onSuccess or onError settles the emitter.
     */
    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(Map<String, String> headerProps) {
        if (headerProps != null) {
            // The lookup uses the exact key "Content-type". A header stored under any other
            // spelling reads as null and takes the error path below.
            String contentType = headerProps.get("Content-type");
            if (contentType != null) {
                downloader.db.insertAttachment(new AttachmentEntity(model.getUrl().getFullUrl(), key, contentType));
                Logger.d("Finished downloading %s, Content type %s, storing as %s", model.getUrl().getFullUrl(), headerProps, key);
                emitter.onComplete();
                return;

            }
        }
        // Reached for a null header map or a missing content type, so no database row is written
        // and the downloaded file is deleted.
        onError(new Exception("Null content type; unsure how to handle"));
    }

    @Override
    public void onError(Exception e) {
        try {
            // The missing-file exception is swallowed because a download that failed before
            // writing leaves nothing to delete.
            downloader.storage.delete(StorageNamespace.buildPathSegments(downloader.offlineRoot, key));
        } catch (FileNotFoundException e1) {
        }

        // Calling onError on a disposed emitter would send the error to RxJava's global error
        // handler instead of a subscriber.
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
    }
}
