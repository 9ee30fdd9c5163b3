/*
 * Chooses where attachment images come from. When OfflineModeManager reports offline, a URL is
 * mapped to a stored attachment label through the OfflineAttachmentManager and then to path
 * segments under the root path; otherwise the image view loads the URL itself. Both providers are
 * read again on each call, so the root path is the current one and every method that uses the
 * offline manager first checks it for null. getOfflineSizes passes the manager's attachment counts
 * straight through.
 */
package com.zennetec.mobilesky.utils;

import android.widget.ImageView;

import androidx.core.util.Pair;

import com.zennetec.sdk.offline.OfflineAttachmentManager;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.ui.views.ImageOptions;
import com.zennetec.sdk.ui.views.PreviewImageView;
import com.zennetec.storage.StorageNamespace;

import core.Drawables;
import app.res.OfflineModeManager;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import javax.inject.Inject;
import javax.inject.Provider;
public class OfflineAttachmentResolver {

    private final OfflineModeManager connectivity;
    private final Provider<OfflineAttachmentManager> offlineProvider;
    private final Provider<String> rootPathProvider;

    @Inject
    public OfflineAttachmentResolver(OfflineModeManager connectivity, Provider<OfflineAttachmentManager> offlineProvider,
            Provider<String> rootPathProvider) {
        this.connectivity = connectivity;
        this.offlineProvider = offlineProvider;
        this.rootPathProvider = rootPathProvider;
    }

    /**
     * Produces the same path segments that loadImage hands to loadFiles, built under the root path
     * current at the time of the call.
     */
    public String[] getOfflinePaths(String offlineFile) {
        String[] split = StorageNamespace.buildPathSegments(rootPathProvider.get(), offlineFile);
        return split;
    }

    /**
     * Returns null when no offline manager is provided; otherwise it returns whatever label the
     * manager holds for the URL.
     */
    public String findOfflineFile(String url) {
        String offlineFile = null;
        OfflineAttachmentManager offline = offlineProvider.get();
        if (offline != null) {
            offlineFile = offline.getAttachmentLabel(url);
        }
        return offlineFile;
    }

    public String findOfflineFileForUrlModel(UrlModel urlModel) {
        String url = urlModel.getFullUrl();
        return findOfflineFile(url);
    }

    public void loadImage(PreviewImageView target, UrlModel urlModel) {
        // Offline with no stored file returns early, so the view keeps whatever it showed before.
        if (connectivity.isOffline()) {
            String offlineFile = findOfflineFile(urlModel.getFullUrl());
            if (offlineFile == null) {
                // consider populating with error icon
                return;
            }
            // The error drawable and scale type are set before loadFiles starts the load.
            target.setErrorDrawable(Drawables.ic_image_gray_disabled);
            target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            String[] split = StorageNamespace.buildPathSegments(rootPathProvider.get(), offlineFile);
            target.loadFiles(split);
        } else {
            target.loadUrl(urlModel);
        }
    }

    public void loadImageWithListener(PreviewImageView target, ImageOptions.LoadListener listener, UrlModel urlModel) {
        // Unlike loadImage, a missing offline file is reported to the listener as an error.
        if (connectivity.isOffline()) {
            String offlineFile = findOfflineFile(urlModel.getFullUrl());
            if (offlineFile == null) {
                // consider populating with error icon
                listener.onError(new RuntimeException("couldn't find offlineFile"));
                return;
            }
            target.setErrorDrawable(Drawables.ic_image_gray_disabled);
            target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            String[] split = StorageNamespace.buildPathSegments(rootPathProvider.get(), offlineFile);
            target.loadFiles(split);
            listener.onError(new RuntimeException("Not available in offline mode"));
        } else {
            // The listener is attached to the view only on the online path, and before loadUrl so
            // it receives the result of that load.
            target.setLoadListener(listener);
            target.loadUrl(urlModel);
        }
    }

    /**
     * Falls back to an empty result from Observable.empty() when there is no offline manager.
     */
    public Observable<Pair<Integer, Integer>> getOfflineSizes(List<AttachmentActivityModel> attachments) {
        OfflineAttachmentManager offline = offlineProvider.get();
        if (offline != null) {
            return offline.getAttachmentCounts(attachments);
        }
        return Observable.empty();
    }
}
