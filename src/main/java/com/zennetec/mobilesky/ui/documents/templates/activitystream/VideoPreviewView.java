/*
 * Previews one video attachment. bind resolves the storage paths, checks on the calling thread
 * whether a stored copy of the expected size exists, and if so extracts a frame on an IO thread.
 * PreviewState drives the layout, and its hasFrame flag also marks the file as available, so a tap
 * opens the video when it is set and downloads the video otherwise. The download button's listener
 * calls start and cancel, and a finished download loads the frame. bind must run before any tap or
 * button press, because it sets the paths and URL model that the other methods use.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.ui.core.views.DownloadProgressButton;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.sdk.AccessPolicy;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.storage.SecureStorage;

import app.attachments.VaultMediaDataSource;

import app.res.OfflineModeManager;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;

import app.databinding.VideoPreviewBinding;

import com.zennetec.mobilesky.utils.ContextUtils;

import app.download.DownloadListener2;

import app.feedback.Severity;

import app.model.ThemeColors;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import logging.Logger;

import javax.inject.Inject;
import config.MamPolicies;

/**
 * Shows the preview frame of a video attachment and downloads the file when
 * it is clicked.
 */
public class VideoPreviewView extends ConstraintLayout implements DownloadProgressButton.Listener {

    VideoPreviewBinding binding;
    private UrlModel urlModel;
    private String mimeType;
    @Inject
    SecureStorage fileStore;
    @Inject
    EnvironmentManager restClientProvider;
    @Inject
    MamPolicies securityPolicy;
    @Inject
    AccessPolicy accessPolicy;
    @Inject
    OfflineModeManager connectivity;
    @Inject
    OfflineAttachmentResolver urlHelper;
    @Inject
    VaultMediaDataSource.Factory dataSourceFactory;
    /**
     * One retriever serves every frame load of this view; loadVideoFrame disposes an earlier load
     * before it starts a new one.
     */
    @Inject
    MediaMetadataRetriever retriever;

    final PreviewState viewState = new PreviewState();

    /**
     * Reset to the bound path on each bind, and replaced by the stored offline paths when offline.
     */
    private String[] urls;
    /**
     * Handle for the pending frame load, kept so that a new load can cancel the old one.
     */
    private Disposable frameDisposable;
    /**
     * Colors from the last bind, used by the error snackbars.
     */
    private ThemeColors theme;

    public VideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shows the loaded frame, if there is one.
     *
     * @param bitmap the frame
     */
    private void showFrame(Bitmap bitmap) {
        if (bitmap != null) {
            binding.playIcon.setImageBitmap(bitmap);
        }
    }

    /**
     * Data-binding adapter for the themeColors attribute. It applies the background, text and
     * button colors to the parts of the given view.
     */
    @BindingAdapter("themeColors")
    public static void bindThemeColors(VideoPreviewView v, ThemeColors themeColors) {
        v.binding.container.setBackgroundColor(themeColors.getBackgroundColor());
        v.binding.title.setTextColor(themeColors.getTextColor());
        v.binding.downloadButton.setThemeColors(themeColors);
    }

    /**
     * Cancels by URL model on the current client when both exist. The status text and the button
     * reset either way.
     */
    private void cancelDownload() {
        if (restClientProvider.getCurrentSync() != null && urlModel != null) {
            restClientProvider.getCurrentSync().cancel(urlModel);
        }
        viewState.statusTextId.set(ResourceIds2.downloadStatusIdle);
        binding.downloadButton.setIsLoading(false);
    }

    /**
     * Offline, or with no client, a button press does nothing visible. An offline tap never
     * reaches here, because bind swaps in the offline message handler.
     */
    private void startDownload() {
        if (connectivity.isOffline()) {
            Logger.info("Offline - no downloading the file");
            return;
        }

        if (restClientProvider.getCurrentSync() == null) {
            return;
        }
        viewState.statusTextId.set(ResourceIds2.downloadStatusLoading);

        binding.downloadButton.setIsLoading(true);
        if (restClientProvider.getCurrentSync() != null) {
            restClientProvider.getCurrentSync().downloadFile(false, urlModel, new DownloadListener2<Map<String, String>>() {
                @Override
                public void onProgress(int progress) {
                    // Values outside 0 to 100, such as -1, switch the button to indeterminate;
                    // values in range fill it.
                    if (progress < 0 || progress > 100) {
                        binding.downloadButton.setIndeterminate(true);
                    } else {
                        binding.downloadButton.setProgress(progress);
                        binding.downloadButton.setIndeterminate(false);
                        binding.executePendingBindings();
                    }
                }

                @Override
                public void onSuccess(Map<String, String> stringStringMap) {
                    onDownloadComplete();
                }

                @Override
                public void onError(Exception e) {
                    onDownloadError(e);
                }
            }, urls);
        } else {
            Logger.info("Rest client is lost");
        }
    }

    @SuppressLint("CheckResult")
    private void onDownloadComplete() {
        viewState.statusTextId.set(ResourceIds2.downloadStatusIdle);
        viewState.hasFrame.set(true);
        binding.downloadButton.setIsLoading(false);
        loadVideoFrame();
    }

    private void onDownloadError(Exception e) {
        viewState.statusTextId.set(ResourceIds2.downloadStatusIdle);
        viewState.hasFrame.set(false);
        binding.downloadButton.setIsLoading(false);
        CustomSnackbar.makeFromRes(ResourceIds2.downloadFailed, Severity.ERROR, theme)
                .makeSnackbarFor(VideoPreviewView.this);
    }

    /**
     * Errors whose message contains a setDataSource failure keep the file openable and show
     * nothing. Any other error clears hasFrame, so the next tap downloads the file again, and
     * shows a snackbar.
     */
    private void onFrameError(Throwable e) {
        if (isSamsungDataSourceError(e)) {
            Logger.warning("Error loading the frame on Samsung device.");
            viewState.hasFrame.set(true);
            binding.downloadButton.setIsLoading(false);
        } else {
            Logger.errorWithMessage(e, "Error loading video frame");
            viewState.hasFrame.set(false);
            binding.downloadButton.setIsLoading(false);
            CustomSnackbar.makeFromRes(ResourceIds2.videoFrameLoadFailed, Severity.ERROR, theme)
                    .makeSnackbarFor(VideoPreviewView.this);
        }
    }

    private void init(Context context) {
        SkyNowApp app = (SkyNowApp) ContextUtils.findActivity(context).getApplication();
        app.getAppComponent().injectVideoPreview(this);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIdsMain.videoPreviewView, this, true);
        // Read only once, at construction; later connectivity changes do not update it.
        viewState.isOffline.set(connectivity.isOffline());
        binding.setPreview(viewState);
        // This view receives the button's onDownload and onCancel calls.
        binding.downloadButton.setClickListener(this);
    }

    /**
     * Tells whether the error is the data source failure seen on some Samsung devices.
     */
    private boolean isSamsungDataSourceError(Throwable error) {
        return error != null &&
                error.getMessage() != null &&
                (error.getMessage().contains("setDataSource failed")
                        || error.getMessage().contains("setDataSourceCallback failed"));
    }

    private void showOfflineMessage(ThemeColors theme, View view) {
        CustomSnackbar.makeFromRes(ResourceIds2.offlineCannotDownload, Severity.ERROR, theme)
                .makeSnackbarFor(VideoPreviewView.this);
    }

    /**
     * If hasFrame is set, the file is stored and a tap opens it; otherwise the tap starts a
     * download.
     */
    private void onPreviewClicked(View view) {
        if (viewState.hasFrame.get()) {
            openMedia();
        } else {
            startDownload();
        }
    }

    /**
     * Reads a frame from the stored video; called off the main thread.
     */
    private Bitmap loadFrame() {
        // Feeds the stored video to the retriever through a media data source. getFrameAtTime with
        // no argument returns a representative frame.
        VaultMediaDataSource dataSource = dataSourceFactory.create(fileStore, urls);
        retriever.setDataSource(dataSource);
        return retriever.getFrameAtTime();
    }

    /**
     * A missing stored file ends the open without a message. If either the data-export policy or
     * the access policy blocks, the video plays in the in-app preview; otherwise an external app
     * is asked to open it.
     */
    private void openMedia() {
        File file;
        try {
            file = fileStore.decryptToTempFile(urls);
        } catch (FileNotFoundException fnfe) {
            return;
        }

        Uri uri = FileProvider.getUriForFile(getContext(), "com.zennetec.public.hellojm.requestor.fileprovider", file);

        boolean sensitive = securityPolicy.isOutboundDataExportBlocked();
        boolean mam = accessPolicy.isBlocked();
        
        if (sensitive || mam) {
            PreviewMediaActivity.start(getContext(), uri.toString(), PreviewMediaActivity.PreviewMedia.VIDEO);
        } else {
            openWithIntent(uri);
        }
    }

    /**
     * Grants the receiving app read access to the content URI. If no app handles the MIME type,
     * the message names the extension taken from the last path element, so "clip.mp4" gives
     * ".mp4".
     */
    private void openWithIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            Context context = getContext();
            context.startActivity(intent);
        } else {
            String filename = urls[urls.length - 1];
            String extension = filename.substring(filename.lastIndexOf("."));
            String noAppStringFormat = getContext().getString(ResourceIds2.noAppForFileType, extension);
            CustomSnackbar.makeFromText(noAppStringFormat, Severity.ERROR, theme)
                    .makeSnackbarFor(VideoPreviewView.this);
        }
    }

    /**
     * Loads the preview frame, disposing a pending load first.
     */
    private void loadVideoFrame() {
        // Disposing first stops a slower earlier load from overwriting the frame of the current
        // bind.
        if (frameDisposable != null && !frameDisposable.isDisposed()) {
            frameDisposable.dispose();
        }
        // loadFrame runs on an IO thread. A null frame completes the Maybe empty, so neither
        // handler runs.
        frameDisposable = Maybe.fromCallable(this::loadFrame)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showFrame,
                        this::onFrameError
                );
    }

    @Override
    public void onCancel() {
        cancelDownload();
    }

    @Override
    public void onDownload() {
        startDownload();
    }

    /**
     * Called each time the view is shown. Clearing the icon first keeps the previous attachment's
     * frame from showing while the new one loads.
     */
    @SuppressLint("CheckResult")
    public void bind(UrlModel urlModel, long size, String mimeType, String path, ThemeColors theme) {
        this.urlModel = urlModel;
        this.mimeType = mimeType;
        this.theme = theme;
        binding.playIcon.setImageBitmap(null);
        viewState.statusTextId.set(ResourceIds2.downloadStatusIdle);
        String[] localPaths = {path};
        urls = localPaths;
        // Offline, only a stored copy of the file can be previewed.
        if (connectivity.isOffline()) {
            String offlineFileName = urlHelper.findOfflineFileForUrlModel(urlModel);
            if (offlineFileName == null) {
                viewState.isUnavailable.set(true);
                viewState.hasFrame.set(false);
                setOnClickListener(view -> showOfflineMessage(theme, view));
                return;
            } else {
                urls = urlHelper.getOfflinePaths(offlineFileName);
            }
        }

        // The check runs on the calling thread; a stored copy counts only if its size matches the
        // expected size.
        boolean cached;
        try {
            cached = fileStore.exists(urls) && fileStore.getFileSize(urls) == size;
        } catch (FileNotFoundException fnfe) {
            // guard for existence
            cached = false;
        }
        // hasFrame mirrors availability here, so the click listener set below either opens the
        // stored file or downloads it.
        viewState.hasFrame.set(cached);
        if (cached) {
            loadVideoFrame();
        }
        setOnClickListener(this::onPreviewClicked);
    }

    /**
     * Observable flags read by the layout; statusTextId holds a string resource id, not text.
     */
    public static class PreviewState {
        public final ObservableBoolean hasFrame = new ObservableBoolean();
        public final ObservableInt statusTextId = new ObservableInt();
        public final ObservableBoolean isOffline = new ObservableBoolean();
        public final ObservableBoolean isUnavailable = new ObservableBoolean();
    }
}
