/*
 * Assigns the given OfflineAttachmentResolver to the view model's attachmentUploader field; the
 * factory calls it after construction as its last injection step.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;

import dagger.MembersInjector;
public final class ActivityStreamViewModel_MembersInjector {
  public static void injectAttachmentUploader(ActivityStreamViewModel instance,
      OfflineAttachmentResolver attachmentUploader) {
    instance.attachmentUploader = attachmentUploader;
  }
}
