/*
 * Base fragment for picking attachments and uploading them. An activity result or picker intent
 * becomes a queue of items. Each item is copied into a temp directory, checked by the validator,
 * and passed in order to the view model's upload controller. The collected results then go to the
 * upload manager dialog, or to the view model when offline. The view model's LiveData streams
 * drive snackbars, the progress dialog and file opening. The last result's request code, result
 * code and intent are kept in fields because later validation steps read them, and the view model
 * only exists once onViewCreated has run.
 */
package app.attachment;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties;
import com.zennetec.mobilesky.attachment.attachment_failure.AttachmentFailureCenterActivity;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabEventListener;
import com.zennetec.mobilesky.ui.imageannotation.ImageAnnotationActivity;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.mobilesky.utils.FileNameUtils;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.mobilesky.utils.SnackbarHelper;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.UploadAttachmentResponse;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.utils.NetworkUtils;
import com.zennetec.sdk.utils.UploadAttachment;
import com.zennetec.sdk.utils.UploadError;
import com.zennetec.sdk.utils.UploadMetadata;
import com.zennetec.sdk.utils.UploadSource;
import com.zennetec.sdk.utils.UploadStatus;

import app.download.FileStore;
import app.feedback.ProgressDialogFragment;
import app.feedback.Severity;
import app.feedback.SnackbarBuilder;
import app.inputaction.attachment.PendingAttachment;
import app.injection.ui.DebugPreferences;
import app.logging.Logs;
import app.model.ThemeColorsLiveData;
import app.res.OfflineModeManager;
import app.res.ResourceIds2;
import app.res.ResourceIdsE;
import app.ui.components.FragmentStackLocatorKt;

import alerts.AlertTextFormatter;

import errors.ErrorHandler;

import logging.Logger;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import safeargs.SafeArgsDaggerSupportFragment;

import app.ui4.SecureFileCheckerKt;

import viewmodel.AttachmentController;

import javax.inject.Inject;

import kotlin.Pair;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Subclasses supply the view model and the URL model. They may override the hooks that default
 * here to no-ops or fixed answers: onErrorMessage, onNoUploads, onStatusChanged,
 * shouldStartUpload, isSingleUploadPath and isBatchSubmit.
 */
public abstract class AttachmentUploadFragment<T extends AttachmentUploadViewModel> extends SafeArgsDaggerSupportFragment implements ActivityCallbacks, MenuProvider, AttachmentController.FileChosenHandler, AttachmentOptionsFragment.AttachmentOptionsListener, UploadManagerFragment.UploadManagerListener, TabEventListener {
    @Inject protected Application application;
    @Inject protected DebugPreferences uploadHost;
    @Inject protected NetworkHelper connectivityChecker;
    @Inject AlertTextFormatter alertFormatter;
    @Inject protected ThemeColorsLiveData themeProvider;
    @Inject IntentFactory intentFactory;
    @Inject FileUploadValidator uploadService;
    @Inject OfflineModeManager networkState;
    @Inject SnackbarHelper snackbarHost;
    /**
     * Picked content is copied into this directory before it is validated and sent;
     * resolveFileFromUri builds its temp files here.
     */
    @Inject public File tempDirectory;
    protected boolean busy;
    /**
     * Holds every Rx subscription this fragment starts, and is disposed in onDestroy so results
     * stop arriving once the fragment is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    protected ActionManager actionManager;
    /**
     * Assigned in onViewCreated; anything that reads it before then gets a NullPointerException.
     */
    private T viewModel;
    /**
     * Set in onViewCreated from the host activity; used to read display names and to open input
     * streams for picked URIs.
     */
    private ContentResolver contentResolver;
    /**
     * Non-null only while a manager dialog created by showUploadManager is current; onDismissed
     * sets it back to null.
     */
    protected UploadManagerFragment uploadManager;
    protected ProgressDialogFragment progressDialog;

    /**
     * These three fields are saved by processAttachmentResult and read later by the MIME lookups
     * and validators, some of which run on the io thread, so a newer activity result replaces what
     * a running batch sees.
     */
    int requestCode;
    int resultCode;
    Intent resultIntent;

    protected AttachmentUploadFragment() {
        busy = false;
    }

    /**
     * Returns false when the service client has no property store, otherwise the store's flag;
     * onActivityResult uses it to send request 102 through the annotation screen first.
     */
    protected boolean canAnnotateImage() {
        return viewModel.serviceClient.getPropertyStore() != null ? viewModel.serviceClient.getPropertyStore().isImageAnnotationEnabled() : false;
    }

    /**
     * Cancel listener installed when showProgressDialog reconfigures a dialog that was already
     * showing.
     */
    private void cancelUploads() {
        viewModel.resumeUploads();
    }

    @Override
    public void onCancelled() {
        // Runs when the picker returns cancelled and after showErrorAndClose; drops the pending
        // upload id held by the view model.
        viewModel.clearUploadId();
    }

    @Override
    public void onClosed() {
        // Upload manager callback; every upload in the view model is cancelled.
        viewModel.cancelAllUploads();
    }

    /**
     * Called in onViewCreated to set viewModel, and called again by startAttachmentAction for each
     * setting it makes.
     */
    public abstract T createViewModel();

    /**
     * Turns one queued item into a Single of a ready-to-send attachment. Failures never surface as
     * Rx errors. A missing name, a URI for which isUriOwnedByPackage is true, or an unreadable
     * source each yield an attachment that carries an UploadError, so the concat chain in
     * startUpload goes on to the next item.
     */
    private Single<UploadAttachment> createUploadObservable(AttachmentItem attachmentItem, ContentResolver contentResolver, Boolean check, UploadAttachment oldAttachment) {
        String fileName = FileNameUtils.getFileNameFromUri(attachmentItem.getUri(), contentResolver);
        int i = this.requestCode;
        // annotated images always come back as JPEG
        String mimeType = i == 107 ? "image/jpeg" : viewModel.sessionStore.getMimeType(i, attachmentItem.getUri());
        UploadSource source = attachmentItem.getSource();
        UploadMetadata uploadMetadata = attachmentItem.getBreadcrumbs() != null ? new UploadMetadata(attachmentItem.getBreadcrumbs()) : null;
        // Here oldAttachment is the placeholder from createUploadDummy (or null), so its replace
        // extras carry over; otherwise an empty map is used.
        Map<String, String> extras = (Map) Optional.ofNullable(oldAttachment).map(UploadAttachment::getExtras).orElse(new HashMap<>());

        // No display name could be read, so a read error (code 4015) is returned with a blank name
        // and a fresh random id.
        if (fileName == null) {
            oldAttachment = new UploadAttachment("", mimeType != null ? mimeType : "", new UploadError(getResources().getString(ResourceIds2.attachment_read_error), 4015), null, 0, UUID.randomUUID().toString(), null, null, null, source, false, null, null, false, extras);
            return Single.just(oldAttachment);
        }

        // check is false for requests 107 and 108 coming through onActivityResult, and false on
        // the single-file path, so the ownership test runs only for the other requests.
        if (check) {
            try {
                if (SecureFileCheckerKt.isUriOwnedByPackage(viewModel.getApplication().getApplicationContext(), attachmentItem.getUri())) {
                    oldAttachment = new UploadAttachment(fileName, mimeType != null ? mimeType : "", new UploadError(getResources().getString(ResourceIds2.attachment_secure_file_error), 4016), null, 0, "", null, null, null, source, false, null, null, false, extras);
                    return Single.just(oldAttachment);
                }
            } catch (IOException e) {
                Logger.exception(e);
                oldAttachment = new UploadAttachment("", mimeType != null ? mimeType : "", new UploadError(getResources().getString(ResourceIds2.attachment_read_error), 4015), null, 0, UUID.randomUUID().toString(), null, null, null, source, false, null, null, false, extras);
                return Single.just(oldAttachment);
            }
        }

        // openInputStream inside resolveFileFromUri throws FileNotFoundException synchronously,
        // before any Single exists, which is why the catch sits here and not in the stream.
        try {
            return resolveFileFromUri(fileName, attachmentItem.getUri())
                    .map(file -> uploadCachedFile(mimeType, attachmentItem, source, uploadMetadata, extras, file))
                    .subscribeOn(Schedulers.io());
        } catch (FileNotFoundException e) {
            oldAttachment = new UploadAttachment(fileName, mimeType != null ? mimeType : "", new UploadError(getResources().getString(ResourceIds2.attachment_read_error), 4015), null, 0, UUID.randomUUID().toString(), null, null, null, source, false, uploadMetadata, attachmentItem.getHiddenAttachmentSources(), false, extras);
            return Single.just(oldAttachment);
        }
    }

    /**
     * Same flow for a PendingAttachment. Every result is marked as pending by the last constructor
     * argument. Unlike the item version, request 107 is not forced to JPEG here, and no ownership
     * check is made.
     */
    private Single<UploadAttachment> createUploadObservable(ContentResolver contentResolver, PendingAttachment pendingAttachment) {
        UploadSource source = pendingAttachment.getSource();
        UploadMetadata uploadMetadata = pendingAttachment.getBreadcrumbs() != null ? new UploadMetadata(pendingAttachment.getBreadcrumbs()) : null;
        String fileName = FileNameUtils.getFileNameFromUri(pendingAttachment.getUri(), contentResolver);
        String mimeType = viewModel.sessionStore.getMimeType(requestCode, pendingAttachment.getUri());
        UploadAttachment failure;

        if (fileName == null) {
            // The pending reference and breadcrumbs stay on the failure, so the caller can still
            // link it to the pending item.
            failure = new UploadAttachment("", mimeType != null ? mimeType : "", new UploadError(getResources().getString(ResourceIds2.attachment_read_error), 4015), null, 0, UUID.randomUUID().toString(), null, null, pendingAttachment.getReference(), source, false, uploadMetadata, pendingAttachment.getHiddenAttachmentSources(), true);
            return Single.just(failure);
        }

        try {
            return resolveFileFromUri(fileName, pendingAttachment.getUri())
                    .map(file -> uploadFile(mimeType, pendingAttachment, source, uploadMetadata, file))
                    .subscribeOn(Schedulers.io());
        } catch (FileNotFoundException e) {
            failure = new UploadAttachment(fileName, mimeType != null ? mimeType : "", new UploadError(getResources().getString(ResourceIds2.attachment_read_error), 4015), null, 0, UUID.randomUUID().toString(), null, null, null, source, false, uploadMetadata, pendingAttachment.getHiddenAttachmentSources(), true);
            return Single.just(failure);
        }
    }

    /**
     * Builds a ready attachment for a path already on disk; uploadSelectedFile passes the pending
     * upload id as the path. The size is File.length, which is 0 for a missing file, and a null
     * uri falls back to a file URI for that path.
     */
    private UploadAttachment createUploadAttachment(String str, String str2, Uri uri, UploadSource uploadSource) {
        File file = new File(str);
        long length = file.length();
        if (uri == null) {
            uri = Uri.fromFile(file);
        }
        return new UploadAttachment(str, str2 != null ? str2 : "", null, null, 0, UUID.randomUUID().toString(), uri, Long.valueOf(length), null, uploadSource);
    }

    /**
     * Used only while an upload is current. The placeholder takes its URI and source from the
     * first queued item, else from the first pending attachment, else it keeps a null URI and the
     * GALLERY source. It is marked as processing and put into the upload manager in place of the
     * current file.
     */
    private UploadAttachment createUploadDummy(Queue<AttachmentItem> queue, List<PendingAttachment> pendingAttachments) {
        UploadSource source = UploadSource.GALLERY;
        Uri uri = null;
        if (!queue.isEmpty()) {
            AttachmentItem item = queue.element();
            uri = item.getUri();
            source = item.getSource();
        } else if (!pendingAttachments.isEmpty()) {
            PendingAttachment attachment = pendingAttachments.get(0);
            uri = attachment.getUri();
            source = attachment.getSource();
        }

        String mimeType = viewModel.sessionStore.getMimeType(requestCode, uri);
        String name = FileNameUtils.getFileNameFromUri(uri, contentResolver);

        // The current file is the view-model entry whose upload id equals the controller's current
        // id; its metadata, hidden sources and pending flag carry over.
        Optional<UploadAttachment> match = viewModel.getFiles().stream()
                .filter(this::matchesCurrentUpload)
                .findFirst();

        // Stays empty when no file matches, so the placeholder has no replace extras.
        HashMap<String, String> extras = new HashMap<>();
        match.ifPresent(attachment -> putReplaceExtras(extras, attachment));

        UploadAttachment dummy = new UploadAttachment(
                name == null ? "" : name,
                mimeType == null ? "" : mimeType,
                null, null, 0,
                UUID.randomUUID().toString(),
                uri,
                null, null, source,
                true,
                match.map(UploadAttachment::getMetadata).orElse(null),
                match.map(UploadAttachment::getHiddenAttachmentSources).orElse(null),
                match.map(UploadAttachment::isPendingAttachment).orElse(Boolean.FALSE),
                extras
        );

        // The status must be set before replaceFile so the manager shows the placeholder as
        // processing at once.
        dummy.setStatus(UploadStatus.UploadProcessing.INSTANCE);
        uploadManager.replaceFile(dummy);
        return dummy;
    }

    private boolean matchesCurrentUpload(UploadAttachment upload) {
        return upload.getUploadId().equals(viewModel.uploadController.getCurrentId());
    }

    /**
     * Marks the analytics extras as a replacement and stores the replaced file's name, the text
     * after the last slash. For example, "/cache/a/photo.jpg" stores "photo.jpg". For "/", split
     * gives an empty array, lastPathSegment returns null, the Optional becomes empty, and "" is
     * stored; a null path also stores "".
     */
    private static void putReplaceExtras(Map<String, String> extras, UploadAttachment upload) {
        extras.put(AppseeAnalyticsTracker.ScopeKey.ATTACHMENT_UPLOAD_IS_REPLACE.getKey(), "True");
        String fileName = Optional.ofNullable(upload.getPath())
                .map(AttachmentUploadFragment::splitPath)
                .map(AttachmentUploadFragment::lastPathSegment)
                .orElse("");
        extras.put(AppseeAnalyticsTracker.ScopeKey.ATTACHMENT_UPLOAD_REPLACE_FILE_NAME.getKey(), fileName);
    }

    private static String[] splitPath(String path) {
        return path.split("/");
    }

    /**
     * Returns null for an empty array, which the Optional chain in putReplaceExtras turns into an
     * empty string.
     */
    private static String lastPathSegment(String[] segments) {
        return segments.length > 0 ? segments[segments.length - 1] : null;
    }

    private void dismissUploads() {
        // Cancel listener installed on a newly created progress dialog.
        viewModel.resumeUploads();
    }

    /**
     * Created once, tagged with this fragment's tag; showAlerts relies on it to build alert
     * snackbars.
     */
    private void ensureActionManager() {
        if (this.actionManager == null) {
            this.actionManager = new ActionManager(this, getTag());
        }
    }

    /**
     * Runs on the io thread from startIntentUpload. Clip data wins and gives one item per entry.
     * Otherwise, for the failure-center source, the selected stored files are used. Otherwise the
     * intent's single data URI is used, which may be null.
     */
    private Queue<AttachmentItem> extractQueue(Intent intent, UploadSource uploadSource) throws Exception {
        Queue<AttachmentItem> queue = new LinkedList<>();
        if (intent.getClipData() != null) {
            queue = readClipDataQueue(intent, uploadSource);
        } else if (uploadSource == UploadSource.FAILURE_CENTER) {
            queue = readFailureCenterQueue(intent);
        } else {
            queue.add(new AttachmentItem(intent.getData(), uploadSource, null, viewModel.getHiddenAttachmentSources(), false));
        }
        return queue;
    }

    private void startUploads(Boolean check, Queue<AttachmentItem> queue) throws Throwable {
        // A fresh batch: no saved attachment and no pending attachments.
        startUpload(null, queue, check, new ArrayList<>());
    }

    /**
     * Entry point for every batch. Offline, it only shows a processing dialog. Online, it pins the
     * orientation and opens the manager, in multi mode when there is more than one item or pending
     * attachment. If an upload is already current, a placeholder is shown; otherwise the count and
     * total size are reset before the chain starts.
     */
    public void startUpload(UploadAttachment uploadAttachment, Queue<AttachmentItem> attachments, Boolean check, List<PendingAttachment> pendingAttachments) {
        UploadAttachment dummy = null;
        if (this.networkState.isOffline()) {
            showProgressDialog(UploadPhase.PROCESSING, null);
        } else {
            lockOrientation();
            if (!isUploadDialogShowing()) {
                showUploadManager(attachments.size() > 1 || pendingAttachments.size() > 1);
            }

            if (viewModel.uploadController.getCurrentId() != null) {
                dummy = createUploadDummy(attachments, pendingAttachments);
                // When the queue's head is itself a placeholder, the method returns before
                // subscribing, so nothing in this call is uploaded.
                if (!attachments.isEmpty() && attachments.element().isDummyPlaceHolder()) {
                    Logger.debug("#dummy placeholder found");
                    return;
                }
            } else {
                viewModel.resetUploadCount();
                viewModel.setTotalSize(0L);
            }
        }

        // concatMap sends one attachment at a time in queue order, and toList waits for all of
        // them, so onUploadResults gets the whole batch at once on the main thread; errors are
        // only logged.
        disposables.add(createUploadObservable(uploadAttachment, attachments, check, pendingAttachments, dummy)
                .subscribeOn(Schedulers.io())
                .concatMap(this::sendAttachment)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(AttachmentUploadFragment::logProcessEnd)
                .toList()
                .subscribe(this::onUploadResults, ErrorHandler::logError));
    }

    /**
     * Builds a File named str in the temp directory. If the uri already is that exact file, it is
     * reused without copying; otherwise the content stream is copied there. openInputStream throws
     * synchronously when the source can't be opened.
     */
    private Single<File> resolveFileFromUri(String str, Uri uri) throws FileNotFoundException {
        File createTempFileCopy = FileNameUtils.createFile(str, null, this.tempDirectory);
        if (uri.equals(Uri.fromFile(createTempFileCopy))) {
            return Single.just(createTempFileCopy);
        } else {
            InputStream openInputStream = this.contentResolver.openInputStream(uri);
            return FileNameUtils.streamToFileSingle(openInputStream, str, this.tempDirectory);
        }
    }

    void showErrorAndClose(String str) {
        // The snackbar is shown first; onCancelled then drops the pending upload id.
        showErrorSnackbar(str);
        onCancelled();
    }

    void showInfoSnackbar(String str) {
        showSnackbar(str, Severity.INFO);
    }

    private String getActionBarTitle() {
        // The host must be an AppCompatActivity, or this cast throws. The result is null when
        // there is no support action bar or it has no title.
        ActionBar supportActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (supportActionBar == null || supportActionBar.getTitle() == null) {
            return null;
        }
        return supportActionBar.getTitle().toString();
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results the session store does not treat as attachment requests are left to other
        // handlers.
        if (!viewModel.sessionStore.isAttachmentRequest(requestCode)) {
            return;
        }

        // 0 is Activity.RESULT_CANCELED.
        if (resultCode == 0) {
            Logs.log("Attachment cancelled");
            onCancelled();
            return;
        }

        // A null data intent is replaced by an empty one so later steps can call getData on it.
        Intent intent = data == null ? new Intent() : data;
        // With annotation enabled, request 102 opens the annotation screen with request code 107,
        // and its result comes back through this method; every other result is processed directly.
        if (requestCode == 102 && canAnnotateImage()) {
            String title = getActionBarTitle();
            ImageAnnotationActivity.start(this, requireContext(), viewModel.getPendingUploadId(), PreviewMediaActivity.PreviewMedia.IMAGE, 107, title);
        } else {
            processAttachmentResult(requestCode, resultCode, intent, null, requestCode != 107 && requestCode != 108, new ArrayList<>());
        }
    }

    /**
     * Hook called with validator and LiveData error text before the message is shown.
     */
    protected void onErrorMessage(String errorMsg) {
    }

    @Override
    public void onFailure(Integer value) {
        showErrorSnackbar(getString(value));
    }

    @Override
    public void onFileClicked(UploadAttachment uploadAttachment) {
        // A tap on a file in the manager cancels that file's upload by its id.
        viewModel.cancelUpload(uploadAttachment.getUploadId());
    }

    @Override
    public void onFileChosen(String uploadKey) {
        // Called by the session store once registerUploadListener has run; the stored key is read
        // later by isInvalidResult, uploadSelectedFile and the annotation launch.
        viewModel.setPendingUploadId(uploadKey);
    }

    @Override
    public void onFirstAction() {
    }

    protected void onNoUploads() {
    }

    @Override
    public WeakReference<Fragment> getFragmentRef() {
        // A new weak reference is made on each call.
        return new WeakReference<>(this);
    }

    /**
     * true makes uploadSelectedFile go through startUpload here; false hands the file to the view
     * model's own startUpload.
     */
    protected boolean isSingleUploadPath() {
        return true;
    }

    /**
     * Passed to the view model when uploads are submitted, in uploadSelectedFile and
     * submitResults.
     */
    protected boolean isBatchSubmit() {
        return false;
    }

    @Override
    public void onOptionSelected(int value, AttachmentSelectionProperties properties) {
        // The chosen option and its selection properties go straight to the session store.
        viewModel.sessionStore.selectFor(value, properties);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a fragment with no parent registers the menu provider. It waits for the view
        // lifecycle owner, so the provider is tied to the view's lifecycle.
        if (isRootFragment()) {
            getViewLifecycleOwnerLiveData().observe(this, owner -> registerMenuProvider(context, owner));
        }
    }

    private void registerMenuProvider(Context context, LifecycleOwner lifecycleOwner) {
        // The view lifecycle owner LiveData posts null when the view is destroyed, and that value
        // is skipped.
        if (lifecycleOwner != null && (context instanceof ComponentActivity)) {
            ((ComponentActivity) context).addMenuProvider(this, lifecycleOwner);
        }
    }

    @Override // androidx.core.view.MenuProvider
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // Disposing before super stops any chain still running from calling back into this
        // fragment.
        disposables.dispose();
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // A download still running is cancelled together with the view.
        if (viewModel.getDownloadTask() != null) {
            viewModel.getDownloadTask().cancel();
        }
    }

    @Override // androidx.core.view.MenuProvider
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    @Override // androidx.core.view.MenuProvider
    public void onPrepareMenu(Menu menu) {
    }

    /**
     * Saves the result data for the validators and resets the files-updated flag. View-model state
     * is released only when no upload is current; uploading is then disabled and the callback
     * registered. Without an upload source for the request code, nothing more happens. Otherwise
     * one of three paths runs.
     */
    public void processAttachmentResult(int requestCode, int resultCode, Intent intent, Queue<AttachmentItem> uris, Boolean check, List<PendingAttachment> pendings) {
        Logger.debug("#processAttachmentUpload");
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.resultIntent = intent;
        viewModel.setFilesUpdated(false);
        if (viewModel.uploadController.getCurrentId() == null) {
            viewModel.release();
        }
        viewModel.setUploadingEnabled(false);
        viewModel.registerUploadCallback();

        UploadSource source = viewModel.sessionStore.getUploadSource(requestCode);
        if (source == null) {
            return;
        }

        // The pending-id path runs when a pending upload exists but the intent itself can't be
        // used.
        if (isInvalidResult(intent)) {
            uploadSelectedFile(viewModel.getPendingUploadId(), source);
        } else if (shouldStartUpload(uris != null)) {
            startUpload(null, uris, check, pendings);
        } else if (intent != null) {
            processIntentUpload(intent, check, source);
        }
    }

    protected boolean shouldStartUpload(boolean z) {
        // Receives true when processAttachmentResult was given a non-null queue.
        return false;
    }

    @Override
    public void onPrimaryAction() {
        FragmentStackLocatorKt.awaitLayout(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int id, String[] permisiions, int[] result) {
        // Only the request id reaches the session store; the permissions and grant results are not
        // passed on.
        viewModel.sessionStore.onPermissionResult(id);
    }

    @Override
    public void onSecondAction() {
    }

    private void onSettingsSnackbar(Snackbar snackbar) {
        // Action of the offline warning snackbar: opens wireless settings, then dismisses the
        // snackbar.
        openWirelessSettings();
        snackbar.dismiss();
    }

    protected void onStatusChanged(String str) {
    }

    @Override
    public void onDismissed(boolean finished, int uploadedCount) {
        // The manager is dismissed and its reference cleared, so isUploadDialogShowing turns
        // false.
        UploadManagerFragment uploadManagerFragment = this.uploadManager;
        if (uploadManagerFragment != null) {
            uploadManagerFragment.dismiss();
            this.uploadManager = null;
        }
        // The count picks the plural form; for example, 3 uploads gives the quantity string for 3
        // with 3 filled in. Nothing is shown for 0.
        if (uploadedCount > 0) {
            showSuccessMessage(getResources().getQuantityString(ResourceIdsE.attachments_uploaded, uploadedCount, Integer.valueOf(uploadedCount)));
        }
        onStatusChanged("");
    }

    @Override
    public void onUploadCompleted(List<UploadAttachment> uploadAttachments) {

        // Attachments with an error are skipped. Each other one gets its URL model from the
        // subclass for its path, falling back to the pending URL, which is also passed on
        // separately.
        for (UploadAttachment attachment : uploadAttachments) {
            if (attachment.getError() == null) {
                UrlModel urlModel = getUrlModel(attachment.getPath());
                if (urlModel == null) {
                    urlModel = viewModel.getPendingUrl();
                }
                viewModel.uploadProcessedAttachments(attachment.getPath(), attachment.getContentType(), urlModel, attachment.getUploadId(), viewModel.getPendingUrl());
            }
        }
    }

    @Override
    public void cancelUpload(UploadAttachment uploadAttachment) {
        viewModel.removeFile(uploadAttachment.getUploadId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must be created first because every later step reads it.
        viewModel = createViewModel();
        ensureActionManager();

        contentResolver = requireActivity().getContentResolver();
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.getCompletedIdsLiveData().observe(getViewLifecycleOwner(), this::handleUploadMessage);
        viewModel.getHasUploadsLiveData().observe(getViewLifecycleOwner(), this::handleOfflineChange);
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::handleErrorMessage);
        viewModel.getDownloadResult().observe(getViewLifecycleOwner(), this::handleFileRequest);
        viewModel.getErrorMessages().observe(getViewLifecycleOwner(), this::handleGenericError);
        viewModel.getProgressLiveData().observe(getViewLifecycleOwner(), this::updateProgress);
        // Reopens the manager for an upload already running, then registers as the file-chosen
        // handler.
        checkIfUploadInProgress();
        registerUploadListener();
    }

    private void handleUploadMessage(String status) {
        // Handles completed-ids updates. Offline, the status becomes null. Online, a non-empty
        // status with no manager showing is parsed as an API response for alerts. Otherwise only
        // that one subclass type gets the status.
        dismissProgressDialog();
        if (this.networkState.isOffline()) {
            onStatusChanged(null);
            return;
        }
        if (!isUploadDialogShowing() && status != null && !status.isEmpty()) {
            handleAlertMessages(status, false);
            onStatusChanged(status);
        } else if (this instanceof CabrilloWebFragment) {
            onStatusChanged(status);
        }
    }

    private void handleOfflineChange(Boolean hasUploads) {
        // Uploads that exist while offline count as saved, so a success message is shown and
        // view-model state is released.
        if (hasUploads && this.networkState.isOffline()) {
            showSuccessSnackbar(getString(ResourceIds2.offline_attachments_saved), null);
            onStatusChanged("");
            viewModel.release();
        }
    }

    private void handleErrorMessage(String errorMessage) {
        // The hook runs first. Nothing more is shown while the manager is up. Offline, a non-null
        // message becomes a warning; online, it goes through alert handling as a default error.
        dismissProgressDialog();
        onErrorMessage(errorMessage);
        if (!isUploadDialogShowing()) {
            if (networkState.isOffline()) {
                if (errorMessage != null) {
                    showWarningSnackbar(errorMessage);
                    onStatusChanged("");
                }
            } else {
                handleAlertMessages(errorMessage, true);
            }
        }
    }

    private void handleFileRequest(FileStore.DownloadResult result) {
        // The dialog is dismissed before the downloaded file is opened.
        dismissProgressDialog();
        openAttachmentFile(result.path, result.mimeType);
    }

    private void handleGenericError(String error) {
        dismissProgressDialog();
        showErrorSnackbar(getString(ResourceIds2.file_open_error));
    }

    private void updateProgress(Integer progress) {
        if (progressDialog != null && progressDialog.isAdded()) {
            // The dialog can be cancelled only below 100, so a finished transfer can't be
            // cancelled.
            progressDialog.setCancellable(progress < 100);
        }
    }

    private static void logProcessEnd() {
        Logger.debug("process Ended");
    }

    /**
     * Overridable step between processAttachmentResult and startIntentUpload; isScrOn is the check
     * flag.
     */
    protected void processIntentUpload(Intent intent, Boolean isScrOn, UploadSource uploadSource) {
        startIntentUpload(intent, isScrOn, uploadSource);
    }

    void startIntentUpload(Intent intent, Boolean isScrOn, UploadSource uploadSource) {
        // The queue is built on the io thread, since the failure-center path reads stored files,
        // and the upload starts on the main thread. If extraction throws, ignoreError drops the
        // error and no upload starts.
        disposables.add(Single.fromCallable(() -> extractQueue(intent, uploadSource))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(queue -> startUploads(isScrOn, queue), AttachmentUploadFragment::ignoreError));
    }

    public void setBusy(boolean value) {
        this.busy = value;
    }

    Observable<UploadAttachment> createUploadObservable(UploadAttachment oldAttachment, Queue<AttachmentItem> containers, Boolean isSCR, List<PendingAttachment> attachmentModels, UploadAttachment upDummy) {
        // A given attachment is emitted alone, as on the single-file path, and the queue and
        // pending list are ignored.
        if (oldAttachment != null) {
            return Observable.just(oldAttachment);
        }
        Observable<UploadAttachment> queued = Observable.fromIterable(containers)
                .concatMap(container -> uploadQueued(isSCR, upDummy, container));
        // Pending attachments come first, then the queued items. concatMap finishes each item
        // before the next, and the same placeholder is given to every queued item.
        return Observable.concat(Observable.fromIterable(attachmentModels)
                .concatMap(pendingAttachment -> uploadPending(pendingAttachment)), queued);
    }

    Queue<AttachmentItem> readClipDataQueue(Intent intent, UploadSource uploadSource) {
        LinkedList<AttachmentItem> linkedList = new LinkedList<>();
        // One item per clip entry, in clip order, each with the view model's hidden sources.
        for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
            Uri uri = intent.getClipData().getItemAt(i).getUri();
            linkedList.add(new AttachmentItem(uri, uploadSource, null, viewModel.getHiddenAttachmentSources(), false));
        }
        return linkedList;
    }

    /**
     * Chooses the text of the progress dialog in showProgressDialog.
     */
    public enum UploadPhase {UPLOAD, DOWNLOAD, PROCESSING}

    private Queue<AttachmentItem> readFailureCenterQueue(Intent intent) {
        LinkedList<AttachmentItem> queue = new LinkedList<>();
        // Each key list names one stored file; when the intent has no selection, the queue stays
        // empty.
        Iterable<List<String>> keyLists = AttachmentFailureCenterActivity.getSelectedFileKeys(intent);
        if (keyLists != null) {
            keyLists.forEach(keys -> queueFailureFile(queue, keys));
        }
        return queue;
    }

    private void queueFailureFile(Queue<AttachmentItem> queue, List<String> keys) {
        try {
            // A file that can't be found is left out of the queue.
            File attachmentFile = viewModel.getAttachmentFile(keys.toArray(new String[0]));
            queue.add(new AttachmentItem(Uri.fromFile(attachmentFile), UploadSource.FAILURE_CENTER, null, viewModel.getHiddenAttachmentSources(), false));
        } catch (FileNotFoundException e) {
        }
    }

    /**
     * true means the pending upload id should be uploaded instead of the intent's data. The result
     * is never true without a pending upload. It is true for a null intent, for data whose display
     * name can't be read, and for a data URI whose text contains ".fileprovider".
     */
    private boolean isInvalidResult(Intent intent) {
        if (viewModel.hasNoPendingUpload()) {
            return false;
        }
        if (intent == null) {
            return true;
        }
        Uri data = intent.getData();
        if (FileNameUtils.getFileNameFromUri(data, contentResolver) == null) {
            return true;
        }
        return data != null && data.toString().contains(".fileprovider");
    }

    private void registerUploadListener() {
        viewModel.sessionStore.setFileChosenHandler(this);
    }

    /**
     * Reopens the manager in multi mode when an upload is running, no manager is showing, and the
     * view model says progress should update.
     */
    private void checkIfUploadInProgress() {
        Logger.debug("#checkIfUploadIsAlreadyInProgress");
        if (viewModel.isUploadInProgress() && !isUploadDialogShowing() && viewModel.shouldUpdateProgress()) {
            viewModel.setFilesUpdated(true);
            viewModel.registerUploadCallback();
            showUploadManager(true);
        }
    }

    /**
     * Offline, nothing is shown. For a success response, alerts are shown, or onNoUploads runs
     * when there are none; JSON that fails to parse falls back to the upload-failed message.
     * Default errors start from upload-failed, or from no-network when not connected.
     */
    private void handleAlertMessages(String apiResponse, boolean defaultError) {
        if (this.networkState.isOffline()) {
            return;
        }
        if (!defaultError && apiResponse != null) {
            try {
                List<AlertModel> models = UploadAttachmentResponse.Companion.fromJson(apiResponse).toAlertModels();
                if (models.isEmpty()) {
                    onNoUploads();
                } else {
                    showAlerts(models, true);
                }
            } catch (JsonSyntaxException e) {
                Logs.logException(e, "handleAlertMessages isError=false: Unable to parse attachment api response.");
                showErrorSnackbar(getString(ResourceIds2.attachment_upload_failed));
            }
        } else {
            String fallbackError = getString(ResourceIds2.attachment_upload_failed);
            if (!connectivityChecker.isConnected(requireContext())) {
                fallbackError = getString(ResourceIds2.no_network_connection);
            }
            if (apiResponse != null) {
                try {
                    UploadAttachmentResponse response = UploadAttachmentResponse.Companion.fromJson(apiResponse);
                    List<AlertModel> models = response.toAlertModels();
                    if (models.size() > 0) {
                        // The response's error message is appended as a last error-type alert, so
                        // showAlerts always flags such a list as an error.
                        models.add(new AlertModel(response.getErrorMessage(), (Redirection) null, AlertModel.AlertType.error));
                        showAlerts(models, true);
                    } else {
                        // In this branch the no-network text is replaced: an empty response
                        // message gives upload-failed, otherwise the response message itself is
                        // shown.
                        fallbackError = response.getErrorMessage().isEmpty() ? getString(ResourceIds2.attachment_upload_failed) : response.getErrorMessage();
                        showErrorSnackbar(fallbackError);
                    }
                } catch (JsonSyntaxException e) {
                    Logs.logException(e, "handleAlertMessages: Unable to parse attachment api response.");
                    showErrorSnackbar(fallbackError);
                }
            } else {
                showErrorSnackbar(fallbackError);
            }
        }
    }

    private void uploadSelectedFile(String uploadKey, UploadSource uploadSource) {
        // Validates the pending file with the saved result code, request code and intent data. A
        // first value of -2 calls the hook, shows the error and clears the pending id.
        String mimeType = viewModel.sessionStore.getMimeType(requestCode, resultIntent.getData());
        Pair<Integer, String> result = uploadService.validateSelectedFile(resultCode, requestCode, mimeType, resultIntent.getData(), uploadKey, getContext());
        if (result.getFirst() == -2) {
            onErrorMessage(result.getSecond());
            showErrorAndClose(result.getSecond());
        } else if (isSingleUploadPath()) {
            // The pending key serves as the file path, and the call uses check false and an empty
            // queue.
            startUpload(createUploadAttachment(uploadKey, mimeType, resultIntent.getData(), uploadSource), new LinkedList<>(), false, new ArrayList<>());
        } else {
            viewModel.startUpload(uploadKey, mimeType, getUrlModel(uploadKey), isBatchSubmit(), uploadSource);
        }
    }

    private void submitResults(List<UploadAttachment> results) {
        // Offline path for a batch. getUrlModel(null) is tried first and the pending URL is the
        // fallback.
        UrlModel urlModel = this.getUrlModel(null);
        UrlModel target = urlModel == null ? viewModel.getPendingUrl() : urlModel;
        viewModel.startProcessedUploads(results, target, this.isBatchSubmit());
    }

    @SuppressLint("StringFormatInvalid")
    private void openAttachmentFile(String filePath, String fileMimeType) {
        Context context = getContext();
        View rootView = getView();
        // Needs both a context and a view, because the snackbars below attach to the view.
        if (context == null || rootView == null) {
            Logger.error("Context or view is null when trying to show show a file");
            return;
        }

        File attachmentFile;
        try {
            attachmentFile = viewModel.getAttachmentFile(filePath);
        } catch (FileNotFoundException exception) {
            Logger.exception(exception);
            return;
        }
        // The file is exposed to other apps through a FileProvider content URI.
        Uri uri = FileProvider.getUriForFile(context, "com.example.mobile.requestor.fileprovider", attachmentFile);
        Intent intent;
        try {
            intent = intentFactory.createOpenFileIntent(fileMimeType, uri, context.getPackageManager());
        } catch (IntentFactory.MAMBlockedException e) {
            CustomSnackbar.makeFromRes(ResourceIds2.mam_blocked_error, Severity.ERROR, this.themeProvider.getValue()).makeSnackbarFor(rootView);
            return;
        }

        if (intent != null) {
            context.startActivity(intent);
        } else {
            // No app can open the file, so the local copy is deleted. The message names the
            // extension when there is one; "report.xyz" gives "xyz", and a name with no extension
            // gives the generic message.
            String ext = MimeTypeMap.getFileExtensionFromUrl(attachmentFile.getName());
            attachmentFile.delete();
            if (ext.isEmpty()) {
                CustomSnackbar.makeFromRes(ResourceIds2.no_app_for_file, Severity.ERROR, themeProvider.getValue()).makeSnackbarFor(rootView);
            } else {
                CustomSnackbar.makeFromText(context.getString(ResourceIds2.no_app_for_file_type, ext), Severity.ERROR, themeProvider.getValue()).makeSnackbarFor(rootView);
            }
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so the next showProgressDialog creates a new dialog.
            progressDialog = null;
        }
    }

    private void showAlerts(List<AlertModel> list, boolean setGlobal) {
        // An empty list or empty formatted text falls back to a generic error snackbar. Otherwise
        // the action manager builds it, marked as an error when any alert has the error type.
        String formattedAlerts = list.size() == 0 ? "" : alertFormatter.formatAlerts(list);
        showMessage(TextUtils.isEmpty(formattedAlerts) ? SnackbarHelper.createErrorSnackbar(getString(ResourceIds2.generic_error), themeProvider.getValue()) : actionManager.buildAlertSnackbar(list, formattedAlerts, list.stream().anyMatch(AttachmentUploadFragment::isErrorAlert), setGlobal));
    }

    private static boolean isErrorAlert(AlertModel models) {
        return models.getType() == AlertModel.AlertType.error;
    }

    private void showUploadManager(boolean multiUpload) {
        Logger.debug("#showUploadManagerDialog isMultiUpload: %s", multiUpload);
        // A new dialog is created on each call and replaces the stored reference; the view model
        // records the update time.
        uploadManager = UploadManagerFragment.Companion.newInstance(multiUpload);
        uploadManager.show(getChildFragmentManager(), UploadManagerFragment.class.getSimpleName());
        viewModel.markUpdateTime();
    }

    protected boolean isUploadDialogShowing() {
        // A dialog that is stored but not yet added counts as not showing.
        return uploadManager != null && uploadManager.isAdded();
    }

    /**
     * Runs on the io thread after the temp copy. A rejected file's message goes out with
     * postValue, which is callable off the main thread, and the attachment gets error code 4013
     * and no size. An accepted one gets the temp file's length.
     */
    private UploadAttachment uploadFile(String mimeType, PendingAttachment attachmentModel, UploadSource uploadSource, UploadMetadata metaData, File tempFile) throws Throwable {
        Pair<Integer, String> result = uploadService.validateSelectedFile(resultCode, requestCode, mimeType, attachmentModel.getUri(), tempFile.getAbsolutePath(), getContext());
        UploadAttachment attachment;
        // -2 marks a file the validator rejected
        if (result.getFirst() == -2) {
            viewModel.getErrorLiveData().postValue(result.getSecond());
            attachment = new UploadAttachment(tempFile.getAbsolutePath(), mimeType != null ? mimeType : "", new UploadError(result.getSecond(), 4013), null, 0, UUID.randomUUID().toString(), attachmentModel.getUri() , null, attachmentModel.getReference(), uploadSource, false, metaData,  attachmentModel.getHiddenAttachmentSources(), true);
        } else {
            attachment = new UploadAttachment(tempFile.getAbsolutePath(), mimeType != null ? mimeType : "", null, null, 0, UUID.randomUUID().toString(), attachmentModel.getUri(), tempFile.length(), attachmentModel.getReference(), uploadSource, false, metaData, attachmentModel.getHiddenAttachmentSources(), true);
        }
        return attachment;
    }

    /**
     * Same as uploadFile for queued items, but a rejected attachment carries no URI, and the
     * extras from the placeholder are kept.
     */
    private UploadAttachment uploadCachedFile(String mimeType, AttachmentItem attachmentItem, UploadSource uploadSource, UploadMetadata metaData, Map<String, String> extras, File tempFile) throws Throwable {
        Pair<Integer, String> result = uploadService.validateSelectedFile(resultCode, requestCode, mimeType, attachmentItem.getUri(), tempFile.getAbsolutePath(), getContext());
        UploadAttachment attachment;
        if (result.getFirst() == -2) {
            viewModel.getErrorLiveData().postValue(result.getSecond());
            attachment = new UploadAttachment(tempFile.getAbsolutePath(), mimeType != null ? mimeType : "", new UploadError(result.getSecond(), 4013), null, 0, UUID.randomUUID().toString(), null, null, null, uploadSource, false, metaData, attachmentItem.getHiddenAttachmentSources(), false, extras);
        } else {
            attachment = new UploadAttachment(tempFile.getAbsolutePath(), mimeType != null ? mimeType : "", null, null, 0, UUID.randomUUID().toString(), attachmentItem.getUri(), tempFile.length(), null, uploadSource, false, metaData, attachmentItem.getHiddenAttachmentSources(), false, extras);
        }
        return attachment;
    }

    private ObservableSource<UploadAttachment> sendAttachment(UploadAttachment attachment) throws Throwable {
        // The controller's lazy upload, labelled with the upload string, turned into an Observable
        // for concatMap.
        return viewModel.uploadController.startUploadLazy(attachment, getResources().getString(ResourceIds2.attachment_upload_label)).toObservable();
    }

    protected abstract UrlModel getUrlModel(String str);

    /**
     * Adapters so that concatMap in createUploadObservable can take the two Single builders.
     */
    private ObservableSource<UploadAttachment> uploadQueued(Boolean isSCR, UploadAttachment upDummy, AttachmentItem item) throws Throwable {
        return createUploadObservable(item, contentResolver, isSCR, upDummy).toObservable();
    }

    private ObservableSource<UploadAttachment> uploadPending(PendingAttachment model) throws Throwable {
        return createUploadObservable(contentResolver, model).toObservable();
    }

    private static void ignoreError(Throwable error) throws Throwable {
    }

    /**
     * Sizes are checked first. Offline, if every result failed the batch is reported as failed; if
     * only some failed, for example 1 of 2, all results, failed ones included, go to
     * submitResults. An empty list also counts as all failed, because 0 equals 0. Online, the
     * results go to the manager.
     */
    private void onUploadResults(List<UploadAttachment> results) throws Throwable {
        results = applyFileErrors(results);

        if (networkState.isOffline()) {
            long failed = results.stream().filter(AttachmentUploadFragment::hasError).count();
            if ((int) failed == results.size()) {
                showErrorSnackbar(getString(ResourceIds2.offline_attachments_failed));
            } else {
                submitResults(results);
            }
        } else {
            if (uploadManager != null) {
                uploadManager.setProcessedFiles(results);
            }
        }
    }

    private static boolean hasError(UploadAttachment item) {
        return item.getError() != null;
    }

    private List<UploadAttachment> applyFileErrors(List<UploadAttachment> results) {
        return results.stream()
                .map(this::applyFileError)
                .collect(Collectors.toList());
    }

    /**
     * Only attachments still waiting get the size check. A rejected one is copied before it is
     * changed, then given error 4013 and the failed status; its message is also posted to the
     * error LiveData.
     */
    private UploadAttachment applyFileError(UploadAttachment attachment) {
        if (attachment.getStatus() instanceof UploadStatus.UploadWaiting) {
            Pair<Integer, String> result = uploadService.validateUploadFileSize(attachment.getPath(), getContext());
            if (result.getFirst() == -2) {
                viewModel.getErrorLiveData().postValue(result.getSecond());

                UploadAttachment errorAttachment = UploadAttachmentCopy.copyOf(attachment);
                errorAttachment.setError(new UploadError(result.getSecond(), 4013));
                errorAttachment.setStatus(UploadStatus.UploadFailed.INSTANCE);

                return errorAttachment;
            }
        }
        return attachment;
    }

    private void lockOrientation() {
        // Pins the activity to its current orientation; anything that is not portrait maps to
        // landscape.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (getActivity() != null) {
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            else getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    protected void showUploadError() {
        showMessage(CustomSnackbar.makeFromRes(ResourceIds2.settings_unavailable, Severity.ERROR, themeProvider.getValue()));
    }

    private void openWirelessSettings() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; when no activity
        // handles the action, an error snackbar is shown instead.
        if (intent.resolveActivity(application.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            application.startActivity(intent);
        } else {
            showUploadError();
        }
    }

    protected void showOfflineWarning() {
        // The warning carries a settings action that opens wireless settings via
        // onSettingsSnackbar.
        showMessage(CustomSnackbar.makeFromRes(ResourceIds2.offline_warning, Severity.WARNING, themeProvider.getValue())
                .setAction(ResourceIds2.settings, this::onSettingsSnackbar));
    }

    protected void showSuccessMessage(String message) {
        showSuccessSnackbar(message, null);
    }

    private void showSnackbar(String message, Severity type) {
        // An empty message falls back to the generic error text; the snackbar gets a dismiss
        // action.
        showMessage(CustomSnackbar.makeIndefiniteFromText(TextUtils.isEmpty(message) ? getString(ResourceIds2.generic_error) : message, type, this.themeProvider.getValue()).setAction(ResourceIds2.dismiss, BaseTransientBottomBar::dismiss).withDuration(3));
    }

    void showErrorSnackbar(String error) {
        showSnackbar(error, Severity.ERROR);
    }

    void showWarningSnackbar(String warning) {
        showSnackbar(warning, Severity.WARNING);
    }

    void showSuccessSnackbar(String message, SnackbarBuilder.ActionListener action) {
        // An empty message falls back to the default success text, and the action button is added
        // only when a listener is given.
        CustomSnackbar snackbar = CustomSnackbar.makeFromText(TextUtils.isEmpty(message) ? getString(ResourceIds2.success_message) : message, Severity.SUCCESS, themeProvider.getValue());
        if (action != null) {
            snackbar.setAction(ResourceIds2.success_action, action);
        }

        showMessage(snackbar);
    }

    /**
     * The message depends on the phase and then on the MIME prefix. For example, UPLOAD with
     * "video/mp4" shows the video text, and a null MIME type shows the file text.
     */
    void showProgressDialog(UploadPhase phase, String mimeType) {
        String message;
        if (phase == UploadPhase.DOWNLOAD) message = getString(ResourceIds2.downloading);
        else if (phase == UploadPhase.PROCESSING) message = getString(ResourceIds2.processing);
        else if (mimeType != null && mimeType.startsWith("image")) message = getString(ResourceIds2.uploading_image);
        else if (mimeType != null && mimeType.startsWith("video")) message = getString(ResourceIds2.uploading_video);
        else message = getString(ResourceIds2.uploading_file);

        // A dialog already showing is reconfigured in place with cancelUploads as its listener;
        // otherwise a new cancellable dialog is shown with dismissUploads.
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.setMessage(message);
            progressDialog.setCancellable(true);
            progressDialog.observeProgress(viewModel.getProgressLiveData());
            progressDialog.setCancelListener(this::cancelUploads);
            progressDialog.setTheme(themeProvider);
        } else {
            progressDialog = ProgressDialogFragment.newInstance(message, true);
            progressDialog.setTheme(themeProvider);
            progressDialog.observeProgress(viewModel.getProgressLiveData());
            progressDialog.setCancelListener(this::dismissUploads);
            progressDialog.show(getChildFragmentManager(), ProgressDialogFragment.TAG);
        }
    }

    protected void showMessage(CustomSnackbar snackbar) {
        this.snackbarHost.show(snackbar);
    }

    protected boolean isRootFragment() {
        return getParentFragment() == null;
    }

    protected void startAttachmentAction(AttachmentActionModel attachmentActionModel) {
        Context context = requireContext();
        // Proceeds when the app is in offline mode or the device is connected; only a missing
        // connection outside offline mode shows the warning. The action id becomes the session id,
        // the upload URL becomes the pending URL, and the options are shown with the action's
        // hidden sources.
        if (networkState.isOffline() || NetworkUtils.isConnected(context)) {
            createViewModel().setSessionId(attachmentActionModel.getActionId());
            createViewModel().setPendingUrl(attachmentActionModel.getAttachment().getUploadUrl());
            String hiddenAttachmentSources = attachmentActionModel.getHiddenAttachmentSources();
            AttachmentSelectionProperties properties = new AttachmentSelectionProperties(hiddenAttachmentSources, Boolean.FALSE, null, Boolean.FALSE, null);
            createViewModel().sessionStore.showAttachmentOptions(this, properties);
        } else {
            showOfflineWarning();
        }
    }
}
