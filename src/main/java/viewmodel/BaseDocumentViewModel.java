package viewmodel;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import app.attachment.AttachmentUploadViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ActionHandler;
import com.zennetec.mobilesky.utils.ActionHandlingComposition;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.List;

import app.event.EventActionHandler;
import app.livedata.BoolObservable;
import app.offline.capabilities.ServerCapabilities;
import app.refresh.ClientRefreshManager;
import app.refresh2.CacheManager;
import app.res.OfflineModeManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import callbacks.ActionCallback;

/**
 * Base of the document screens' view models: it holds the repository and services every document
 * screen needs, the current template, the record the screen was opened for and the screen's
 * action manager, and runs actions through ActionHandler.
 */
public abstract class BaseDocumentViewModel extends AttachmentUploadViewModel implements ActionHandler {
    protected final DocumentRepository repository;
    protected final EnvironmentManager environmentManager;
    protected final OfflineModeManager networkStatus2;
    protected final UrlLinkHandler linkHandler;
    protected final ClientRefreshManager eventBus;
    protected final CacheManager cacheManager;
    protected final ServerCapabilities serverCapabilities;
    protected final EventActionHandler eventActionHandler;
    protected final PendingWbaRequests pendingWbaRequests;
    private final javax.inject.Provider<ServerPropertiesStore> settingsProvider;

    protected final MutableLiveData<TemplateModel> templateLiveData = new MutableLiveData<>();
    protected final BoolObservable loadingState = new BoolObservable(false);
    private final BoolObservable progressState = new BoolObservable(false);
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null until setupActionManager runs for the screen's fragment.
     */
    protected ActionManager actionManager;
    protected TemplateModel template;
    protected String recordSysId;
    protected String recordTable;
    protected String sourceId;

    public BaseDocumentViewModel(
            @NonNull Application application,
            @NonNull DocumentRepository repository,
            @NonNull EnvironmentManager environmentManager,
            @NonNull OfflineModeManager networkStatus,
            @NonNull UrlLinkHandler linkHandler,
            @NonNull ClientRefreshManager eventBus,
            @NonNull javax.inject.Provider<ServerPropertiesStore> settingsProvider,
            @NonNull CacheManager cacheManager,
            @NonNull ServerCapabilities serverCapabilities,
            @NonNull EventActionHandler eventActionHandler,
            @NonNull PendingWbaRequests pendingWbaRequests) {
        super(application);
        this.repository = repository;
        this.environmentManager = environmentManager;
        this.networkStatus2 = networkStatus;
        this.linkHandler = linkHandler;
        this.eventBus = eventBus;
        this.settingsProvider = settingsProvider;
        this.cacheManager = cacheManager;
        this.serverCapabilities = serverCapabilities;
        this.eventActionHandler = eventActionHandler;
        this.pendingWbaRequests = pendingWbaRequests;
    }

    /**
     * Builds the action manager for the screen's fragment; the dialog tag names the dialogs it
     * shows there.
     */
    public void setupActionManager(Fragment fragment, String tag) {
        actionManager = new ActionManager(fragment, tag);
        actionManager.setSessionProvider(pendingWbaRequests);
    }

    public ActionManager getActionManager() {
        return actionManager;
    }

    /**
     * Reloads the screen's content; what that means is up to the subclass.
     */
    public void refreshDocument() {
        onRefresh();
    }

    protected abstract void onRefresh();

    @Nullable
    public TemplateModel getTemplate() {
        return template;
    }

    /**
     * The field changes at once, so isTemplateEmpty right after reflects the new template; the
     * live data is posted when called off the main thread.
     */
    public void setTemplate(TemplateModel template) {
        this.template = template;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            templateLiveData.setValue(template);
        } else {
            templateLiveData.postValue(template);
        }
        // A template this screen can show goes to onTemplateChanged; any other counts as an empty
        // document.
        if (template != null) {
            if (isTemplateAcceptable(template)) {
                onTemplateChanged(template);
            } else {
                onEmptyDocument();
            }
        }
    }

    /**
     * Whether this screen can show the template; every template by default.
     */
    protected boolean isTemplateAcceptable(TemplateModel template) {
        return true;
    }

    /**
     * A template this screen accepts was set.
     */
    protected void onTemplateChanged(TemplateModel template) {
    }

    /**
     * A template this screen does not accept was set.
     */
    protected void onEmptyDocument() {
    }

    /**
     * The template the screen shows, typed by subclasses as their own template model.
     */
    public TemplateModel getModel() {
        return template;
    }

    public LiveData<TemplateModel> getTemplateLiveData() {
        return templateLiveData;
    }

    public boolean isTemplateEmpty() {
        return template == null || template.isEmpty();
    }

    /** The current template's buttons; none without a template. */
    @NonNull
    public List<ActionButtonModel> getTemplateButtons() {
        List<ActionButtonModel> buttons = template == null ? null : template.getButtons();
        return buttons == null ? new java.util.ArrayList<>() : buttons;
    }

    /**
     * Runs the action for the record the screen was opened for.
     */
    public void performAction(@NonNull ActionModel action) {
        executeAction(action, null, recordSysId, recordTable, null, null, null, null, false, null, null);
    }

    public void executeAction(
            ActionModel action,
            String title,
            String previousDocumentId,
            String previousAlpId,
            ActionCallback onCompleted,
            String masterItemId,
            List<? extends ParamValue<?>> prefilledParams,
            ParameterData parameterData,
            boolean isFavoriteFormScreen,
            String parentRedirectedDocumentId,
            String offlineDataSourceDocumentCacheKey) {
        handleAction(
                action,
                title,
                previousDocumentId,
                previousAlpId,
                onCompleted,
                masterItemId,
                prefilledParams,
                parameterData,
                isFavoriteFormScreen,
                parentRedirectedDocumentId,
                offlineDataSourceDocumentCacheKey,
                false
        );
    }

    protected void setLoading(boolean loading) {
        loadingState.setValue(loading);
    }

    protected void setProgress(boolean progress) {
        progressState.setValue(progress);
    }

    public BoolObservable getProgressState() {
        return progressState;
    }

    public javax.inject.Provider<ServerPropertiesStore> getSettingsProvider() {
        return settingsProvider;
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return disposables;
    }

    /**
     * A new composition is built on every call, with the action manager current at that moment.
     */
    @Override
    public ActionHandlingComposition getActionService() {
        return new ActionHandlingComposition(
                actionManager,
                eventActionHandler,
                null,
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                networkStatus2,
                environmentManager);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
        if (actionManager != null) {
            actionManager.clearSubscriptions();
        }
    }
}
