/*
 * Static helpers that assign seven dependencies to fields of a DownloadFileView, one per method,
 * with no checks, so a null argument is stored as null. Several fields carry names other than
 * their types: the SecureStorage goes to fileStore, MamPolicies to securityPolicy, the
 * OfflineAttachmentResolver to urlHelper and the EnvironmentManager to restClientProvider. The
 * methods do not depend on each other and may run in any order.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.sdk.AccessPolicy;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.SecureStorage;

import dagger.MembersInjector;
import app.res.OfflineModeManager;

import config.MamPolicies;

public final class DownloadFileView_MembersInjector {
  public static void injectSecureStorage(DownloadFileView instance, SecureStorage secureStorage) {
    instance.fileStore = secureStorage;
  }

  public static void injectIntentFactory(DownloadFileView instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectMamPolicies(DownloadFileView instance, MamPolicies mamPolicies) {
    instance.securityPolicy = mamPolicies;
  }

  public static void injectAttachmentResolver(DownloadFileView instance,
      OfflineAttachmentResolver attachmentResolver) {
    instance.urlHelper = attachmentResolver;
  }

  public static void injectConnectivity(DownloadFileView instance, OfflineModeManager connectivity) {
    instance.connectivity = connectivity;
  }

  public static void injectAccessPolicy(DownloadFileView instance, AccessPolicy accessPolicy) {
    instance.accessPolicy = accessPolicy;
  }

  public static void injectEnvironmentManager(DownloadFileView instance,
      EnvironmentManager environmentManager) {
    instance.restClientProvider = environmentManager;
  }
}
