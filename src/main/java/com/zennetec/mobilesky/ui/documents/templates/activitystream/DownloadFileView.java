/*
 * Displays one downloadable attachment as a row with an icon, a name, a size and download
 * progress, and opens the file on tap. bind resolves the storage paths and fills the observable
 * ViewState that the layout binds to. It then checks, off the main thread, whether a stored copy
 * of the expected size exists; if none does, a background download starts. A tap either opens the
 * stored file, subject to the access and data-export policies, or downloads the file and opens it
 * when done. The downloaded flag, the urls paths and the injected storage are shared by these
 * steps, so bind must run before any tap or download.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.core.activity.PdfViewActivity;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.mobilesky.utils.SnackbarHelper;
import com.zennetec.sdk.AccessPolicy;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.utils.FileType;
import com.zennetec.storage.SecureStorage;

import app.res.DrawableIds2;
import app.res.IdResources;
import app.res.OfflineModeManager;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;

import app.databinding.DownloadFileItemBinding;

import com.zennetec.mobilesky.utils.ContextUtils;

import app.download.DownloadListener2;

import app.feedback.Severity;

import app.model.ThemeColors;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import logging.Logger;

import app.logging.ErrorLogger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Inject;
import config.MamPolicies;

public class DownloadFileView extends ConstraintLayout {

    private DownloadFileItemBinding binding;
    private EncryptedFileListener encryptedFileListener;
    private UrlModel urlModel;
    /**
     * Set by the cache check and by a successful download. Because it is volatile, a write made in
     * a download callback is visible to later taps on any thread.
     */
    private volatile boolean downloaded;
    /**
     * MIME type from the last bind; it is passed to the intent factory when the file is opened
     * externally.
     */
    private String mimeType;

    @Inject
    OfflineModeManager connectivity;
    @Inject
    EnvironmentManager restClientProvider;
    @Inject
    OfflineAttachmentResolver urlHelper;
    @Inject
    IntentFactory intentFactory;
    @Inject
    SecureStorage fileStore;
    @Inject
    AccessPolicy accessPolicy;
    @Inject
    MamPolicies securityPolicy;

    /**
     * Storage paths for the file. When offline and a stored copy exists, these are the stored
     * offline paths; otherwise they are a one-element array holding the bound path. Every storage
     * call and the download use them.
     */
    private String[] urls;

    /**
     * Observable state that init hands to the layout through setCallback.
     */
    private final ViewState viewState = new ViewState();

    public DownloadFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs isEncrypted on an IO thread and delivers the result on the main thread, so storage is
     * read off the UI thread and subscribers can update views.
     */
    @SuppressLint("CheckResult")
    private Single<Boolean> getIsEncryptedSingle() {
        return Single.fromCallable(this::isEncrypted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Picks the power of 1024 from a base-1024 logarithm. For 1536 the ratio is about 1.06, so the
     * group is 1 and 1536/1024 = 1.5 formats as "1.5 KB". For 500 the group is 0, giving "500 B".
     * Sizes of zero or less return "0" with no unit.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // Sizes of 1024^5 bytes or more have no unit in the table, so they are shown as plain
        // bytes.
        if (digitGroups < 0 || digitGroups >= units.length) {
            return new DecimalFormat("#,##0.#").format(size) + " " + units[0];
        } else {
            return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
    }

    /**
     * openFile is true only for a user tap. It decides whether an offline error is shown and
     * whether the file opens after success; a background download from onDownloadResult fails
     * without any message.
     */
    private void startDownload(boolean openFile) {
        if (connectivity.isOffline()) {
            Logger.info("Offline - no downloading the file");
            // The snackbar needs the activity's snackbar container, which can only be reached
            // while this view is attached.
            if (openFile && isAttachedToWindow()) {
                Activity activity = ContextUtils.findActivity(getContext());
                CustomSnackbar.makeFromRes(ResourceIds2.offlineCannotDownload, Severity.ERROR, binding.getItem())
                        .makeSnackbarFor(activity.findViewById(IdResources.snackbarContainer));
            }
            return;
        }

        // A missing client ends the attempt without a message, and isDownloading stays as it was.
        RestClient restClient = restClientProvider.getCurrentSync();
        if (restClient == null) {
            Logger.info("Rest client is lost");
            return;
        }

        RestClient.DownloadRequest request = restClient.downloadFile(false, urlModel, new DownloadListener2<Map<String, String>>() {
            @Override
            public void onProgress(int progress) {
                // Skips repeated values. executePendingBindings pushes the change to the layout at
                // once instead of on the next frame.
                if (viewState.progress.get() != progress) {
                    viewState.progress.set(progress);
                    binding.executePendingBindings();
                }
                Logger.info("Progress: %d percent", progress);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(Map<String, String> files) {
                // Marked as downloaded before the encryption check, so a tap during that check
                // opens the file instead of downloading it again.
                downloaded = true;
                viewState.isDownloading.set(false);
                Logger.info("Download completed");
                getIsEncryptedSingle().subscribe(this::onEncryptionChecked, ErrorLogger::log);

                // The encryption check still runs for a detached view, but opening the file needs
                // a live context and window.
                if (!isAttachedToWindow()) return;
                if (openFile) {
                    openFile();
                }
            }

            @Override
            public void onError(Exception e) {
                viewState.isDownloading.set(false);
                if (isAttachedToWindow()) {
                    Activity activity = ContextUtils.findActivity(getContext());
                    CustomSnackbar.makeFromRes(ResourceIds2.downloadFailed, Severity.ERROR, binding.getItem())
                            .makeSnackbarFor(activity.findViewById(IdResources.snackbarContainer));
                }
                Logger.info("Download error");
                Logger.error(e);
            }

            // Tells the listener when the storage check reports true for the newly downloaded
            // file; each call hands over a fresh EncryptedAttachmentException.
            private void onEncryptionChecked(Boolean isEncrypted) throws Throwable {
                if (isEncrypted && encryptedFileListener != null) {
                    encryptedFileListener.onEncryptedFile(new EncryptedAttachmentException());
                }
            }
        }, urls);
        // Shows the downloading state only if the client reports the request as started or
        // pending; otherwise the row stays idle.
        viewState.isDownloading.set(request.isStarted() || request.isPending());
        Logger.info("Download started?: %s", request.isStarted());
    }

    /**
     * Runs isCurrentVersion on an IO thread and returns to the main thread for the view updates in
     * onDownloadResult.
     */
    private Single<Boolean> isCachedSingle(long size) {
        return Single.fromCallable(() -> isCurrentVersion(size))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Maps the MIME type through FileType to an icon. A null type, or any kind other than the six
     * listed, falls back to the generic file icon.
     */
    private int iconResourceFor(final String mimeType) {
        if (mimeType != null) {
            switch (FileType.fromMimeType(mimeType)) {
                case WORD:
                    return DrawableIds2.wordIcon;
                case EXCEL:
                    return DrawableIds2.excelIcon;
                case POWER_POINT:
                    return DrawableIds2.powerPointIcon;
                case PDF:
                    return DrawableIds2.pdfIcon;
                case MP4:
                    return DrawableIds2.videoIcon;
                case JPEG:
                    return DrawableIds2.imageIcon;
                default:
                    break;
            }
        }
        return DrawableIds2.fileIcon;
    }

    private void init(Context context) {
        // The context must resolve to an Activity whose application is SkyNowApp, or the cast
        // fails. bind uses the injected fields, so injection has to happen here first.
        SkyNowApp app = (SkyNowApp) ContextUtils.findActivity(context).getApplication();
        app.getAppComponent().injectDownloadFile(this);

        // Inflates the layout and attaches it to this view, then hands it the ViewState so its
        // observable fields drive the UI.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIdsMain.downloadFileView, this, true);
        binding.setCallback(viewState);
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    /**
     * A stored copy counts as current only if it exists and its byte size equals the size passed
     * to bind. A copy with any other size leads to a fresh download.
     */
    private Boolean isCurrentVersion(long size) throws Exception {
        return fileStore.exists(urls) && fileStore.getFileSize(urls) == size;
    }

    /**
     * Returns the storage validity check for these paths; callers treat true as an encrypted
     * attachment.
     */
    private Boolean isEncrypted() throws Exception {
        return fileStore.isValid(urls);
    }

    /**
     * Before a download completes, a tap downloads the file and then opens it. After that, JPEG
     * images always open in the in-app preview. PDFs open in the in-app viewer when either the
     * access policy or the data-export policy blocks. Other types are refused with a snackbar
     * under either policy and otherwise go to an external app.
     */
    private void onFileClicked(final String mimeType, final UrlModel url, final View view) {
        if (downloaded) {
            if (Objects.equals(mimeType, "image/jpeg")) {
                PreviewMediaActivity.start(getContext(), url, PreviewMediaActivity.PreviewMedia.IMAGE);
            } else if (Objects.equals(mimeType, "application/pdf") && (accessPolicy.isBlocked() || securityPolicy.isOutboundDataExportBlocked())) {
                // The last storage path is passed as the file to show, while getFileName supplies
                // the decoded display name.
                String fileName = (Arrays.asList(urls).get(urls.length - 1));
                PdfViewActivity.start(getContext(), getFileName(), fileName, mimeType, 0);
            } else if (accessPolicy.isBlocked() || securityPolicy.isOutboundDataExportBlocked()) {
                CustomSnackbar snackbar = CustomSnackbar.makeIndefiniteFromRes(ResourceIds2.blockedByPolicy, Severity.ERROR, binding.getItem())
                        .setAction(ResourceIds2.dismiss, BaseTransientBottomBar::dismiss)
                        .withDuration(3);
                if (isAttachedToWindow()) {
                    snackbar.makeSnackbarFor(ContextUtils.findActivity(getContext()).findViewById(IdResources.snackbarContainer));
                }
            } else {
                openFile();
            }
        } else {
            startDownload(true);
        }
    }

    private void notifyEncrypted(Boolean isEncrypted) throws Throwable {
        if (isEncrypted && encryptedFileListener != null) {
            encryptedFileListener.onEncryptedFile(new EncryptedAttachmentException());
        }
    }

    /**
     * Receives the result of the cache check started in bind. If the file is not cached, a
     * download starts without opening it; if it is cached, the encryption check runs so the
     * listener can react. The size line shows the not-available-offline text only when offline
     * with no stored copy, and the formatted expected size otherwise.
     */
    private void onDownloadResult(long size, Boolean downloaded) throws Throwable {
        this.downloaded = downloaded;
        if (!this.downloaded) {
            startDownload(false);
        } else {
            getIsEncryptedSingle().subscribe(this::notifyEncrypted, ErrorLogger::log);
        }
        if (connectivity.isOffline() && !this.downloaded) {
            viewState.sizeText.set(getContext().getString(ResourceIds2.notAvailableOffline));
            viewState.isOffline.set(true);
        } else {
            viewState.sizeText.set(formatFileSize(size));
            viewState.isOffline.set(false);
        }
    }

    /**
     * Every external open goes through the encryption check first, on an IO thread.
     */
    @SuppressLint("CheckResult")
    private void openFile() {
        getIsEncryptedSingle().subscribe(this::openWithExternalApp, ErrorLogger::log);
    }

    /**
     * Refuses an encrypted file with an error snackbar. Otherwise it decrypts the file to a
     * temporary file, exposes it through FileProvider as a content URI and asks the intent factory
     * for a viewer.
     */
    private void openWithExternalApp(Boolean isEncrypted) {
        if (!isAttachedToWindow()) {
            return;
        }
        if (isEncrypted) {
            Activity activity = ContextUtils.findActivity(getContext());
            SnackbarHelper.createErrorSnackbar(getContext().getString(ResourceIds2.encryptedAttachment), binding.getItem())
                    .makeSnackbarFor(activity.findViewById(IdResources.snackbarContainer));
            return;
        }

        File file;
        try {
            file = fileStore.decryptToTempFile(urls);
        } catch (FileNotFoundException fnfe) {
            Logger.error(fnfe);
            return;
        }

        Uri uri = FileProvider.getUriForFile(getContext(), "com.zennetec.public.hellojm.requestor.fileprovider", file);

        Intent intent;
        try {
            intent = intentFactory.createOpenFileIntent(mimeType, uri, getContext().getPackageManager());
        } catch (IntentFactory.MAMBlockedException mbe) {
            CustomSnackbar snackbar = CustomSnackbar.makeIndefiniteFromRes(ResourceIds2.blockedByPolicy, Severity.ERROR, binding.getItem())
                    .setAction(ResourceIds2.dismiss, BaseTransientBottomBar::dismiss)
                    .withDuration(3);
            if (isAttachedToWindow()) {
                snackbar.makeSnackbarFor(ContextUtils.findActivity(getContext()).findViewById(IdResources.snackbarContainer));
            }
            return;
        }

        // A null intent leads to a no-app message that names the extension. For example,
        // "plan.v2.docx" gives ".docx"; a name with no dot uses the fallback text.
        if (intent != null) {
            Context context = getContext();
            context.startActivity(intent);
        } else {
            String extension = viewState.getExtension();
            if (extension == null) {
                extension = getContext().getString(ResourceIds2.fileTypeFallback);
            }
            String noAppStringFormat = getContext().getString(ResourceIds2.noAppForFileType, extension);
            if (isAttachedToWindow()) {
                Activity activity = ContextUtils.findActivity(getContext());
                CustomSnackbar.makeFromText(noAppStringFormat, Severity.ERROR, binding.getItem())
                        .makeSnackbarFor(activity.findViewById(IdResources.snackbarContainer));
            }
        }
    }

    /**
     * Called each time the row is shown. The paths are set before decoding, so storage uses the
     * raw path while the display name is decoded: "my%20file.pdf" is shown as "my file.pdf". A
     * decode failure is logged and the raw path is shown.
     */
    @SuppressLint("CheckResult")
    public void bind(UrlModel url, String path, long size, final String mimeType, final ThemeColors theme) {
        this.urlModel = url;
        this.mimeType = mimeType;
        binding.setItem(theme);
        String offlineFileName = urlHelper.findOfflineFileForUrlModel(url);
        // Offline paths are used only when the device is offline and the resolver finds a stored
        // file for this URL model.
        if (connectivity.isOffline() && offlineFileName != null) {
            urls = urlHelper.getOfflinePaths(offlineFileName);
        }
        if (urls == null) {
            String[] localPaths = {path};
            urls = localPaths;
        }
        try {
            path = URLDecoder.decode(path, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Logger.error(e);
        }
        viewState.statusText.set(FileType.fromMimeType(mimeType).toString());
        viewState.fileName.set(path);
        viewState.isDownloading.set(false);
        binding.icon.setImageResource(iconResourceFor(mimeType));
        // The click handler captures this bind's MIME type and URL.
        setOnClickListener(view -> onFileClicked(mimeType, url, view));
        // The cache check result reaches onDownloadResult on the main thread; errors are only
        // logged.
        isCachedSingle(size).subscribe(isCached -> onDownloadResult(size, isCached), ErrorLogger::log);
    }

    protected String getFileName() {
        return viewState.fileName.get();
    }

    public void setOnEncryptedFileListener(EncryptedFileListener listener) {
        this.encryptedFileListener = listener;
    }

    /**
     * Observable fields read by the layout; any write to them updates the bound views.
     */
    public static class ViewState {
        public final ObservableField<String> fileName = new ObservableField<>();
        public final ObservableField<String> statusText = new ObservableField<>();
        public final ObservableField<String> sizeText = new ObservableField<>();
        public final ObservableBoolean isDownloading = new ObservableBoolean();
        public final ObservableInt progress = new ObservableInt();
        public final ObservableBoolean isOffline = new ObservableBoolean();

        /**
         * Returns the text from the last dot onward, dot included, so "a.tar.gz" gives ".gz".
         * Returns null when the name is unset or has no dot.
         */
        public String getExtension() {
            String ext = null;
            String fileName = this.fileName.get();
            if ((fileName != null) && fileName.contains(".")) {
                ext = fileName.substring(fileName.lastIndexOf("."));
            }
            return ext;
        }
    }

    /**
     * Receives a new EncryptedAttachmentException whenever the check on a stored or downloaded
     * file reports true.
     */
    public interface EncryptedFileListener {
        void onEncryptedFile(Exception e);
    }
}
