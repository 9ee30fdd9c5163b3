/*
 * Records attachments added by an action in the offline database, then rewrites cached data so
 * that it refers to them, or hands them to the script service. addAttachmentsAfterAction drives
 * the flow. saveAttachments first writes an attachment row and a NOT_SYNCED pending row for each
 * item, and only then does syncAfterAction choose a path from the action metadata, the
 * offline-mode flag and isV2. On the rewrite path, every pending document is updated first and
 * every ALP feed second, each through the action template updater. The remaining public methods
 * delegate directly to the DAO, the downloader or the pending sync manager.
 */
package com.zennetec.sdk.offline;

import android.content.res.Resources;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;

import app.network.ApiVersion;

import com.zennetec.sdk.FeatureFlags;
import com.zennetec.sdk.StringResources;
import com.zennetec.sdk.offline.db.OfflineDao;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.scripts.DocumentScriptService;

import entities.AlpFeedEntity;
import entities.AttachmentEntity;
import entities.DocumentEntity;
import entities.PendingAttachmentEntity;

import java.util.Date;
import java.util.List;

import logging.Logger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import javax.inject.Inject;
import javax.inject.Provider;

public class OfflineAttachmentManager {
  private final OfflineDao offlineDao;

  private final AttachmentDownloader attachmentMapper;

  private final PendingOfflineAttachmentSyncManager pendingSyncManager;

  private final Resources resources;

  private final AttachmentUploader attachmentUploader;

  private final OfflineCacheManager offlineApi;

  /**
   * Resolved again for each saved attachment, so the URL rule follows the API version current at
   * save time rather than at construction.
   */
  private final Provider<ApiVersion> accessMode;

  /**
   * Resolved on every syncAfterAction call, so a changed flag applies to the next action without
   * rebuilding this manager.
   */
  private final Provider<FeatureFlags> featureFlags;

  private final DocumentScriptService scriptRunner;

  @Inject
  public OfflineAttachmentManager(OfflineDao offlineDao,
      AttachmentDownloader attachmentMapper,
      PendingOfflineAttachmentSyncManager pendingSyncManager, Resources resources,
      AttachmentUploader attachmentUploader, OfflineCacheManager offlineApi,
      Provider<ApiVersion> accessMode,
      Provider<FeatureFlags> featureFlags,
      DocumentScriptService scriptRunner) {
    this.offlineDao = offlineDao;
    this.attachmentMapper = attachmentMapper;
    this.pendingSyncManager = pendingSyncManager;
    this.resources = resources;
    this.attachmentUploader = attachmentUploader;
    this.offlineApi = offlineApi;
    this.accessMode = accessMode;
    this.featureFlags = featureFlags;
    this.scriptRunner = scriptRunner;
  }

  /**
   * Writes the attachment list into one pending document's data through the template updater, and
   * stores each resulting string back under that document's id via uploadAttachment. The error is
   * only logged here and still fails the returned source.
   */
  private CompletableSource syncAttachmentsAfterAction(ActionMetadataModel actionMetadataModel,
      List<OfflineAttachmentMetadata> attachmentsList, String sysId,
      DocumentEntity recordDocumentEntity) throws Throwable {
    return attachmentUploader.getActionTemplateUpdater().writeDocument(actionMetadataModel, recordDocumentEntity.getData(), attachmentsList, sysId).doOnError(OfflineAttachmentManager::logAttachmentSyncError).flatMapCompletable(v -> uploadAttachment(recordDocumentEntity, v));
  }

  private static void logDocumentSyncDone() throws Throwable {
    Logger.log("Finished updating offline documents after action");
  }

  /**
   * The per-document updates are merged by flatMapCompletable, so one failing document fails the
   * whole pass and the completion log is not written.
   */
  private Completable syncDocumentsAfterAction(ActionMetadataModel actionMetadataModel,
      List<OfflineAttachmentMetadata> attachmentsList, String sysId) {
    return offlineApi.getPendingItems().flatMapCompletable(recordDocumentEntity -> syncAttachmentsAfterAction(actionMetadataModel, attachmentsList, sysId, recordDocumentEntity)).doOnComplete(OfflineAttachmentManager::logDocumentSyncDone);
  }

  /**
   * Example: in V2 mode with a current user, the stored URL is the full form of
   * user.getAttachmentURLV2(item URL); in V2 with no user, or in any other mode, it is the full
   * form of the item's own URL. The attachment row is inserted before the pending row that wraps
   * it, and the pending row is stamped with the current time and the localized pending label.
   */
  private void saveAttachment(UrlModel attachments, OfflineAttachmentMetadata item) {
    UrlModel attachmentUrlModel = new UrlModel(item.getUrl());
    String attachmentUrl = attachmentUrlModel.getFullUrl();
    // With V2 access the URL comes from the current user's client model when one is available
    if (accessMode.get() == ApiVersion.V2) {
      UserClientModel user = offlineApi.getCurrentUserModel();
      if (user != null) {
        attachmentUrlModel = new UrlModel(user.getAttachmentURLV2(item.getUrl()));
        attachmentUrl = attachmentUrlModel.getFullUrl();
      }
    }
    AttachmentEntity attachmentEntity = new AttachmentEntity(attachmentUrl, item.getFileName(), item.getAttachmentGuid());
    offlineDao.insertAttachment(attachmentEntity);
    offlineDao.insertPendingAttachment(new PendingAttachmentEntity(attachmentEntity, attachments, new Date(),
        resources.getString(StringResources.pending_attachment_label), item.getFileName(), SyncStatus.NOT_SYNCED));
  }

  /**
   * Runs inside fromCallable, so an exception from any insert reaches subscribers as onError. An
   * empty list inserts nothing but still continues to the sync step with that empty list.
   */
  private List<OfflineAttachmentMetadata> saveAttachments(List<OfflineAttachmentMetadata> attachments,
      UrlModel urlModel) throws Exception {
    attachments.forEach(attachment -> saveAttachment(urlModel, attachment));
    return attachments;
  }

  private static void logFeedSyncDone() throws Throwable {
    Logger.log("Finished updating offline ALP feeds after action");
  }

  private static void logAttachmentError(Throwable error) throws Throwable {
    Logger.log("Error while addAttachmentsToTemplateModel " + error.getMessage());
  }

  /**
   * Replaces the feed with a new entity that keeps its ALP id and carries the rewritten JSON, with
   * the boolean argument set to false.
   */
  private CompletableSource fetchAttachment(AlpFeedEntity feed, String value) throws Throwable {
    return offlineApi.saveAlpFeedAsync(new AlpFeedEntity(feed.getAlpId(), value, false));
  }

  private CompletableSource fetchAlpAttachment(ActionMetadataModel actionMetadataModel,
      List<OfflineAttachmentMetadata> attachmentsList, String sysId,
      AlpFeedEntity feed) throws Throwable {
    return attachmentUploader.getActionTemplateUpdater().writeDocument(actionMetadataModel, feed.getAlpJson(), attachmentsList, sysId).doOnError(OfflineAttachmentManager::logAttachmentError).flatMapCompletable(value -> fetchAttachment(feed, value));
  }

  private static void logAttachmentSyncError(Throwable error) throws Throwable {
    Logger.log("Error while addAttachmentsToTemplateModel " + error.getMessage());
  }

  private CompletableSource uploadAttachment(DocumentEntity recordDocumentEntity, String value) throws Throwable {
    return offlineApi.storeValueAsync(recordDocumentEntity.getDocumentId(), value);
  }

  /**
   * Same pattern as syncDocumentsAfterAction, applied to the JSON of every cached ALP feed.
   */
  private Completable syncFeedsAfterAction(ActionMetadataModel actionMetadataModel,
      List<OfflineAttachmentMetadata> attachmentsList, String sysId) {
    return offlineApi.getAllAlpFeeds().flatMapCompletable(alpFeed -> fetchAlpAttachment(actionMetadataModel, attachmentsList, sysId, alpFeed)).doOnComplete(OfflineAttachmentManager::logFeedSyncDone);
  }

  /**
   * Attachment rows are already saved when this runs, so a null action metadata fails the chain
   * without undoing them. Example: with offline mode on and isV2 false, the result completes at
   * once and leaves documents and feeds untouched. With offline mode off, andThen starts the feed
   * pass only after the document pass completes, and skips it if that pass fails.
   */
  private CompletableSource syncAfterAction(ActionMetadataModel actionMetadataModel,
      Boolean isV2, String key, String sysId, List<OfflineAttachmentMetadata> attachmentsList) throws Throwable {
    if (actionMetadataModel == null) {
      return Completable.error(new Throwable("ActionMetadataModel null"));
    } else if (featureFlags.get().isOfflineModeEnabled()) {
      // The script service takes over; otherwise offline documents and then ALP feeds are updated
      if (isV2) return scriptRunner.addOfflineAttachments(key, sysId, attachmentsList); else return Completable.complete();
    } else return syncDocumentsAfterAction(actionMetadataModel, attachmentsList, sysId).andThen(syncFeedsAfterAction(actionMetadataModel, attachmentsList, sysId));
  }

  /**
   * Nothing is written until the result is subscribed to. The key is used only on the
   * script-service path.
   */
  public Completable addAttachmentsAfterAction(List<OfflineAttachmentMetadata> attachments, UrlModel urlModel,
      ActionMetadataModel actionMetadataModel, String sysId, String key, Boolean isV2) {
    return Single.fromCallable(() -> saveAttachments(attachments, urlModel)).flatMapCompletable(savedAttachments -> syncAfterAction(actionMetadataModel, isV2, key, sysId, savedAttachments));
  }

  public Completable syncPendingAttachments() {
    return pendingSyncManager.sync();
  }

  public void clearOfflineData() {
    offlineDao.clearAll();
  }

  /**
   * maxSize is passed to the DAO unchanged; its meaning is defined there.
   */
  public void trimCache(int maxSize) {
    offlineDao.trim(maxSize);
  }

  /**
   * Streams whatever integer pairs the downloader emits for these attachment activities.
   */
  public Observable<Pair<Integer, Integer>> getAttachmentCounts(List<AttachmentActivityModel> attachments) {
    return attachmentMapper.downloadAll(attachments);
  }

  /**
   * Returns the downloader's findLocalPath result for the given file name.
   */
  public String getAttachmentLabel(String fileName) {
    return attachmentMapper.findLocalPath(fileName);
  }

  public LiveData<List<PendingAttachmentEntity>> getOfflineItems() {
    return offlineDao.observeItems();
  }

  public Single<Integer> getOfflineItemCount() {
    return offlineDao.countItems();
  }
}
