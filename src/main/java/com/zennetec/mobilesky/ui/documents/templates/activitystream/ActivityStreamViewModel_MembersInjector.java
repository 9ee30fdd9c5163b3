package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;

import cw.b;

/**
 * Sets the package-visible attachmentUploader field after construction.
 */
public final class ActivityStreamViewModel_MembersInjector implements b<ActivityStreamViewModel> {
  public static void injectAttachmentUploader(ActivityStreamViewModel instance,
      OfflineAttachmentResolver attachmentUploader) {
    instance.attachmentUploader = attachmentUploader;
  }
}
