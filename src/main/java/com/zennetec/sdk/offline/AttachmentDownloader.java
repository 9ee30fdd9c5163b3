/*
 * Fetches attachment files into secure storage under the offline root and manages the stored
 * copies afterward. Each download writes to a fresh pin name, and AttachmentDownloadCallback
 * records the URL, pin key and content type in OfflineDao; lookups, opening and pruning later read
 * those rows. downloadAll first drops duplicate URLs, items already stored at a matching size and
 * URLs outside the offline root, then downloads the rest one at a time, emitting an (index, total)
 * pair after each. removeUnreferenced deletes files that have no database key, while removeOld
 * deletes database rows whose URLs are absent from a given list.
 */
package com.zennetec.sdk.offline;

import androidx.core.util.Pair;

import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.offline.db.OfflineDao;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import com.zennetec.sdk.utils.UiEvent;
import com.zennetec.storage.SecureStorage;
import com.zennetec.storage.StorageNamespace;

import entities.AttachmentEntity;

import javax.inject.Inject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Downloads all attachments and pins them to local storage.
 */
public class AttachmentDownloader {
  /**
   * Passed to networkPolicy.prefixed to form each new pin name.
   */
  private static final String OFFLINE_ATTACHMENTS_PREFIX = "offline_attachments_";
  private static final String REMOVING_UNREFERENCED_ATTACHMENTS = "Removing unreferenced attachments";
  private static final String REMOVING_OLD_ATTACHMENTS = "Removing old attachments";
  private static final String REMOVING_OLD_ATTACHMENT_S = "Removing old attachment %s";
  private static final String ALREADY_HAVE_NOT_DOWNLOADING_AGAIN = "Already have %s, not downloading again";

  /**
   * Package-private, like storage and offlineRoot, because AttachmentDownloadCallback reads these
   * fields directly.
   */
  final OfflineDao db;
  private final RestClient activityClient;

  private final UiEvent networkPolicy;
  final SecureStorage storage;
  final String offlineRoot;
  /**
   * Each blocking download in downloadAndPin adds its Disposable here when it is subscribed.
   */
  private final DisposableRegistry attachmentMapper;

  @Inject
    public AttachmentDownloader(OfflineDao db,
                                RestClient activityClient,
                                UiEvent networkPolicy,
                                SecureStorage storage,
                                String offlineRoot,
                                DisposableRegistry attachmentMapper) {
      this.db = db;
      this.activityClient = activityClient;
      this.networkPolicy = networkPolicy;
      this.storage = storage;
      this.offlineRoot = offlineRoot;
      this.attachmentMapper = attachmentMapper;
    }

    /**
     * Downloads the given attachment into offline storage under a new pin name;
     * fails if the model is null.
     */
    public Completable downloadAttachment(AttachmentActivityModel model) {
        // A null model gives an error Completable rather than throwing, so callers always get
        // something to subscribe to.
        if (model == null) {
            return Completable.error(new OfflineCacheManager.OfflineLoadException());
        }
        // The pin name is fixed when the Completable is built, so every subscription to the same
        // returned Completable downloads to the same path.
        final String pinName = newPinName();

        // The Completable ends only when the callback settles the emitter, not when download
        // returns.
        return Completable.create(emitter -> download(model, pinName, emitter));
    }

    private void download(final AttachmentActivityModel model, final String pinName, CompletableEmitter emitter) throws Throwable {
        // The target path is built from offlineRoot and pinName the same way the callback builds
        // the path it deletes on failure.
        activityClient.downloadFile(
                false, model.getUrl(), new AttachmentDownloadCallback(this, model, pinName, emitter),
                StorageNamespace.buildPathSegments(offlineRoot, pinName)
        );
    }

    public Observable<Pair<Integer, Integer>> downloadAll(final List<AttachmentActivityModel> attachments) {
        // Filtering runs immediately and blocks the calling thread, before anything subscribes.
        final List<AttachmentActivityModel> filtered = filterNeedsDownload(attachments);
        // Each item is zipped with an (index, total) pair. For three filtered items the stream
        // emits (0,3), (1,3) and (2,3), each after that item's download has finished. observeOn
        // moves only downstream delivery to the IO scheduler; the blocking downloads in map run on
        // the subscribing thread. An empty list completes with no items.
        return Observable.fromIterable(filtered)
                .zipWith(Observable.range(0, filtered.size())
                        .map(integer -> pairWithCount(filtered, integer)),
                        Pair::new)
                .map(this::downloadAndPin)
                .observeOn(Schedulers.io());
    }

    public String newPinName() {
        return networkPolicy.prefixed(OFFLINE_ATTACHMENTS_PREFIX);
    }

    /**
     * Blocks until one download ends. onErrorComplete turns a failed download into completion, so
     * the remaining items still run and the progress pair is emitted even for a failure.
     */
    private Pair<Integer, Integer> downloadAndPin(Pair<AttachmentActivityModel, Pair<Integer, Integer>> itemAndIndex) throws Throwable {
        downloadAttachment(itemAndIndex.first)
                .onErrorComplete()
                .doOnSubscribe(attachmentMapper::add)
                .blockingAwait();
        return itemAndIndex.second;
    }

    /**
     * Gets the local name of the attachment with the given URL.
     *
     * @param fullUrl the URL of the attachment.
     * @return null if the attachment has not been downloaded/stored.
     */
    public String findLocalPath(String fullUrl) {
        // A name is returned only when the database has a row and the file still exists, so a file
        // gone from disk yields null.
        final String name = db.findLocalName(fullUrl);
        if (name != null && storage.exists(StorageNamespace.buildPathSegments(offlineRoot, name))) {
            return name;
        }
        return null;
    }

    /**
     * @return the total size of the stored attachments.
     */
    public long getUsedSize() {
        return storage.getTotalSize(StorageNamespace.Offline.toString(), offlineRoot);
    }

    /**
     * Removes blobs (attachments on disk) not referenced in the database.
     */
    public Completable removeUnreferenced() {
        return Completable.fromAction(this::removeUnreferencedAttachments);
    }

    /**
     * Database keys go through storage.encodeName first because the file names read from disk are
     * compared in that encoded form.
     */
    private void removeUnreferencedAttachments() throws Throwable {
        Logger.d(REMOVING_UNREFERENCED_ATTACHMENTS);
        final List<String> referencedAttachments = db.getReferencedKeys();
        final Set<String> referencedSet = new HashSet<>();
        for(String key : referencedAttachments){
            referencedSet.add(storage.encodeName(key));
        }
        final File [] attachmentFiles = storage.listFiles2(StorageNamespace.Offline.toString(), offlineRoot);

        if (attachmentFiles.length == 0) {
            return;
        }

        for(File file: attachmentFiles){
            final String name = file.getName();
            if (!referencedSet.contains(name)) {
                Logger.d("Removing unreferenced attachment %s", name);
                file.delete();
            }
        }
    }

    /**
     * Removes stored attachment entries whose URLs are not in the given list.
     */
    public Completable removeOld(final List<AttachmentActivityModel> items) {
        // This log line runs when removeOld is called, not when the returned Completable is
        // subscribed.
        Logger.d(REMOVING_OLD_ATTACHMENTS);
        // Collects the distinct URLs of the items, pairs them with the database's attachment keys
        // and deletes each key not among those URLs. Example: item URLs a, b, a and stored keys a,
        // c give a kept list of [a, b] and a difference of [c], so only c is deleted. An empty
        // item list removes every stored key.
        return Flowable.fromIterable(items)
                .distinct(AttachmentDownloader::keyOf)
                .map(AttachmentDownloader::fullUrlOf)
                .toList().zipWith(db.observeAttachmentKeys(), AttachmentDownloader::subtract)
                .flattenAsFlowable(AttachmentDownloader::asIterable)
                .flatMapCompletable(this::removeOldAttachment);
    }

    /**
     * The row is deleted as soon as flatMapCompletable maps the key; the returned Completable only
     * marks that step as done.
     */
    private CompletableSource removeOldAttachment(final String attachmentKey) throws Throwable {
        Logger.d(REMOVING_OLD_ATTACHMENT_S, attachmentKey);
        db.deleteAttachment(attachmentKey);
        return Completable.complete();
    }

    private static Iterable<String> asIterable(List<String> x) throws Throwable {
        return x;
    }

    private static List<String> subtract(final List<String> keysToKeep, final List<String> existingKeys) throws Throwable {
        // Copying leaves existingKeys unchanged, and removeAll drops every occurrence of each kept
        // key.
        final List<String> difference = new ArrayList<>(existingKeys);
        difference.removeAll(keysToKeep);
        return difference;
    }

    private static String fullUrlOf(final AttachmentActivityModel i) throws Throwable {
        return i.getUrl().getFullUrl();
    }

    /**
     * Returns the same value as fullUrlOf and urlOf, so items are deduplicated by full URL.
     */
    private static String keyOf(final AttachmentActivityModel i) throws Throwable {
        return i.getUrl().getFullUrl();
    }

    public void clearStorage() { storage.clearTempFiles(); }

    private static Pair<Integer, Integer> pairWithCount(final List<AttachmentActivityModel> filtered, final Integer integer) throws Throwable {
        // Pairs a zero-based index with the size of the filtered list, forming the progress pair.
        return new Pair<>(integer, filtered.size());
    }

    /**
     * Decrypts the stored copy for a URL to a temporary file and returns a stream over it with the
     * stored MIME type. Returns null when no row exists, when the file is gone, or when any
     * exception occurs along the way. The caller is left holding the open stream.
     */
    public MimeContentInfo openAttachment(final String fullUrl) {

        try {
            final AttachmentEntity attachmentEntity = db.findAttachment(fullUrl);
            if (attachmentEntity != null) {
                final String attachmentKey = attachmentEntity.getKey();
                if (storage.exists(StorageNamespace.buildPathSegments(offlineRoot, attachmentKey))) {
                    File mFile = storage.decryptToTempFile(
                            StorageNamespace.buildPathSegments(offlineRoot, attachmentKey)
                    );
                    return new MimeContentInfo(new FileInputStream(mFile), attachmentEntity.getMimeType());
                }
            }
        } catch (Exception ignored) {
            return null;
        }
        return null;
    }

    // Keeps the distinct attachments that still need to be downloaded.
    private List<AttachmentActivityModel> filterNeedsDownload(final List<AttachmentActivityModel> incoming) {
        // Blocks until the list is built. distinct keeps the first item for each URL, so later
        // duplicates are never checked.
        return Flowable.fromIterable(incoming)
                .distinct(AttachmentDownloader::urlOf)
                .filter(this::needsDownload)
                .toList()
                .blockingGet();
    }

    private boolean needsDownload(final AttachmentActivityModel i) throws Throwable {
        // isAlreadyDownloaded runs first, so the database lookup and storage checks happen even
        // for URLs that then fail the offline root test.
        return !isAlreadyDownloaded(i, db.findLocalName(urlOf(i))) && isOfflineUrl(i);
    }
    private static String urlOf(final AttachmentActivityModel i) throws Throwable {
        return i.getUrl().getFullUrl();
    }

    private boolean isOfflineUrl(final AttachmentActivityModel i) {
        // A plain string prefix test of the full URL against offlineRoot.
        return i.getUrl().getFullUrl().startsWith(offlineRoot);
    }

    /**
     * Returns true only for a recorded name whose file exists, has a positive size and passes
     * networkPolicy.matchesSize against the size the model reports. A failure to read the size
     * counts as not downloaded.
     */
    private boolean isAlreadyDownloaded(final AttachmentActivityModel attachmentData, final String localName) {
        // Only existence and size are checked.
        if (localName == null || !storage.exists(StorageNamespace.buildPathSegments(offlineRoot, localName))) {
            return false;
        }
        final long localSize;
        try {
            localSize = storage.getFileSize(StorageNamespace.buildPathSegments(offlineRoot, localName));
        } catch (FileNotFoundException e) {
            Logger.e(e);
            return false;
        }
        // A zero-byte local file never counts as downloaded, whatever size the model reports.
        final boolean matchSize = localSize > 0 && networkPolicy.matchesSize(attachmentData.getFileSize(), localSize);
        if (matchSize) {
            Logger.d(ALREADY_HAVE_NOT_DOWNLOADING_AGAIN, attachmentData.getUrl().getFullUrl());
        }
        return matchSize;
    }
}
