/*
 * Static setters that assign each dependency of AttachmentUploadViewModel straight to its field,
 * one method per dependency. They can reach the package-private fields because they share the
 * package. They have to run before the view model starts uploads or downloads, since most of those
 * paths read the fields without null checks. Only downloadAttachment checks the downloader, and
 * only release and onCleared check the uploader.
 */
package app.attachment;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.SecureStorage;


import app.attachment.di.AttachmentRepository;
import app.download.FileStore;
import app.res.OfflineModeManager;

import viewmodel.AttachmentController;

import java.io.File;

public final class AttachmentUploadViewModelInjector {
  public static void injectDownloader(AttachmentUploadViewModel instance,
      FileStore attachmentDownloader) {
    instance.attachmentDownloader = attachmentDownloader;
  }

  public static void injectUploadController(AttachmentUploadViewModel instance,
      AttachmentUploader uploadController) {
    instance.uploadController = uploadController;
  }

  public static void injectAttachmentsFolder(AttachmentUploadViewModel instance,
      File attachmentsFolder) {
    instance.attachmentsFolder = attachmentsFolder;
  }

  public static void injectAttachmentRepository(AttachmentUploadViewModel instance,
      AttachmentRepository attachmentRepository) {
    instance.attachmentRepository = attachmentRepository;
  }

  public static void injectSessionStore(AttachmentUploadViewModel instance,
      AttachmentController sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectAttachmentStorage(AttachmentUploadViewModel instance,
      SecureStorage attachmentStorage) {
    instance.attachmentStorage = attachmentStorage;
  }

  public static void injectFileStore(AttachmentUploadViewModel instance, ActivityStreamModel fileStore) {
    instance.fileStore = fileStore;
  }

  public static void injectNetworkStatus(AttachmentUploadViewModel instance,
      OfflineModeManager networkStatus) {
    instance.networkStatus = networkStatus;
  }

  public static void injectServiceClient(AttachmentUploadViewModel instance,
      EnvironmentManager serviceClient) {
    instance.serviceClient = serviceClient;
  }
}
