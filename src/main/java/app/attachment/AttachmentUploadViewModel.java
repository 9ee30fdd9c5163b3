/*
 * Drives attachment uploads and downloads for a screen. Start methods hand files to the uploader
 * together with uploadCallback, and that callback turns each upload event into several things:
 * LiveData updates, analytics metadata, saved and encrypted copies, and changes to the queues.
 * Almost all queue, counter, size and flag state lives in the injected fileStore model. This class
 * keeps only the session id, base URL, pending URL and id, temp-file paths and its own LiveData
 * streams. The start methods pass the current sessionId and baseUrl, so these are set beforehand
 * or go through as null. Rx chains started by callbacks are collected in disposables and ended in
 * onCleared.
 */
package app.attachment;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.attachment.di.AttachmentRepository;
import app.download.DownloadListener2;
import app.download.FileStore;
import app.download.FileStore.DownloadResult;
import app.logging.ErrorLogger;
import app.livedata.SingleLiveEvent2;
import logging.Logger;
import app.logging.Logs;
import app.network.AnalyticsLogger;
import app.res.OfflineModeManager;
import app.res.ResourceIds2;

import com.google.gson.JsonSyntaxException;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.FileAction;
import com.zennetec.mobilesky.utils.FileNameUtils;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.UploadAttachmentResponse;
import com.zennetec.sdk.rest.models.SessionNotification;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.utils.UploadAttachment;
import com.zennetec.sdk.utils.UploadError;
import com.zennetec.sdk.utils.UploadMetadata;
import com.zennetec.sdk.utils.UploadResult;
import com.zennetec.sdk.utils.UploadSource;
import com.zennetec.sdk.utils.UploadStatus;
import com.zennetec.storage.SecureStorage;
import com.zennetec.storage.StorageNamespace;

import viewmodel.AttachmentController;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.stream.Collectors;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class AttachmentUploadViewModel extends AndroidViewModel {

    /**
     * Passed unchanged to uploadQueue in startProcessedUploads; this class never assigns it, so it
     * stays null unless set from outside.
     */
    protected String sourceId;
    
    /**
     * One callback object is given to every upload start and to serviceClient.addSink. It finds
     * the attachment an event refers to by searching the current lists for its upload id.
     */
    final AnalyticsLogger uploadCallback = new AnalyticsLogger() {
        @Override
        public void logEvent(final String uploadId, final Map<String, Object> metadata, final String method) {
            // Extra params from createExtraParams go in first. File-specific keys written later,
            // and the file's own extras added last, override them on a key clash.
            metadata.putAll(createExtraParams());

            final Collection<UploadAttachment> allFiles = getAllFiles();
            // For the FILE_UPLOAD_ERROR event key the search covers only the uploading list
            // (getFiles). Any other event searches the uploading, failed and review lists.
            final Collection<UploadAttachment> files = Objects.equals(uploadId, AppseeAnalyticsTracker.Event.FILE_UPLOAD_ERROR.getKey()) ?
                    getFiles() :
                    allFiles;

            // The method argument carries the upload id here; the first match in list order wins.
            final UploadAttachment file = files.stream()
                    .filter(candidate -> matchesUploadId(method, candidate))
                    .findFirst()
                    .orElse(null);

            // With no matching attachment, metadata keeps only the extra params added above.
            if (file == null) {
                Logger.warn("File not found for uploadId %s", method);
                return;
            }

            final String filePath = file.getPath();
            // The last path segment is the file name; e.g. "/data/a/photo.jpg" gives "photo.jpg".
            // A path made only of slashes splits to an empty array, hence the length check.
            final String[] pathParts = filePath.split("/");

            if (pathParts.length > 0) {
                final String fileName = pathParts[pathParts.length - 1];
                metadata.put(AppseeAnalyticsTracker.ScopeKey.ATTACHMENT_UPLOAD_FILE_NAME.getKey(), fileName);
            }

            // Null metadata yields an empty breadcrumb list instead of a NullPointerException.
            final List<String> breadcrumbs = Optional.ofNullable(file.getMetadata())
                    .map(UploadMetadata::getBreadcrumbs)
                    .orElse(Collections.emptyList());

            // Error events also record the breadcrumbs joined with " -> " (e.g. [Home, Claim]
            // becomes "Home -> Claim") and whether the file qualifies for saving as a failed file.
            if (Objects.equals(uploadId, AppseeAnalyticsTracker.Event.FILE_UPLOAD_ERROR.getKey())) {
                if (!breadcrumbs.isEmpty()) {
                    final String breadcrumbString = String.join(" -> ", breadcrumbs);
                    metadata.put(AppseeAnalyticsTracker.ScopeKey.ATTACHMENT_BREADCRUMBS.getKey(), breadcrumbString);
                }

                // Qualifies only when the repository allows retry and the file came from the
                // CAMERA source.
                final boolean eligibleForFailedUploads = attachmentRepository.isRetryAllowed() &&
                        file.getSource() == UploadSource.CAMERA;

                metadata.put(AppseeAnalyticsTracker.ScopeKey.SAVED_TO_FAILED_FILES.getKey(), eligibleForFailedUploads);
            }

            // The source label and the file's extras are added for every event type, not just
            // errors.
            final UploadSource source = file.getSource();
            metadata.put(AppseeAnalyticsTracker.ScopeKey.ATTACHMENT_SOURCE.getKey(), source.getLabel());
            metadata.putAll(file.getExtras());
        }

        @Override
        public void logStatus(final int progress, final String uploadId) {
            // Progress fans out three ways: overall progress, per-file progress in fileStore, and
            // an id/progress pair for observers of single uploads. setValue requires the main
            // thread.
            progressLiveData.setValue(progress);
            updateFileProgress(uploadId, progress);
            uploadProgressLiveData.setValue(new UploadResult<>(uploadId, progress));
        }

        @Override
        public void logMessage(final String filePath, final String response, final String uploadId) {
            Logger.debug("#onCompleted#uploadId = %s", uploadId);

            // If the completed attachment is still in any list, it is saved through the
            // repository; otherwise the chain goes straight to securing the uploaded file at
            // filePath.
            final Completable saveTask = getAllFiles().stream()
                    .filter(file -> matchesUploadIdOnComplete(uploadId, file))
                    .findFirst()
                    .map(this::saveFile)
                    .orElse(Completable.complete());

            // Save and secure run on the io scheduler. The completion events are published on the
            // main thread only after both succeed; an error in either is logged and nothing is
            // published.
            final Disposable disposable = saveTask
                    .andThen(secureAttachment(filePath))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> onUploadCompleted(response, uploadId),
                            ErrorLogger::log
                    );

            // Tracked so that onCleared disposes the chain if the view model goes away mid-save.
            disposables.add(disposable);

            // Update app state and UI
            increaseUploadFilesCounter(uploadId);

            // This runs at once, not after the save, so counters and review status change before
            // the completion events are published. A response carrying session notifications moves
            // the file to review status.
            final List<SessionNotification> notifications = parseNotifications(response);
            updateFileForReview(uploadId, notifications);
        }

        private Completable saveFile(final UploadAttachment file) {
            return attachmentRepository.saveUploadFile(file);
        }

        private void onUploadCompleted(final String message, final String uploadId) throws Throwable {
            publishUploadCompleted(message, uploadId);
        }

        @Override
        public void flush() {
            Logger.debug("#onAllTaskCompleted");
            // While uploads remain in the uploading list, only the in-progress flag is cleared.
            // Otherwise any leftover preparing files are discarded with a refresh signal,
            // uploading is re-enabled and processing is switched off.
            if (getUploadingCount() > 0) {
                fileStore.setUploadInProgress(false);
            } else {
                if (getUploadsInProgressCount() > 0) {
                    fileStore.clearPreparingQueue();
                    setFilesUpdated(true);
                }

                setUploadingEnabled(true);
                isProcessingLiveData.setValue(false);
                fileStore.setUploadInProgress(false);
            }
        }

        @Override
        public void sendBatch(final List<String> uploadIds) {
            Logger.debug("#getOnGoingTasks");

            // fileStore keeps only the uploads whose ids are in this batch. The null completion
            // value is then posted for observers.
            restoreOngoingTasks(uploadIds);
            setFilesUpdated(true);
            completedUploadIds.postValue(null);

            // If nothing is ongoing but the in-progress flag is still set, flush resets the state
            // as if all tasks had finished.
            if (isUploadInProgress() && (uploadIds == null || uploadIds.isEmpty())) {
                flush();
            }
        }

        // These three matchers behave the same: each calls equals on the attachment's upload id,
        // so that id must be non-null.
        private static boolean matchesUploadId(final String method, final UploadAttachment file) {
            return file.getUploadId().equals(method);
        }

        private static boolean matchesUploadIdOnComplete(final String method, final UploadAttachment file) {
            return file.getUploadId().equals(method);
        }

        private static boolean matchesUploadIdOnError(final String method, final UploadAttachment file) {
            return file.getUploadId().equals(method);
        }

        @Override
        public void logException(
                final String message,
                final String uploadId,
                final String content,
                final Integer errorCode,
                final Exception exception
        ) {
            Logger.error(exception, "#onError#uploadId = %s and response = %s", uploadId, content);

            // Online, the failed attachment goes to the repository, the error is published three
            // ways and the listed file is replaced by a failed copy. Offline, only the message is
            // posted.
            if (!networkStatus.isOffline()) {
                final UploadAttachment attachment = getAllFiles().stream()
                        .filter(file -> matchesUploadIdOnError(uploadId, file))
                        .findFirst()
                        .orElse(null);

                // doFinally records message as this upload id's temp-file path whether the
                // repository call succeeds or fails. deleteTempFiles later treats these values as
                // file paths.
                final Disposable disposable = attachmentRepository.uploadFile(attachment)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> storeTempFile(uploadId, message))
                        .subscribe(
                                () -> doNothing(),
                                error -> logSaveFailure(error)
                        );

                disposables.add(disposable);
                errorMessages.postValue(content);
                failedUploads.postValue(new UploadResult<>(uploadId, new UploadError(content, errorCode)));
                fileStore.setPairTwo(new UploadResult<>(uploadId, content));
                uploadController.clearUploadId();

                // Notifications parsed from the error body go onto the failed copy. Without any,
                // the content and error code become its UploadError instead.
                final List<SessionNotification> notifications = parseNotifications(content);
                updateFailedFile(uploadId, content, errorCode, notifications);
            } else {
                errorMessages.postValue(content);
            }
        }

        private void storeTempFile(final String uploadId, final String message) throws Throwable {
            putTempFile(uploadId, message);
        }

        private static void logSaveFailure(final Throwable error) throws Throwable {
            Logger.error(error, "Failed to save failed attachment for later");
        }

        private static void doNothing() throws Throwable {
        }

        // Posts the id/message result to completedUploadIds, uploadResults and fileStore. It then
        // runs the onUploadsUpdated hook and clears the uploader's upload id.
        private void publishUploadCompleted(final String message, final String uploadId) {
            completedUploadIds.postValue(message);
            uploadResults.postValue(new UploadResult<>(uploadId, message));
            fileStore.setPairOne(new UploadResult<>(uploadId, message));

            onUploadsUpdated();
            uploadController.clearUploadId();
        }
    };

    /**
     * These fields are filled by field injection or by AttachmentUploadViewModelInjector and are
     * null until then, which is why release, onCleared and downloadAttachment test some of them.
     */
    @javax.inject.Inject
    public AttachmentController sessionStore;

    @javax.inject.Inject
    public ActivityStreamModel fileStore;

    @javax.inject.Inject
    public AttachmentUploader uploadController;

    @javax.inject.Inject
    public EnvironmentManager serviceClient;

    @javax.inject.Inject
    FileStore attachmentDownloader;

    @javax.inject.Inject
    File attachmentsFolder;

    @javax.inject.Inject
    SecureStorage attachmentStorage;

    @javax.inject.Inject
    OfflineModeManager networkStatus;

    @javax.inject.Inject
    AttachmentRepository attachmentRepository;

    /**
     * Sent with every upload start; set through setSessionId.
     */
    private String sessionId;
    private final SingleLiveEvent2<String> completedUploadIds;
    private final SingleLiveEvent2<DownloadResult> downloadResult;
    private DownloadTask downloadTask;
    private final MutableLiveData<Integer> progressLiveData;
    private final MutableLiveData<UploadResult<String, Integer>> uploadProgressLiveData;
    private final SingleLiveEvent2<String> errorMessages;
    protected final MediatorLiveData<Boolean> hasPendingFilesLiveData;
    /**
     * Only set and read through its accessors; hasNoPendingUpload is true while it is null.
     */
    private String pendingUploadId;
    /**
     * Local total count, starting at 0; setUploadCount mirrors it into fileStore's total files
     * count.
     */
    private final MutableLiveData<Integer> uploadCountLiveData = new MutableLiveData<>(0);
    private String baseUrl;
    /**
     * One-shot URL override: startUpload uses it once and then clears it.
     */
    private UrlModel pendingUrl;
    /**
     * Maps upload id to a file path. Entries are added when an error's repository call finishes,
     * removed on retry, and deleted from disk in onCleared.
     */
    private final HashMap<String, String> tempFiles;
    protected final CompositeDisposable disposables;
    private final MutableLiveData<Boolean> isUploadingLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isProcessingLiveData = new MutableLiveData<>(false);
    private final SingleLiveEvent2<UploadResult<String, String>> uploadResults = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<UploadResult<String, UploadError>> failedUploads = new SingleLiveEvent2<>();

    public AttachmentUploadViewModel(final Application application) {
        super(application);

        completedUploadIds = new SingleLiveEvent2<>();
        downloadResult = new SingleLiveEvent2<>();
        progressLiveData = new MutableLiveData<>();
        uploadProgressLiveData = new MutableLiveData<>();
        errorMessages = new SingleLiveEvent2<>();

        hasPendingFilesLiveData = new MediatorLiveData<>();
        tempFiles = new HashMap<>();
        disposables = new CompositeDisposable();
    }

    /**
     * Adds the file to fileStore's review list.
     */
    private void persistFile(final UploadAttachment file) {
        fileStore.addReviewFile(file);
    }

    /**
     * True only for a failed upload whose error code is one of 400, 413, 500, 4013, 4014 or 4015.
     * getAvailableActions uses it to decide whether fileStore's extra actions are offered.
     */
    private boolean isRetryableError(final UploadAttachment uploadFile) {
        final UploadError uploadError = uploadFile.getError();
        final UploadStatus status = uploadFile.getStatus();

        return status instanceof UploadStatus.UploadFailed &&
                uploadError != null &&
                (uploadError.getCode() == 400 || uploadError.getCode() == 413 || uploadError.getCode() == 500 || uploadError.getCode() == 4015 || uploadError.getCode() == 4014 || uploadError.getCode() == 4013);
    }

    /**
     * Any failed upload with an error qualifies except codes 4013 to 4016. E.g. 413 passes both
     * this and isRetryableError, while 4014 passes only isRetryableError.
     */
    private boolean canRetry(final UploadAttachment file) {
        final UploadError uploadError = file.getError();
        final UploadStatus status = file.getStatus();

        return status instanceof UploadStatus.UploadFailed &&
                uploadError != null &&
                uploadError.getCode() != 4014 &&
                uploadError.getCode() != 4013 &&
                uploadError.getCode() != 4015 &&
                uploadError.getCode() != 4016;
    }

    /**
     * The uploaded count starts at 1 when unset and otherwise grows only while below the total.
     * E.g. count 3 with total 3 stays 3, and a null total blocks the increment. The per-id
     * completed count is incremented in every case.
     */
    private void increaseUploadFilesCounter(final String uploadId) {
        Logger.debug("#increaseUploadFilesCounter");
        final Integer count = fileStore.getUploadedFilesCountLiveData().getValue();

        if (count != null) {
            final Integer total = fileStore.getTotalFilesCountLiveData().getValue();

            if (total != null && count < total) {
                fileStore.setUploadedFilesCount(count + 1);
            }
        } else {
            fileStore.setUploadedFilesCount(1);
        }

        fileStore.incrementCompletedCount(uploadId);
    }

    private void restoreOngoingTasks(final List<String> uploadIds) {
        fileStore.retainUploads(uploadIds);
    }

    /**
     * Searches the uploading, then failed, then review lists and returns the first match, or null.
     */
    private UploadAttachment findFileById(final String uploadId) {
        return getAllFiles().stream()
                .filter(file -> file.getUploadId().equals(uploadId))
                .findFirst()
                .orElse(null);
    }

    /**
     * Keeps the local count and fileStore's total files count equal.
     */
    private void setUploadCount(final int count) {
        uploadCountLiveData.setValue(count);
        fileStore.setTotalFilesCount(count);
    }

    /**
     * Offline, the file is imported into the Offline storage namespace for the current environment
     * id; online, it goes into the default namespace. The true flag is passed in both cases.
     */
    private Completable secureAttachment(final String filePath) {
        Logger.debug("Securing attachment %s", filePath);
        final var file = new File(filePath);

        if (networkStatus.isOffline()) {
            return attachmentStorage.importFile(file,
                    true,
                    StorageNamespace.Offline.toString(),
                    serviceClient.getEnvironmentId());
        } else {
            return attachmentStorage.importFile(file, true);
        }
    }

    public void hideSource(final String sourceId) {
        fileStore.setHiddenAttachmentSource(sourceId);
    }

    public int getUploadsInProgressCount() {
        return fileStore.getPreparingCount();
    }

    public void registerUploadCallback() {
        serviceClient.addSink(uploadCallback);
    }

    /**
     * Only the first element is used, so an empty list throws IndexOutOfBoundsException.
     * Processing is switched off once no preparing files remain.
     */
    public void addFile(final List<UploadAttachment> selectedFiles) {
        fileStore.insertReplacedFileToUploadingQueueMapLiveData(selectedFiles.get(0));
        setFilesUpdated(true);

        if (getProcessingFiles().isEmpty()) {
            setProcessing(false);
        }
    }

    public boolean hasAttachments() {
        return !getAllFiles().isEmpty();
    }

    /**
     * Complete means overall progress is exactly 100. Null, meaning nothing reported yet, counts
     * as not complete.
     */
    public boolean isUploadComplete() {
        final Integer value = getProgressLiveData().getValue();

        if (value == null) {
            return false;
        }

        return value == 100;

    }

    /**
     * Hook run after each completed upload is published. It is empty here and is meant for
     * subclasses to override.
     */
    protected void onUploadsUpdated() {

    }

    public boolean isUploadInProgress() {
        Logger.debug("#isUploadInProgress = %s", fileStore.isUploadInProgress());
        return fileStore.isUploadInProgress();
    }

    /**
     * True when no timestamp has been recorded (0) or the last markUpdateTime was over 1000 ms
     * ago. E.g. with stamp 5000, now 5800 gives false and now 6001 gives true.
     */
    boolean shouldUpdateProgress() {
        return fileStore.getTimeStamp() == 0 ||
                (System.currentTimeMillis() - fileStore.getTimeStamp()) > 1000;
    }

    protected void clearUploadId() {
        this.pendingUploadId = null;
    }

    /**
     * The uploader is stopped before the queues are emptied. setUploadCompleted(true) is the same
     * call setUploadingEnabled makes, so uploading is enabled again.
     */
    public void cancelAllUploads() {
        Logger.debug("#cancelAllOfTheUploads");
        uploadController.cancelAndReset();
        fileStore.clearPreparingQueue();
        fileStore.clearUploadingQueue();
        isProcessingLiveData.setValue(false);
        fileStore.setUploadInProgress(false);
        fileStore.setUploadCompleted(true);
        setFilesUpdated(true);
    }

    void markUpdateTime() {
        fileStore.setTimeStamp(System.currentTimeMillis());
    }

    /**
     * Cancels the uploader's current upload only while overall progress has not reached 100.
     */
    public void resumeUploads() {
        if (!isUploadComplete()) {
            uploadController.cancelCurrentUpload();
        }
    }

    protected void startUpload(
            final String path,
            final String filename,
            final UrlModel endpointUrlModel,
            final Boolean isRetry,
            final UploadSource source
    ) {
        final UrlModel urlModel;

        // A URL set through setPendingUrl takes priority once and is then cleared, so the next
        // call falls back to endpointUrlModel.
        if (pendingUrl != null) {
            urlModel = pendingUrl;
            pendingUrl = null;
        } else {
            urlModel = endpointUrlModel;
        }

        // Resetting progress to 0 first makes isUploadComplete read false while this upload runs.
        progressLiveData.setValue(0);
        uploadController.uploadNewFile(
                path,
                filename,
                urlModel,
                uploadCallback,
                getSessionId(),
                getBaseUrl(),
                isRetry,
                source
        );
    }

    /**
     * The upload is cancelled even when no attachment has this id, but the count drops by one only
     * when one is found. A null count is read as 0.
     */
    public void removeFile(final String uploadId) {
        uploadController.cancelUpload(uploadId);
        final UploadAttachment file = findFileById(uploadId);
        final int counter;

        if (uploadCountLiveData.getValue() == null) {
            counter = 0;
        } else {
            counter = uploadCountLiveData.getValue();
        }

        if (file != null && counter >= 0) {
            setUploadCount(counter - 1);
        }
    }

    /**
     * Clears the shared model and cancels uploader tasks, but unlike onCleared it leaves
     * disposables and temp files alone.
     */
    public void release() {
        Logger.debug("#onCleared");
        fileStore.clearAll();

        if (uploadController != null) {
            uploadController.cancelTasks();
        }
    }

    /**
     * Removes and returns the failed file with this id, lowering the count when it exists. Returns
     * null when no failed file matches.
     */
    public UploadAttachment takeFile(final String uploadId) {
        final UploadAttachment uploadFile = fileStore.removeFailedFile(uploadId);
        final int counter;

        if (uploadCountLiveData.getValue() == null) {
            counter = 0;
        } else {
            counter = uploadCountLiveData.getValue();
        }

        if (uploadFile != null && counter >= 0) {
            setUploadCount(counter - 1);
        }

        return uploadFile;
    }

    /**
     * Moves the file at the URI's path into attachmentsFolder under the same name, overwriting any
     * file already there. A file already in that folder is returned untouched.
     */
    protected File copyToAttachmentsFolder(final Uri uri) throws IOException {
        final String filePath = uri.getPath();

        if (filePath == null) {
            throw new IOException("File path is null");
        }

        final File source = new File(filePath);
        final String filename = source.getName();
        final File destination = new File(attachmentsFolder, filename);

        if (source.equals(destination)) {
            Logger.debug("Abort copying the file to attachments folder. It's already there");
        } else {
            Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The delete result is only logged, so a failed delete leaves the source in place and
            // the method still returns the copy.
            final boolean deleted = source.delete();
            Logger.debug("Was file " + filePath + " deleted? " + deleted);
        }

        return destination;
    }

    void removeTempFile(final String uploadId) {
        tempFiles.remove(uploadId);
    }

    protected File getAttachmentFile(final String... secureUri) throws FileNotFoundException {
        // Returns a decrypted temporary copy of the stored attachment.
        return attachmentStorage.decryptToTempFile(secureUri);
    }

    /**
     * Deletes each recorded path that still exists, ignoring delete results, then forgets all
     * entries.
     */
    void deleteTempFiles() {
        for (final String uploadId : tempFiles.keySet()) {
            final File file = new File(tempFiles.get(uploadId));

            if (file.exists()) {
                file.delete();
            }
        }

        tempFiles.clear();
    }

    /**
     * Resets both the uploaded count and the total count to 0.
     */
    public void resetUploadCount() {
        fileStore.setUploadedFilesCount(0);
        setUploadCount(0);
    }

    protected void downloadAttachment(final String attachmentUrl) {
        // Without a downloader, the localized unavailable message is posted and nothing is
        // downloaded.
        if (attachmentDownloader == null) {
            errorMessages.postValue(getApplication().getResources().getString(ResourceIds2.downloadUnavailableMessage));
            Logger.warn("Unable to download attachment, environment is likely null");
            return;
        }

        final UrlModel url = new UrlModel(attachmentUrl);
        // Only the name of a new timestamped file in attachmentsFolder is used, as the download's
        // file name.
        final String fileName = FileNameUtils.createTimestampedFile(attachmentsFolder).getName();

        // Each call makes a fresh DownloadTask and replaces downloadTask. The listener closes over
        // its own task, so cancelling silences only that download. postValue lets its results
        // arrive off the main thread.
        final DownloadTask task = new DownloadTask();
        downloadTask = task;
        attachmentDownloader.download(url.getFullUrl(), fileName, new DownloadListener2<DownloadResult>() {
            @Override
            public void onProgress(final int progress) {
                if (task.cancelled) return;
                progressLiveData.postValue(progress);
            }

            @Override
            public void onSuccess(final DownloadResult data) {
                if (task.cancelled) return;
                downloadResult.postValue(data);
            }

            @Override
            public void onError(final Exception e) {
                if (task.cancelled) return;
                errorMessages.postValue(e.toString());
            }
        });
    }

    /** The latest attachment download; null before the first one. */
    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    /** A started attachment download: once cancelled, its progress, result and error are dropped. */
    public static final class DownloadTask {
        /**
         * Volatile, so a cancel made on one thread is seen by listener callbacks running on
         * another.
         */
        private volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
        }
    }

    public void clearLastError() {
        // Clears fileStore's current upload id.
        fileStore.setCurrentUploadId(null);
    }

    public void cancelUpload(final String uploadId) {
        uploadController.cancelUpload(uploadId);
    }

    /**
     * Moves a failed file back into the uploading list: status waiting, selected, no error,
     * progress 0, and a new ordinal from computeNextOrdinal. It also drops the file's temp-file
     * entry and tags it as a retry in its extras. The update signal fires even when no failed file
     * matches and null is returned.
     */
    public UploadAttachment retryUpload(final String uploadId) {
        final UploadAttachment file = fileStore.removeFailedFile(uploadId);
        setFilesUpdated(true);

        if (file != null) {
            file.setStatus(UploadStatus.UploadWaiting.INSTANCE);
            file.setSelected(true);
            file.setError(null);
            file.setProgress(0);
            file.setIndex(fileStore.computeNextOrdinal(file.getIndex()));

            fileStore.addUploadingFile(file);
            removeTempFile(uploadId);

            file.getExtras().put(AppseeAnalyticsTracker.ScopeKey.ATTACHMENT_UPLOAD_IS_RETRY.getKey(), "True");
            return file;
        }

        return null;
    }

    public void reloadAttachments() {
        // Clears the service client's session manager.
        serviceClient.clearSessionManager();
    }

    protected void startProcessedUploads(
            final List<UploadAttachment> selectedFiles,
            final UrlModel endpointUrlModel,
            final Boolean isRetry
    ) {
        // A LinkedList copy is queued, so later changes to selectedFiles do not reach the
        // uploader.
        uploadController.uploadQueue(
                new LinkedList<>(selectedFiles),
                endpointUrlModel,
                uploadCallback,
                getSessionId(),
                getBaseUrl(),
                sourceId,
                isRetry
        );
    }

    /**
     * Numbers the attachments from 1 in list order, then splits them by status into maps keyed by
     * upload id, so a duplicate id keeps only the last file. E.g. [A waiting, B failed, C waiting]
     * gives A=1 and C=3 uploading, B=2 failed, total 3. With no non-failed files, uploading is
     * re-enabled.
     */
    public void setFiles(final List<UploadAttachment> attachments) {
        setUploadCount(attachments.size());

        final HashMap<String, UploadAttachment> files = new HashMap<>();
        final HashMap<String, UploadAttachment> uploads = new HashMap<>();
        int index = 1;

        for (final UploadAttachment file : attachments) {
            file.setIndex(index++);

            if (file.getStatus() instanceof UploadStatus.UploadFailed) {
                uploads.put(file.getUploadId(), file);
            } else {
                files.put(file.getUploadId(), file);
            }
        }

        fileStore.setUploadingQueue(files);
        fileStore.setFailedQueue(uploads);
        setFilesUpdated(true);

        if (files.isEmpty()) {
            setUploadingEnabled(true);
        }
    }

    String getSessionId() {
        return sessionId;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    public LiveData<Boolean> getHasUploadsLiveData() {
        return fileStore.getCompletedLiveData();
    }

    public void setUploadingEnabled(final boolean enabled) {
        // Writes the same flag that cancelAllUploads sets to true.
        fileStore.setUploadCompleted(enabled);
    }

    protected Map<String, String> createExtraParams() {
        // Hook for subclasses to add analytics params; empty here.
        return new HashMap<>();
    }

    public void setBaseUrl(final String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Returns the session's notifications from a JSON upload response. Null content, or JSON that
     * throws JsonSyntaxException (logged), yields an empty list.
     */
    public List<SessionNotification> parseNotifications(final String content) {
        final List<SessionNotification> notifications = new ArrayList<>();

        if (content != null) {
            try {
                final UploadAttachmentResponse sessionField = UploadAttachmentResponse.
                        Companion.
                        fromJson(content);

                if (sessionField.getSession().getNotifications().size() > 0) {
                    notifications.addAll(sessionField.getSession().getNotifications());
                }
            } catch (final JsonSyntaxException exception) {
                Logs.logException(
                        exception,
                        "handleAlertMessages: Unable to parse attachment api response."
                );
            }
        }

        return notifications;
    }

    public void setPendingUrl(final UrlModel urlModel) {
        pendingUrl = urlModel;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public LiveData<Boolean> getUploadingLiveData() {
        return isUploadingLiveData;
    }

    public void setUploadingState(final boolean isUploading) {
        isUploadingLiveData.postValue(isUploading);
    }

    SingleLiveEvent2<DownloadResult> getDownloadResult() {
        return downloadResult;
    }

    public void retryFile(final UploadAttachment file) {
        // Puts the file into the preparing list and marks processing; this call does not start an
        // upload.
        file.setSelected(true);
        fileStore.addPreparingFile(file);
        setProcessing(true);
    }

    SingleLiveEvent2<String> getErrorMessages() {
        return errorMessages;
    }

    public List<UploadAttachment> getFiles() {
        return fileStore.getUploadingList();
    }

    public void setProcessing(final boolean processing) {
        fileStore.setPreparingFilesUpdated(processing);
    }

    public void setTotalSize(final Long totalSize) {
        fileStore.setFileSize(totalSize);
    }

    public int getUploadCount() {
        return fileStore.getCompletedUploadCount();
    }

    /**
     * Only failed files get actions. Codes 401 and 403 get REMOVE alone. Otherwise fileStore's
     * actions for the hidden source are added for codes isRetryableError accepts, RETRY is added
     * when canRetry holds, and REMOVE comes last. E.g. 500 gives [fileStore actions, RETRY,
     * REMOVE], while 4016 or a missing error gives [REMOVE].
     */
    public ArrayList<FileAction> getAvailableActions(final UploadAttachment file) {
        final ArrayList<FileAction> actions = new ArrayList<>();
        final UploadStatus status = file.getStatus();

        if (status instanceof UploadStatus.UploadFailed) {
            final UploadError error = file.getError();

            if (error != null) {
                if (error.getCode() == 401 || error.getCode() == 403) {
                    actions.add(FileAction.REMOVE);
                    return actions;
                }

                if (isRetryableError(file)) {
                    actions.addAll(fileStore.getFileActions(fileStore.getHiddenAttachmentSource()));
                }
            }

            if (canRetry(file)) {
                actions.add(FileAction.RETRY);
            }

            actions.add(FileAction.REMOVE);
        }

        return actions;
    }

    public void setPendingUploadId(final String newPendingUploadId) {
        pendingUploadId = newPendingUploadId;
    }

    public AttachmentController getSessionStore() {
        return sessionStore;
    }

    public void setFilesUpdated(final boolean isUpdated) {
        Logger.debug("#setUploadFilesUpdated#isUpdated = %s", isUpdated);
        fileStore.setUploadFilesUpdated(isUpdated);
    }

    public SingleLiveEvent2<UploadResult<String, UploadError>> getFailedUploads() {
        return failedUploads;
    }

    protected Single<String> saveStreamToFile(
            final String filename,
            final InputStream source
    ) {
        // Writes the stream to filename in attachmentsFolder on the io scheduler and emits the
        // absolute path on the main thread.
        return FileNameUtils.streamToFileSingle(source, filename, attachmentsFolder)
                .map(File::getAbsolutePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public SingleLiveEvent2<UploadResult<String, String>> getUploadResults() {
        return uploadResults;
    }

    boolean hasNoPendingUpload() {
        return getPendingUploadId() == null;
    }

    public String getHiddenAttachmentSources() {
        Logger.debug("#getHiddenAttachmentSources#hiddenSource = %s", fileStore.getHiddenAttachmentSource());

        return fileStore.getHiddenAttachmentSource();
    }

    /**
     * Builds a failed copy of the attachment found under method, in any list, keeps its index, and
     * adds it through addFailedFile. The original object is left unchanged; nothing happens when
     * no attachment matches.
     */
    public void updateFailedFile(
            final String method,
            final String content,
            final Integer errorCode,
            final List<SessionNotification> notifications
    ) {
        final UploadAttachment existingFailedAttachment = findFileById(method);
        if (existingFailedAttachment == null) {
            return;
        }

        final UploadAttachment newFailedAttachment = UploadAttachmentCopy.copyOf(existingFailedAttachment);

        if (notifications.size() > 0) {
            newFailedAttachment.setNotifications(notifications);
        } else {
            newFailedAttachment.setError(new UploadError(content, errorCode));
        }

        newFailedAttachment.setIndex(existingFailedAttachment.getIndex());
        updateFile(newFailedAttachment);
    }

    private void updateFile(final UploadAttachment file) {
        fileStore.addFailedFile(file);
    }

    public UrlModel getPendingUrl() {
        return pendingUrl;
    }

    /**
     * Adds the file's size to the total only when both values are known. With notifications, the
     * file itself is switched to review status and added to the review list.
     */
    public void updateFileForReview(
            final String method,
            final List<SessionNotification> notifications
    ) {
        Logger.debug("#updateFileForReviewInProcessedFilesListLiveData");
        final UploadAttachment uploadAttachment = findFileById(method);

        if (uploadAttachment != null) {
            final Long totalSize = getTotalSizeLiveData().getValue();
            final Long newTotal = uploadAttachment.getSize();

            if (totalSize != null && newTotal != null) {
                setTotalSize(totalSize + newTotal);
            }

            if (notifications.size() > 0) {
                uploadAttachment.setStatus(UploadStatus.UploadReview.INSTANCE);
                uploadAttachment.setNotifications(notifications);
                persistFile(uploadAttachment);
            }
        }
    }

    public void updateFileProgress(final String uploadId, final int progress) {
        fileStore.updateProgress(uploadId, progress);
    }

    public int getUploadingCount() {
        return fileStore.getUploadingCount();
    }

    protected void uploadProcessedAttachments(
            final String eventualUrl,
            final String eventualSignature,
            final UrlModel onTheFlyUrlModel,
            final String appSpecificParameters,
            final UrlModel pendingUrl
    ) {
        Logger.debug("#uploadProcessedAttachments");
        // The pendingUrl parameter, not the field, overrides onTheFlyUrlModel, and the field is
        // left as it is.
        final UrlModel urlModel = pendingUrl != null ? pendingUrl : onTheFlyUrlModel;

        uploadController.upload(
                eventualUrl,
                eventualSignature,
                urlModel,
                getSessionId(),
                uploadCallback,
                false,
                appSpecificParameters,
                getBaseUrl(),
                false
        );

        // Processing and in-progress flags are set right after the upload is handed off; flush and
        // cancelAllUploads reset them.
        isProcessingLiveData.setValue(true);
        fileStore.setUploadInProgress(true);
    }

    public List<UploadAttachment> getProcessingFiles() {
        return fileStore.getPreparingFiles();
    }

    public LiveData<Boolean> getUploadsInProgressLiveData() {
        return fileStore.getUploadFilesUpdatedLiveData();
    }

    public List<UploadAttachment> getSelectedFiles() {
        // Selection is checked across uploading, failed and review files.
        return getAllFiles().stream()
                .filter(UploadAttachment::isSelected)
                .collect(Collectors.toList());
    }

    public int getSelectedCount() {
        return getSelectedFiles().size();
    }

    public boolean canUpload() {
        // This class adds no sources to the mediator, so its value comes from outside; null reads
        // as false.
        final Boolean canUpload = hasPendingFilesLiveData.getValue();

        if (canUpload != null) {
            return canUpload;
        }

        return false;
    }

    public LiveData<Boolean> getCanUploadLiveData() {
        return hasPendingFilesLiveData;
    }

    public LiveData<Long> getTotalSizeLiveData() {
        return fileStore.getFileSizeLiveData();
    }

    public LiveData<Integer> getTotalCountLiveData() {
        return fileStore.getTotalFilesCountLiveData();
    }

    SingleLiveEvent2<String> getErrorLiveData() {
        return errorMessages;
    }

    public LiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public LiveData<UploadResult<String, Integer>> getUploadProgressLiveData() {
        return uploadProgressLiveData;
    }

    SingleLiveEvent2<String> getCompletedIdsLiveData() {
        return completedUploadIds;
    }

    public String getPendingUploadId() {
        return pendingUploadId;
    }

    public LiveData<Boolean> getProcessingLiveData() {
        return fileStore.getPreparingFilesUpdatedLiveData();
    }

    public LiveData<Integer> getUploadCountLiveData() {
        return fileStore.getUploadedFilesCountLiveData();
    }

    void putTempFile(final String uploadId, final String filename) {
        tempFiles.put(uploadId, filename);
    }

    public List<UploadAttachment> getAllFiles() {
        // Builds a new list on each call: uploading, then failed, then review files. This order
        // decides which match findFileById and the callbacks see first.
        final List<UploadAttachment> files = new ArrayList<>(fileStore.getUploadingList());
        files.addAll(fileStore.getFailedFiles());
        files.addAll(fileStore.getReviewFiles());
        return files;
    }

    @Override
    protected void onCleared() {
        Logger.debug("#onCleared");
        super.onCleared();
        // Disposing first stops pending save-and-secure chains from publishing after clearing.
        // Uploader tasks are then cancelled if injected, and temp files are deleted from disk.
        disposables.dispose();

        if (uploadController != null) {
            uploadController.cancelTasks();
        }

        deleteTempFiles();
    }
}
