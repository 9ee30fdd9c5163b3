/*
 * Provides one static setter for each of the eight injected fields of VideoPreviewView, and each
 * setter writes the given dependency straight into its field. This works because those fields are
 * package-private and this class shares their package.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.media.MediaMetadataRetriever;

import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.sdk.AccessPolicy;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.SecureStorage;

import dagger.MembersInjector;
import app.attachments.VaultMediaDataSource;

import app.res.OfflineModeManager;

import config.MamPolicies;

/**
 * The class is never instantiated; every member takes the target view and the value to store.
 */
public final class VideoPreviewViewMembersInjector {

    public static void setDataSourceFactory(VideoPreviewView instance, VaultMediaDataSource.Factory dataSourceFactory) {
        instance.dataSourceFactory = dataSourceFactory;
    }

    public static void setFileStore(VideoPreviewView instance, SecureStorage fileStore) {
        instance.fileStore = fileStore;
    }

    public static void setSecurityPolicy(VideoPreviewView instance, MamPolicies securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }

    public static void setUrlHelper(VideoPreviewView instance, OfflineAttachmentResolver urlHelper) {
        instance.urlHelper = urlHelper;
    }

    public static void setConnectivity(VideoPreviewView instance, OfflineModeManager connectivity) {
        instance.connectivity = connectivity;
    }

    /**
     * The retriever set here is the one loadFrame reuses for every frame extraction of that view.
     */
    public static void setRetriever(VideoPreviewView instance, MediaMetadataRetriever retriever) {
        instance.retriever = retriever;
    }

    public static void setAccessPolicy(VideoPreviewView instance, AccessPolicy accessPolicy) {
        instance.accessPolicy = accessPolicy;
    }

    public static void setRestClientProvider(VideoPreviewView instance, EnvironmentManager restClientProvider) {
        instance.restClientProvider = restClientProvider;
    }
}
