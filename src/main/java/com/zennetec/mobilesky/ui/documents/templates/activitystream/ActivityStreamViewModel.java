/*
 * Holds the state behind the activity stream screen on top of DocumentViewModel. The attachment
 * source, share, attachment and comment-action flags are MutableLiveData written with postValue,
 * so any thread may set them. The inherited loading value is copied into the bindable isLoading
 * from construction until onCleared. Comment or mention text is sent by adding it as a string
 * param to a redirection's write-back action. After uploads, the pending document's template is
 * fetched again, and its embedded activity stream for itemId replaces the current template.
 * Attachment activities can also be gathered for an offline size lookup, and mention markup is
 * built while offline.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties;
import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.general.Mention;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.utils.NetworkMonitor;

import app.attachments.AttachmentSource;
import app.attachments.AttachmentTypeFilter;

import app.res.OfflineModeManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.offline.capabilities.ServerCapabilities;

import com.zennetec.mobilesky.ui.documents.templates.calendar2.ErrorConsumer;

import app.refresh.ClientRefreshManager;

import app.report.list.DocumentViewModel;

import app.refresh2.CacheManager;

import app.event.EventActionHandler;

public class ActivityStreamViewModel extends DocumentViewModel {

    /**
     * Each flag has no value until its setter posts one; postValue works from any thread and
     * delivers on the main thread, and several posts before delivery leave only the last value.
     */
    private final MutableLiveData<Boolean> attachmentsVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> cameraEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> filesEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> galleryEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> shareEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> commentActionsVisible = new MutableLiveData<>();

    /** The screen this stream is shown on, for analytics and the template fetch. */
    private String screenName;

    /** The activity stream template's context, for the attachments added to it. */
    private com.google.gson.JsonElement context;

    /** The document's loading state as an observable field, for the stream's layout binding. */
    public final androidx.databinding.ObservableBoolean isLoading = new androidx.databinding.ObservableBoolean();
    /**
     * Boolean.TRUE.equals makes a null loading value read as false.
     */
    private final androidx.lifecycle.Observer<Boolean> loadingMirror = value -> isLoading.set(Boolean.TRUE.equals(value));

    private String itemId;
    private String title2;

    /**
     * Set after the constructor returns, through ActivityStreamViewModel_MembersInjector, so it is
     * null inside the constructor; it is package-private so that injector can assign it.
     */
    @javax.inject.Inject
    OfflineAttachmentResolver attachmentUploader;

    @javax.inject.Inject
    public ActivityStreamViewModel(
            Application application,
            DocumentRepository repository,
            EnvironmentManager service,
            OfflineModeManager connectivity,
            UrlLinkHandler linkHandler,
            javax.inject.Provider<AppseeAnalyticsTracker> tracker,
            javax.inject.Provider<ServerPropertiesStore> propertiesProvider,
            ChartReportRepository chartRepository,
            javax.inject.Provider<EmptyStateRegistry> registryProvider,
            ClientRefreshManager clientRefreshManager,
            CacheManager cacheManager,
            ServerCapabilities serverCapabilities,
            EventActionHandler eventActionHandler,
            PendingWbaRequests pendingWbaRequests,
            NetworkMonitor networkMonitor) {
        super(application, repository, service, connectivity,
                linkHandler, tracker, propertiesProvider,
                chartRepository, null, registryProvider,
                clientRefreshManager, cacheManager, serverCapabilities,
                eventActionHandler, pendingWbaRequests, networkMonitor);
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it; without that removal, loading would keep holding this view model.
        loading.observeForever(loadingMirror);
    }

    @Override
    protected void onCleared() {
        loading.removeObserver(loadingMirror);
        super.onCleared();
    }

    /** Whether the stream shows its empty text instead of the list: the document's empty state. */
    public LiveData<Boolean> getAutoExpandLive() {
        return getShowEmptyState();
    }

    /**
     * Sends value as a string param on the write-back action for the redirection's destination.
     * The action metadata supplies the param fields. When the metadata is null or has no field
     * with the chosen id, nothing is set or added, and the action runs with the redirection's own
     * params. The list is a new ArrayList, so appending to it leaves the list from getParams as it
     * was.
     */
    @SuppressLint("CheckResult")
    void applyParamAndRedirect(Redirection redirection, String value, boolean mention, boolean hasToIsStart) {
        String actionId = redirection.getDestination().getActionId();
        ActionMetadataModel metadataModel = repository.getActionMetadata(actionId);
        List<ParamValue<?>> paramValues = new ArrayList<>(redirection.getParams(metadataModel));

        // The mention flag picks which of two fixed param field ids receives the value; the ids
        // are matched exactly against the metadata's fields.
        String paramFieldId = mention ? "28757f0552d8445b87809e9f86c457d8" : "d867f050fd3848acaaa015b23a74df88";
        ParamFieldModel paramFieldFound = null;

        if (metadataModel != null) {
            for (ParamFieldModel paramFieldModel : metadataModel.getParamFields()) {
                if (paramFieldId.equals(paramFieldModel.getId())) {
                    paramFieldFound = paramFieldModel;
                    break;
                }
            }
        }

        int mentionIndex = -1;

        // Finds the first StringParamValue whose id matches the found field. Example: params
        // [number value, string value with that id] give mentionIndex 1, so that value is
        // overwritten; with no match the index stays -1 and a new value is appended at the end.
        for (int i = 0; i < paramValues.size(); i++) {
            ParamValue paramValue = paramValues.get(i);
            if (paramValue instanceof StringParamValue && paramFieldFound != null) {
                if (TextUtils.equals(paramValue.getId(), paramFieldFound.getId())) {
                    mentionIndex = i;
                    break;
                }
            }
        }

        if (mentionIndex != -1) {
            // If the discussion field exists in the redirection we just update its value
            ((StringParamValue) paramValues.get(mentionIndex)).setValue(value);
        } else if (paramFieldFound != null) {
            // If the discussion field does not exist in the redirection we create a new param value for it
            paramValues.add(new StringParamValue(paramFieldFound, value));
        }

        // setParams must come before saveAndExecute, or the action would run without the new
        // value.
        ActionManager.WriteBackAction writeBackAction = getActionManager().createWriteBackAction(redirection, null, null);
        writeBackAction.setParams(paramValues);

        getActionManager().saveAndExecute(writeBackAction, true);

        // Loading is cleared here only when hasToIsStart is set, and through loadingMirror this
        // also clears isLoading.
        if (hasToIsStart) {
            loading.setValue(false);
        }
    }

    /**
     * Null and empty input are handled alike: all three sources are enabled. Every value goes
     * through postValue, so this may run off the main thread.
     */
    public void setAllowedSources(String csvAuthorizedSources) {
        if (csvAuthorizedSources != null && !csvAuthorizedSources.isEmpty()) {
            AttachmentTypeFilter filter = new AttachmentTypeFilter(csvAuthorizedSources);
            Set<String> allowedSources = filter.getAllowedTypes();
            setCameraEnabled(!allowedSources.contains(AttachmentSource.CAMERA.getType()));
            setGalleryEnabled(!allowedSources.contains(AttachmentSource.GALLERY.getType()));
            setFilesEnabled(!allowedSources.contains(AttachmentSource.FILES.getType()));
        } else {
            setCameraEnabled(true);
            setGalleryEnabled(true);
            setFilesEnabled(true);
        }
    }

    /**
     * Does nothing while offline. The fetch combines the pending document with the base class's
     * params and documentContext and with screenName, so setCurrentScreen should run first. The
     * fetch runs on the io scheduler, its result reaches updateTemplate on the main thread, and
     * errors are only logged.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onUploadsUpdated() {
        // refresh model and update UI only if there's still a document to refresh
        if (!networkStatus2.isOffline()) {
            // TextUtils.isEmpty treats a null id and an empty id alike.
            if (TextUtils.isEmpty(pendingDocumentId)) return;
            repository.fetchTemplateModel(pendingDocumentId, params, documentContext, screenName)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::updateTemplate, timber.log.Timber::e);
        }
    }

    public void cancelSelection() {
        dismissLoading();
    }

    /**
     * cancelSelection, closeAttachments, onWorkNotesOpened, onAttachmentSelectionOpened and
     * openAttachmentPicker all call this, and it only clears the repository's refreshing flag.
     */
    private void dismissLoading() {
        repository.setRefreshing(false);
    }

    /**
     * Only an SGVTemplateModel is searched. Any other result, null included because instanceof
     * fails on null, is only logged. When no embedded activity stream is found, the current
     * template stays.
     */
    private void updateTemplate(TemplateModel templateModel) {
        if (templateModel instanceof SGVTemplateModel) {
            final var activityTemplate = findActivityTemplate((SGVTemplateModel) templateModel);
            if (activityTemplate != null) setTemplate(activityTemplate);
        } else timber.log.Timber.d("Not updating templateModel because it's null");
    }

    /**
     * Scans items in iteration order and, for each item whose id equals itemId, scans its embedded
     * templates in order, returning the first one of type ACTIVITY_STREAM; returns null when none
     * matches.
     */
    private ActivityStreamTemplateModel findActivityTemplate(SGVTemplateModel<SGVGroup<SGVItem>, SGVItem> model){
        // iterate to get the part of the template we need
        Collection<SGVItem> items = model.getItems();
        for (SGVItem item : items){
            // TextUtils.equals counts two nulls as equal, so a null itemId matches items with a
            // null id.
            if (!TextUtils.equals(item.getId(), itemId)) continue;
            List<EmbeddedTemplate> templates = item.getEmbeddedTemplates();
            for (EmbeddedTemplate embedded : templates){
                TemplateModel embeddedModel = embedded.getTemplate();
                // The type check before the cast keeps the cast from throwing, and null embedded
                // templates are skipped.
                if (embeddedModel != null && embeddedModel.getType() == TemplateType.ACTIVITY_STREAM){
                    return (ActivityStreamTemplateModel) embeddedModel;
                }
            }
        }
        return null;
    }

    public void setTitle(String title) {
        this.title2 = title;
    }

    public LiveData<Boolean> getCameraEnabled() {
        return cameraEnabled;
    }

    public void setCameraEnabled(boolean enabled) {
        this.cameraEnabled.postValue(enabled);
    }

    public LiveData<Boolean> getFilesEnabled() {
        return filesEnabled;
    }

    public void setFilesEnabled(boolean enabled) {
        this.filesEnabled.postValue(enabled);
    }

    public LiveData<Boolean> getGalleryEnabled() {
        return galleryEnabled;
    }

    public void setGalleryEnabled(boolean enabled) { this.galleryEnabled.postValue(enabled); }

    public LiveData<Boolean> getShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean enabled) { this.shareEnabled.postValue(enabled); }

    public void setAttachmentsVisible(boolean visible) {
        attachmentsVisible.postValue(visible);
    }

    public LiveData<Boolean> getAttachmentsVisible() {
        return attachmentsVisible;
    }

    public void closeAttachments() {
        dismissLoading();
    }

    public void setCommentActionsVisible(boolean visible) {
        commentActionsVisible.postValue(visible);
    }

    public LiveData<Boolean> getCommentActionsVisible() {
        return commentActionsVisible;
    }

    public void setCurrentScreen(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setContext(com.google.gson.JsonElement context) {
        this.context = context;
    }

    public com.google.gson.JsonElement getContext() {
        return context;
    }

    /** Nothing loads while the comment screen is open, as before the attachment picker. */
    public void onWorkNotesOpened() {
        dismissLoading();
    }

    public void onAttachmentSelectionOpened() {
        dismissLoading();
    }

    /**
     * Clears refreshing first, then asks the session store to show the attachment options.
     * externalStorageRequired is true when offline or when apiVersion does not support upload;
     * online with upload support, for example, gives false. The permission list always holds the
     * same three fixed codes.
     */
    public void openAttachmentPicker(Fragment fragment, ApiVersion apiVersion){
        dismissLoading();
        Boolean externalStorageRequired = networkStatus2.isOffline() || !apiVersion.supportsUpload();
        List<Integer> permissions = new ArrayList<>();
        permissions.add(102);
        permissions.add(103);
        permissions.add(108);
        AttachmentSelectionProperties selectionProperties =
                new AttachmentSelectionProperties(null, externalStorageRequired,
                        permissions, false, null);
        getSessionStore().showAttachmentOptions(fragment, selectionProperties);
    }

    /**
     * An empty list returns at once. The offline sizes are fetched only when the instance has
     * offline enabled, and their result is discarded.
     */
    @SuppressLint("CheckResult")
    public void uploadAttachments(List<ActivityStreamGroup> groups){
        // groups.size() throws on null, so callers must pass an empty list rather than null.
        if (groups.size() == 0) return;

        List<AttachmentActivityModel> attachments = collectAttachmentActivities(groups);

        // The properties store is read through its provider on each call.
        if (propertiesProvider.get().isOfflineEnabled()) {
            // onErrorComplete turns an upstream failure into plain completion, so such failures
            // never reach ErrorConsumer; a result goes to ignoreUploadResult and is dropped.
            attachmentUploader.getOfflineSizes(attachments)
            .onErrorComplete()
            .subscribe(ActivityStreamViewModel::ignoreUploadResult, ErrorConsumer.INSTANCE);
        }
    }

    /**
     * Keeps every item whose activity model has type ATTACHMENT, in group order and then item
     * order. Example: groups [[comment, attachment A], [attachment B]] give [A, B]; groups with no
     * attachments add nothing.
     */
    private List<AttachmentActivityModel> collectAttachmentActivities(List<ActivityStreamGroup> groups) {
        List<AttachmentActivityModel> attachments = new ArrayList<>();

        Iterator<ActivityStreamGroup> groupIterator = groups.iterator();

        while (groupIterator.hasNext()){
            ActivityStreamGroup group = groupIterator.next();

            List<ActivityStreamItem> items = group.getItems();

            for (ActivityStreamItem item : items){
                if (item.getActivityModel().getType() == ActivityType.ATTACHMENT){
                    attachments.add((AttachmentActivityModel) item.getActivityModel());
                }
            }
        }
        return attachments;
    }

    private static void ignoreUploadResult(Pair result) throws Throwable {
        //do Nothing
    }

    @Override
    public String getHiddenAttachmentSources() {
        return this.title2;
    }

    public String formatMentions(OfflineModeManager connectivity, String text, List<Mention> mentions){
        if (!connectivity.isOffline() || mentions.isEmpty()){
            return text;
        }

        // replaceAll takes a regex, and "\\n" matches each newline character.
        String formattedText = text.replaceAll("\\n", "<br/>");
        StringBuilder sb = new StringBuilder(formattedText);
        for (Mention mention : mentions){
            String name = mention.getName();
            String sysId = mention.getSysId();
            if (name != null && !name.isEmpty() && sysId != null && !sysId.isEmpty()){
                // The replaced span is name.length() + 1 characters long, so it takes in the "@"
                // as well.
                int index = sb.indexOf("@" + name);
                if (index != -1) sb.replace(index, index + name.length() + 1,
                            String.format("<sn-mention sysid=\"%s\" table=\"sys_user\">@%s</sn-mention>", sysId, name));
            }
        }
        return String.format("[code]%s[/code]", sb);
    }
}
