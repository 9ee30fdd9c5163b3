package com.zennetec.mobilesky.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.mobilesky.parameter.ParameterFragment;
import com.zennetec.mobilesky.repository.AlpRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.ParameterDocumentRepository;
import com.zennetec.mobilesky.ui.documents.alerts.AlertActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory;
import com.zennetec.mobilesky.ui.params.ParamValueFactory;
import com.zennetec.mobilesky.ui.params.ParamsActivity;
import com.zennetec.nowchat.network.StartSessionRequest;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppScopeResolver;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.auth.SSOLoginActivity;
import com.zennetec.sdk.offline.OfflineCacheRequestType;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.rest.ConnectivityError;
import com.zennetec.sdk.rest.bodies.SubmittedForm;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.actions.LocationTracking;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ChatActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.EmailActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.PhoneActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.DestinationDocumentModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.clp.AlpModel;
import com.zennetec.sdk.rest.models.general.Email;
import com.zennetec.sdk.rest.models.general.FieldPropertyOverrides;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.general.signature.Acknowledgement;
import com.zennetec.sdk.rest.models.general.signature.Sign;
import com.zennetec.sdk.rest.models.general.signature.SignType;
import com.zennetec.sdk.rest.models.general.signature.Signature;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.rest.responces.ValidateCredentialsResponse;
import com.zennetec.sdk.utils.NetworkUtils;

import alerts2.AlertsFragment;

import alerts.AlertTextFormatter;

import app.offline2.OfflineBannerController;

import callbacks.ActionCallback;
import errors.ErrorHandler;

import app.res.OfflineModeManager;
import app.res.StringRes;

import viewmodel.ActionConfirmDialogFragment;

import email.ExternalEmailManager;

import app.offline.capabilities.ServerCapabilities;

import app.dialog.DocumentScreenFragment;

import geolocation.CallbackHandler;

import helpers.ActionResultExtras;
import app.ui.components.AlertResultIntents;
import app.ui.components.AppNotifier;

import impersonation.ImpersonationViewModel;

import java.io.EOFException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.logging.Logs;

import messaging.Notifier;
import messaging.OfflineMessenger;

import host.DynamicMenuHost;

import app.offline4.BackgroundSyncController;

import app.offline3.OfflineRedirectionHandler;
import offlinegate.OfflineRedirectionStore;

import org.parceler.Parcel;
import org.parceler.Parcels;

import parameters.ParameterPermissions;

import app.permission.PermissionController;

import io.reactivex.rxjava3.core.SingleSource;

import app.report.list.BaseDocumentFragment;
import app.report.list.StringParamDialogFragment;
import app.report.list.PhoneOptionsDialogFragment;

import app.model.ThemeColorsLiveData;

import signature.ParameterInputDialogFragment;

import ui.signature.AcknowledgeDialogFragment;
import ui.signature.SignatureDialogFragment;
import ui.signature.TextInputDialogFragment;

import com.zennetec.mobilesky.utils.SnackbarHelper;

import app.feedback.Severity;

import app.offline3.OfflineSyncHelper;

import app.debugdrawer.PerformanceTraceReporter;

import app.trace.TraceAttribute2;
import app.trace.TraceMetadataFactory;
import app.trace.Trace2;
import app.trace.TraceMetadataBundle;

import javax.inject.Inject;
import kotlin.Unit;

/**
 * Holds logic for showing document interface as well as perform write backs
 */
public class ActionManager implements DefaultLifecycleObserver {
    /**
     * Request codes the host passes to permission requests and activity launches.
     * onActivityResult, onRequestPermissionsResult and onPermissionDenied match results against
     * them, so each code must stay distinct and fit in the low 16 bits that toUnsignedRequestCode
     * keeps.
     */
    private static final int REQUEST_CODE_ACTION_PERMISSIONS = 1111;
    private static final int REQUEST_CODE_REDIRECT_PERMISSIONS = 4444;
    private static final int REQUEST_CODE_SSO_LOGIN = 5555;
    private static final int REQUEST_CODE_PARAMS_SCREEN = 3333;
    private static final int REQUEST_CODE_PARAMETER_SCREEN = 3334;
    private static final int REQUEST_CODE_PARAMETER_RESULT = 3335;
    private static final int REQUEST_CODE_PARAMETER_DOCUMENT = 6666;
    private static final int REQUEST_CODE_ALERT_RESULT = 2222;

    /**
     * handleCredentialsResponse finds the credentials dialog again by this tag to dismiss it or
     * show its error, so startSigning must show the dialog under the same tag.
     */
    private static final String TAG_CREDENTIALS_DIALOG = "credentials_dialog";
    /**
     * Tag of the single-text-field dialog that showModalTextField opens for actions whose params
     * form is one text field.
     */
    private static final String TAG_MODAL_TEXT_FIELD = "ModalTextField";

    /**
     * Receives the action's LocationTracking, but only after a successful write-back response (see
     * onActionResponse).
     */
    @Inject
    CallbackHandler locationTracker;
    /**
     * executeRedirection consults this gate when the app is not in offline mode but the device has
     * no network. The gate either runs the redirection through runRedirection or calls
     * onRedirectionBlocked.
     */
    @Inject
    OfflineRedirectionHandler actionGate;
    /**
     * Default offline data-source cache key. dispatchRedirection falls back to it when a TO_ACTION
     * redirection gets null, and createWriteBackAction and resumeParameterWriteback always use it.
     */
    private String offlineDataSourceDocumentCacheKey;
    /**
     * When offline support is enabled, saveAndExecute adds each write back here before sending it.
     * onActionResponse clears the queue, and onActionFailure clears it unless the failure is a
     * no-network error with a loaded offline cache.
     */
    @Inject
    WritebackQueue writeBackQueue;
    /**
     * Last response handed to handleResponse. applyPendingRefresh reads its refresh message once
     * and then nulls it, so a second call shows a null message.
     */
    private AlertResponse pendingResponse;
    @Inject
    OfflineRedirectionStore offlineRedirectionStore;
    // Stored while permissions are requested before opening a document
    private Redirection pendingRedirection;
    /**
     * Document metadata for pendingRedirection, kept while the permission request runs.
     * openPendingRedirection opens the pair and always clears both, whatever the permission
     * outcome.
     */
    private DocumentMetadata pendingDocument;
    @Inject
    IntentFactory intentFactory;
    /**
     * Must be set through setSessionProvider before getSessionUri runs, which happens when a
     * parameter document opens in screen mode or a params activity opens for an action.
     */
    private PendingWbaRequests sessionProvider;
    /**
     * Key of the document that retryPendingRedirection refetches. The refetch needs both this and
     * refreshRedirection to be non-null.
     */
    private DocumentKey formHandler;
    /**
     * Only gates retryPendingRedirection: with it null, a requested refresh does nothing.
     */
    private Redirection refreshRedirection;
    @Inject
    OfflineBannerController offlineBanner;
    @Inject
    javax.inject.Provider<AppScopeResolver> appScopeResolverProvider;
    @Inject
    AlpRepository alpRepository;
    @Inject
    UrlLinkHandler urlLoader;
    @Inject
    ExternalEmailManager emailLauncher;
    @Inject
    OfflineModeManager connectivity;
    @Inject
    OfflineCacheManager offlineManager;
    @Inject
    DocumentRepository documentRepository;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    javax.inject.Provider<AppseeAnalyticsTracker> analyticsTrackerProvider;
    @Inject
    ImpersonationViewModel impersonation;
    @Inject
    EnvironmentManager environmentManager;
    @Inject
    SnackbarHelper snackbarHost;
    @Inject
    Resources resources;
    @Inject
    ThemeColorsLiveData themeColors;
    @Inject
    PermissionController permissionRequester;
    @Inject
    ActionLoaderManager progressHandler;
    @Inject
    PerformanceTraceReporter eventLogger;
    @Inject
    ServerCapabilities featureFlags;
    @Inject
    ParameterDocumentRepository documentFetcher;
    /**
     * Main-thread handler on which the snackbars are delayed when no SnackbarListener is attached.
     */
    @Inject
    public Handler handler;
    @Inject
    AppFeedbackManager feedbackManager;
    @Inject
    ChatActionHelper chatLauncher;
    @Inject
    OfflineSyncHelper syncCoordinator;
    /**
     * Id of the document the manager currently acts for. It is sent with write backs, stored on
     * snackbars and alert screens, passed to parameter screens, and used as the triggering screen
     * id in traces.
     */
    private String documentIdField;
    private int selectedSegment;
    @Inject
    ReAuthHandler authHandler;
    /**
     * Sent with each write back and passed to the params activity.
     */
    private String sessionKey;
    @Inject
    ApiVersion sdkClient;
    /**
     * Param values of the current document, passed along unchanged to document screens, parameter
     * screens and write-back requests.
     */
    private List<? extends ParamValue<?>> paramValues;
    private String groupId;
    @Inject
    DeepLinkNavigator deepLinkHandler;
    private ActionHost host;
    @Inject
    Notifier notifier;
    private Context appContext;
    @Inject
    OfflineMessenger offlineMessenger;
    private WriteBackAction pendingAction;
    @Inject
    ParameterDocumentChecker valueChecker;
    @Inject
    AlertTextFormatter alertTextFormatter;
    /**
     * Passed only to the parameter activity, fragment or bottom sheet opened for an action.
     */
    private List<ListParamFilterValue> paramFilters;
    @Inject
    BackgroundSyncController offlineCacheDownloader;
    // Set by ActionManagerInjector's injectDispatcher, injectNetwork and injectRouter.
    app.model.ThemeColors userProvider;
    ActionTracker actionTracker;
    app.deeplink.DeepLinkResolver sessionRecorder;
    /**
     * Passed only to the parameter screens opened by openParameterActivity.
     */
    private String requestContext;
    /**
     * Maps the random UUID stored in WriteBackAction.completeActionId to the caller's completion
     * callback. onActionResponse removes the entry before running it, so a callback runs at most
     * once.
     */
    private final Map<String, ActionCallback> pendingCallbacks = new HashMap<>();
    /**
     * Starts at -1 until setLaunchMode is called; it is sent with every write-back request.
     */
    private int launchMode = -1;
    /**
     * Copied from isDocumentRefresh in handleResponse. applyPendingRefresh refetches the document
     * only while this is true.
     */
    private boolean refreshPending = false;
    /**
     * Set by resumeParameterWriteback. While it is true, processAction gives documentFetcher the
     * result listener before opening the params activity, so notifyResultListener can reach the
     * parameter screen.
     */
    private boolean isResumingParameterScreen = false;
    /**
     * Holds the refresh and chat-message subscriptions; onStop clears it, which cancels those
     * requests.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable subscriptions = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * Holds the session-result subscriptions from getSessionUri. Only clearSubscriptions clears
     * it, so these survive onStop and can still deliver a result once the host returns.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable resumeSubscriptions = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * Set by dispatchAction just before it asks for action permissions. onRequestPermissionsResult
     * calls it with true and onPermissionDenied calls it with false.
     */
    private RetryCallback retryCallback = null;
    /**
     * Weak so the manager does not keep the listener alive. Once the listener is null or
     * collected, the manager shows snackbars itself through snackbarHost.
     */
    private WeakReference<SnackbarListener> snackbarListener;
    /**
     * Weak reference. When it is set but its referent has been collected, showAlerts and
     * handleResponse skip the listener path.
     */
    private WeakReference<ActionResultListener> resultListener;

    /**
     * Activity host with no snackbar listener, so snackbars go straight through snackbarHost.
     */
    public ActionManager(FragmentActivity host) {
        this(host, null);
    }

    /**
     * The delegate constructor attaches the host and injects fields first; the listener is stored
     * after that, and only if it is non-null.
     */
    public ActionManager(ActionResultListener listener, FragmentActivity host) {
        this(host, null);
        if (listener != null) {
            resultListener = new WeakReference<>(listener);
        }
    }

    /**
     * dialogTag is the tag dismissFragment later removes from the fragment stack when a response
     * asks to dismiss the screen.
     */
    public ActionManager(ActionResultListener listener, Fragment host, String dialogTag) {
        this(host, dialogTag);
        if (listener != null) {
            resultListener = new WeakReference<>(listener);
        }
    }

    /**
     * attachActivity runs before injection, while progressHandler is still null, so setHost cannot
     * attach it. registerLifecycle therefore attaches the progress handler again once injection
     * has filled the field.
     */
    public ActionManager(FragmentActivity host, SnackbarListener listener) {
        if (listener != null) {
            snackbarListener = new WeakReference<>(listener);
        }
        attachActivity(host);
        registerLifecycle();
    }

    /**
     * Same order as the activity constructor: attach the host, then inject and attach the progress
     * handler.
     */
    public ActionManager(Fragment host, String dialogTag) {
        attachFragment(host, dialogTag);
        registerLifecycle();
    }

    /**
     * Runs for every response before its success is checked. A download is requested only when no
     * alert is an error and the response sets the trigger flag.
     */
    private void triggerOfflineCacheDownloadIfNeeded(AlertResponse response) {
        if (!hasErrorAlert(response) && response.getTriggerOfflineCacheDownload()) {
            offlineCacheDownloader.requestOfflineCache(OfflineCacheRequestType.Action.INSTANCE);
        }
    }

    /**
     * Offers a Settings action that opens the wireless settings screen and dismisses the snackbar.
     * Nothing is shown once the host has no context.
     */
    private void showOfflineWarningSnackbar() {
        CustomSnackbar snackbar = CustomSnackbar.makeFromRes(StringRes.no_connection_message, Severity.WARNING,
                themeColors.getValue()).setAction(StringRes.settings, this::onOpenSettingsClicked);
        if (getContext() != null) {
            showSnackbarNow(snackbar, getContext().getString(StringRes.no_connection_message));
        }
    }

    /**
     * Re-calls the pending action when the credentials entered by the user are valid.
     */
    private void handleCredentialsResponse(ValidateCredentialsResponse credentialsResponse) {
        // The dialog is looked up by the tag startSigning showed it with. If it can no longer be
        // found, valid credentials still run the action, but an invalid result has nowhere to show
        // its error.
        Fragment fragment = host.getFragmentManager().findFragmentByTag(TAG_CREDENTIALS_DIALOG);
        TextInputDialogFragment dialog;
        if (fragment instanceof TextInputDialogFragment) {
            dialog = (TextInputDialogFragment) fragment;
        } else {
            dialog = null;
        }
        if (credentialsResponse != null && credentialsResponse.isValid()) {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            // Runs the action that startSigning parked, then clears it so a later call finds
            // nothing to run.
            saveAndExecute(pendingAction, true);
            pendingAction = null;
        } else {
            // A null response shows the generic action-failed text; otherwise the server's message
            // is shown.
            String errorMessage = credentialsResponse != null
                    ? credentialsResponse.getMessage()
                    : getContext().getString(StringRes.action_failed);
            if (dialog != null) {
                dialog.showError(errorMessage);
                dialog.hideProgress();
            }
        }
    }

    /**
     * Turns a write-back failure into one error alert. The re-auth outcome chooses the text: a
     * failed re-auth or a user mismatch also resets the session, and any other error shows the
     * generic action-failed text.
     */
    private void handleActionError(WriteBackAction action, Throwable error) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ReAuthError authFailure = authHandler.toReAuthError(error);
        if (authFailure == ReAuthError.RE_AUTH_FAILED || authFailure == ReAuthError.RE_AUTH_FAILED_USER_MISMATCH) {
            environmentManager.resetSession();
        }
        String message;
        switch (authFailure) {
            case RE_AUTH_FAILED:
                message = context.getString(StringRes.reauth_failed);
                break;
            case RE_AUTH_FAILED_USER_MISMATCH:
                message = context.getString(StringRes.reauth_user_mismatch);
                break;
            default:
                message = context.getString(StringRes.action_failed);
                break;
        }
        // The alert goes through showAlerts as a single, non-persisted error, with no updates
        // button.
        showAlerts(Collections.singletonList(new AlertModel(null, message, AlertModel.AlertType.error, null)), false, false);
        Logs.logException(error, message);
        authHandler.logReauthFailure(action, message);
    }

    /**
     * In offline mode the message goes to offlineMessenger, otherwise to notifier. The message can
     * be null when applyPendingRefresh finds no pending response.
     */
    private void showRefreshMessage(String message) {
        if (connectivity.isOffline()) {
            offlineMessenger.showMessage(message);
        } else {
            notifier.showMessage(message);
        }
    }

    /**
     * A live SnackbarListener takes the snackbar; otherwise snackbarHost shows it at once.
     */
    private void showSnackbarNow(CustomSnackbar snackbar, String message) {
        SnackbarListener listener = snackbarListener != null ? snackbarListener.get() : null;
        if (listener != null) {
            listener.showSnackbar(snackbar, message);
        } else {
            displaySnackbar(snackbar);
        }
    }

    // The parameter and alert screens write their results with AlertResultIntents.
    private void handleResultIntent(Intent data) {
        handleAlertsAndNavigate(AlertResultIntents.getAlerts(data), AlertResultIntents.getDismissScreen(data),
                AlertResultIntents.getDestinationScreen(data), AlertResultIntents.getRedirection(data),
                AlertResultIntents.getAlertsRequireDismissal(data));
    }

    private void hideProgress() {
        progressHandler.hideDialog();
    }

    private void showProgress() {
        progressHandler.showDialog();
    }

    /**
     * With a result-listener reference set, only a live listener receives the alerts. After that,
     * the parameter listener on documentFetcher is dropped, and a ParamsActivity host is finished
     * while the alerts also appear as a snackbar. With no reference at all, the alerts go straight
     * to a snackbar. Every caller passes a list containing an error alert, so isError is always
     * true here.
     */
    private void showAlerts(List<AlertModel> alerts, boolean shouldPersistAlerts, boolean showUpdatesButton) {
        WeakReference<ActionResultListener> reference = resultListener;
        if (reference != null) {
            ActionResultListener listener = reference.get();
            if (listener != null) {
                listener.showAlertsSimple(alerts, shouldPersistAlerts, showUpdatesButton);
                documentFetcher.setResultListener(null);
                Activity activity = host.getActivity();
                if (activity instanceof ParamsActivity) {
                    activity.finish();
                    showAlertSnackbar(true, alerts, shouldPersistAlerts);
                }
            }
        } else {
            showAlertSnackbar(true, alerts, shouldPersistAlerts);
        }
    }

    private void displaySnackbar(CustomSnackbar snackbar) {
        snackbarHost.show(snackbar);
    }

    /**
     * Needs the host's context at construction time. Injection only happens when the application
     * context is the app class exposing getAppComponent; otherwise the injected fields stay null.
     */
    private void registerLifecycle() {
        Context applicationContext = host.getContext().getApplicationContext();
        appContext = applicationContext;
        if (applicationContext instanceof SkyNowApp) {
            ((SkyNowApp) applicationContext).getAppComponent().injectActionManager(this);
        }
        ActionLoaderManager progressHandler = this.progressHandler;
        if (progressHandler != null) {
            progressHandler.attachToHost(host);
        }
    }

    /**
     * Shows snackbars with a brief delay, allowing the underlying UI to be fully drawn.
     */
    private void showSnackbarDelayed(CustomSnackbar snackbar, String message) {
        SnackbarListener listener = snackbarListener != null ? snackbarListener.get() : null;
        if (listener != null) {
            listener.showDelayedSnackbar(snackbar, message);
        } else {
            handler.postDelayed(() -> displayDelayedSnackbar(snackbar), 800L);
        }
    }

    /**
     * True when there is no current document and the action has a previous ALP id, or when the two
     * ids are equal (including both null). For example: document null and ALP "A" gives true; both
     * "D" gives true; document "D" and ALP null gives false.
     */
    private boolean isSamePreviousAlp(WriteBackAction action) {
        String previousAlpId = action.previousAlpId;
        String documentIdField = this.documentIdField;
        return documentIdField == null && previousAlpId != null || Objects.equals(previousAlpId, documentIdField);
    }

    /**
     * Shows a single warning to the user as a warning snackbar.
     */
    private void showWarningAlert(AlertModel warning) {
        String bodyText = warning.getBody();
        CustomSnackbar snackbar = SnackbarHelper.createWarningSnackbar(bodyText, themeColors.getValue());
        DestinationScreen listScreen = DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.ALERTS,
                AlertsFragment.createArgs(warning, documentIdField));
        snackbar.withDismissIntent(DestinationSnackbarAction.create(StringRes.view_details, listScreen));
        showSnackbarWithDelay(snackbar, bodyText);
    }

    /**
     * Returns false with no context, which makes the callers request permissions.
     */
    private boolean hasPermissions() {
        if (getContext() != null) {
            return AppNotifier.hasAnyPermission(getContext());
        }
        return false;
    }

    /**
     * Without a listener, the warning is posted 250 ms later, sooner than the 800 ms used for
     * other delayed snackbars.
     */
    private void showSnackbarWithDelay(CustomSnackbar snackbar, String message) {
        SnackbarListener listener = snackbarListener != null ? snackbarListener.get() : null;
        if (listener != null) {
            listener.showWarningSnackbar(snackbar, message);
        } else {
            handler.postDelayed(() -> displayWarningSnackbar(snackbar), 250L);
        }
    }

    /**
     * A null response, a null alert list and an empty alert list all return false, so they count
     * as success everywhere this is used.
     */
    private boolean hasErrorAlert(AlertResponse response) {
        if (response != null && response.getAlerts() != null && !response.getAlerts().isEmpty()) {
            for (AlertModel alert : response.getAlerts()) {
                if (alert.getType() == AlertModel.AlertType.error) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showWarningMessage(String message) {
        showSnackbarWithDelay(SnackbarHelper.createWarningSnackbar(message, themeColors.getValue()), message);
    }

    /**
     * True only when there are parameter document properties with exactly one input, that input is
     * a signature, and its overlay attribute is TRUE. A null attribute counts as false, and two
     * inputs give false whatever their types.
     */
    private boolean isSingleSignatureOverlay(WriteBackAction action) {
        ParameterDocumentProperties properties = action.getParameterDocumentProperties();
        if (properties == null) {
            return false;
        }
        List<Input> inputs = properties.getAllInputs();
        if (inputs.size() != 1) {
            return false;
        }
        Input first = inputs.get(0);
        if (first.getType() != InputType.SIGNATURE) {
            return false;
        }
        return first.getAttributes() != null && Boolean.TRUE.equals(first.getAttributes().isOverlay());
    }

    /**
     * Sends nothing in offline mode. When isSamePreviousAlp holds, the screen name comes from the
     * tracker and the previous ALP id replaces previousDocumentId as the screen id. Otherwise the
     * name comes from that document's metadata, and a null name is left out of the attributes.
     */
    private void trackAction(WriteBackAction action, String previousDocumentId) {
        if (connectivity.isOffline()) {
            return;
        }
        Map<TraceAttribute2, String> attributes = new HashMap<>();
        String previousAlpId = action.previousAlpId;
        boolean samePreviousAlp = isSamePreviousAlp(action);
        String screenName = "";
        if (samePreviousAlp) {
            if (analyticsTrackerProvider.get() != null) {
                screenName = analyticsTrackerProvider.get().getCurrentScreenName();
            }
            previousDocumentId = previousAlpId;
        } else {
            DocumentMetadata metadata = documentRepository.getDocumentMetadata(previousDocumentId);
            if (metadata != null) {
                screenName = metadata.getName();
            }
        }
        attributes.put(TraceAttribute2.ScreenIdTrigger, previousDocumentId);
        if (screenName != null) {
            attributes.put(TraceAttribute2.ScreenNameTrigger, screenName);
        }
        ActionMetadataModel actionMetadata = action.getActionMetadata();
        if (actionMetadata != null) {
            attributes.put(TraceAttribute2.FunctionName, actionMetadata.getName());
        }
        Redirection redirection = action.redirection;
        if (redirection != null) {
            attributes.put(TraceAttribute2.Location, redirection.getUiLocation());
        }
        TraceMetadataBundle eventBundle = TraceMetadataFactory.INSTANCE.bundleForFunction(attributes);
        this.eventLogger.sendTraceMetadata(eventBundle);
    }

    /**
     * Called when the action of a snackbar for an alert with a redirection is pressed.
     */
    private void onAlertRedirect(AlertModel alertModel, DocumentMetadata metadata, Snackbar snackbar) {
        // The metadata was resolved when the snackbar was built. If it is null,
        // openParameterScreen shows the default error instead of navigating.
        openParameterScreen(alertModel.getRedirection(), metadata, null);
    }

    /**
     * The action is stored in authHandler so retryPendingAction can run it again when the SSO
     * result arrives under REQUEST_CODE_SSO_LOGIN.
     */
    private void launchSsoLogin(WriteBackAction action) {
        authHandler.setWriteBackAction(action);
        SSOLoginActivity.startReAuth(host.getActivity(), REQUEST_CODE_SSO_LOGIN);
    }

    /**
     * Used by buildAlertSnackbar when there are several alerts and no fragment stack to push the
     * alerts screen onto.
     */
    private void openAlertList(Context context, List<AlertModel> alerts, Snackbar snackbar) {
        AlertActivity.start(context, alerts, documentIdField);
    }

    /**
     * Reads the id and name of the action metadata, so it needs metadata on the action.
     */
    private void logActionEvent(WriteBackAction action) {
        eventLogger.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForActionDelete(action.getActionMetadata().getId(),
                action.getActionMetadata().getName()));
    }

    /**
     * The session result is replayed into onActivityResult with result code -1
     * (Activity.RESULT_OK), so it goes through the same request-code routing as a successful
     * activity result.
     */
    private void onSessionResult(ActivityResultData result) throws Throwable {
        if (result != null) {
            Intent data = result.getResultData();
            onActivityResult(result.getRequestCode(), -1, data);
        }
    }

    /**
     * Takes the action stored by launchSsoLogin and clears it. Suppressing re-auth stops
     * executeAction from launching SSO again for the same action; onActionFinished lifts the
     * suppression once the request ends.
     */
    private void retryPendingAction() {
        WriteBackAction action = authHandler.getWriteBackAction();
        authHandler.setWriteBackAction(null);
        authHandler.setSuppressReauth(true);
        saveAndExecute(action, true);
    }

    /**
     * Ends the three write-back performance traces. It runs after every response and after
     * failures that reach handleActionError.
     */
    private void stopActionTraces() {
        eventLogger.sendPerformanceTrace(Trace2.WriteBackActionTrace.INSTANCE);
        eventLogger.sendPerformanceTrace(Trace2.LoadWritebackTrace.INSTANCE);
        eventLogger.sendPerformanceTrace(Trace2.RenderWritebackTrace.INSTANCE);
    }

    private static boolean isErrorAlert(AlertModel alert) {
        return alert.getType() == AlertModel.AlertType.error;
    }

    /**
     * Parks the action for the acknowledgement dialog. Empty text skips the dialog and resumes at
     * once through resumePendingAction. processAction never looks at the acknowledgement, so
     * resuming does not show it a second time.
     */
    private void showAcknowledgement(WriteBackAction action) {
        this.pendingAction = action;
        Redirection redirection = action.getRedirection();
        if (redirection != null && redirection.getAcknowledgement() != null) {
            Acknowledgement acknowledgement = redirection.getAcknowledgement();
            if (TextUtils.isEmpty(acknowledgement.getText())) {
                resumePendingAction();
            } else {
                AcknowledgeDialogFragment.present(host.getFragmentManager(), acknowledgement);
            }
        }
    }

    /**
     * The document now carries its loaded input values. It is stored on the action before the
     * confirmation step so later lookups through getEmbeddedOrFetchedParameterDocument find it.
     */
    private void onParameterDocumentFetched(WriteBackAction action, FullDocumentNetworkModel parameterDocument) throws Throwable {
        action.setFetchedParameterDocument(parameterDocument);
        confirmOrSubmitAction(action);
    }

    /**
     * An empty ALP id stops with the default error. Analytics run only when the repository knows
     * the ALP, but navigation happens even when it does not.
     */
    private void navigateToAlp(Redirection redirection) {
        String alpId = redirection.getDestinationAlpId();
        if (TextUtils.isEmpty(alpId)) {
            timber.log.Timber.e("Null or empty alpId for redirection: %s", redirection.getTitle());
            showDefaultError();
            return;
        }
        AlpModel requestedAlp = alpRepository.getModel(alpId);
        if (requestedAlp != null) {
            AppseeAnalyticsTracker tracker = getAnalyticsTracker();
            if (tracker != null) {
                if (requestedAlp.getTitle() != null) {
                    tracker.setScreenTitle(requestedAlp.getTitle());
                }
                tracker.trackAlpOpened(requestedAlp, connectivity.isOffline());
            }
        }
        navigateToRedirection(redirection, null, null, null);
    }

    /**
     * A full document on the model wins and produces document arguments with the template context
     * and cache key. Otherwise a template model produces template arguments. With neither, null is
     * returned and dispatchModelAction stops. documentIdField fills two argument positions in both
     * builders.
     */
    private Bundle buildTemplateBundle(TemplateActionModel model, String templateContext,
            String offlineDataSourceDocumentCacheKey) {
        FullDocumentNetworkModel fullDocumentNetworkModel = model.getFullDocumentNetworkModel();
        if (fullDocumentNetworkModel != null) {
            String documentIdField = this.documentIdField;
            return DocumentScreenFragment.createDocumentArgs(documentIdField, paramValues, null, null,
                    fullDocumentNetworkModel, documentIdField, model.getMasterItemId(), null, templateContext,
                    offlineDataSourceDocumentCacheKey);
        }
        TemplateModel templateModel = model.getTemplateModel();
        if (templateModel == null) {
            return null;
        }
        String documentIdField = this.documentIdField;
        return DocumentScreenFragment.createTemplateArgs(documentIdField, paramValues, null, templateModel,
                documentIdField, model.getMasterItemId(), null);
    }

    /**
     * Wraps dispatchRedirection in a Unit-returning function so the offline gate's Kotlin callback
     * can run it later.
     */
    private Unit runRedirection(Redirection redirection, String previousDocumentId, String previousAlpId,
            String masterItemId, ActionCallback onComplete, List<? extends ParamValue<?>> autoPopulateParams,
            ParameterData parameterData, boolean isFavoriteFormScreen, ParameterDocumentProperties properties,
            String title, LocationTracking locationTracking, String offlineDataSourceDocumentCacheKey,
            boolean retainParameterScreen, boolean refreshParameterAfterAction, boolean blockActionCompletion,
            boolean showUpdatesButton) {
        dispatchRedirection(redirection, previousDocumentId, previousAlpId, masterItemId, onComplete,
                autoPopulateParams, parameterData, isFavoriteFormScreen, properties, title, locationTracking,
                offlineDataSourceDocumentCacheKey, retainParameterScreen, refreshParameterAfterAction,
                blockActionCompletion, showUpdatesButton);
        return Unit.INSTANCE;
    }

    /**
     * Unit-returning callback for the gate when it refuses the redirection offline.
     */
    private Unit onRedirectionBlocked() {
        showOfflineWarningSnackbar();
        return Unit.INSTANCE;
    }

    /**
     * Navigate to ParamsActivity, or directly to the ParameterDocument described by docMetadata if
     * appropriate.
     */
    @SuppressLint("CheckResult")
    private void openParameterScreen(Redirection redirection, DocumentMetadata docMetadata,
            String offlineDataSourceDocumentCacheKey) {
        // A null metadata stops with the default error before any params are built.
        if (docMetadata == null) {
            showDefaultError();
            return;
        }
        // Builds values for the document's param fields from the redirection's params for that
        // document; they are used only by the params-screen and direct branches.
        List<ParamValue<?>> params = ParamValueFactory.createParamValues(host.getContext(), docMetadata.getParamFields(),
                redirection.getParams(docMetadata));
        boolean hasVisibleParams = ParamValueFactory.hasVisibleParams(docMetadata.getParamFields());
        String parameterDocumentId = docMetadata.getParameterDocumentId();
        // Three paths. Online with a parameter document id, the document is fetched and shown.
        // Otherwise a redirection that is not direct and has visible params opens ParamsActivity.
        // Anything else navigates straight to the destination with the built params.
        if (!TextUtils.isEmpty(parameterDocumentId) && !connectivity.isOffline()) {
            // A fetched document with no inputs has its input values loaded in the same chain
            // before onParameterDocument sees it. Progress shows on subscribe and hides when the
            // chain ends either way.
            documentFetcher.fetchParameterDocument(parameterDocumentId, redirection)
                    .flatMap(this::resolveParameterDocument)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onParamFetchSubscribe)
                    .doFinally(this::hideProgress)
                    .subscribe(parameterDocument -> onParameterDocument(redirection, parameterDocument),
                            this::onParamFetchFailure);
        } else if (!redirection.isDirect() && hasVisibleParams) {
            openParamsScreen(redirection, docMetadata, params);
        } else {
            navigateToRedirection(redirection, params, null, offlineDataSourceDocumentCacheKey);
        }
    }

    /**
     * Logs the chat session response through environmentManager before the chat screen opens.
     */
    private void handleChatSession(JsonElement element) throws Throwable {
        environmentManager.logJsonEvent(element);
    }

    /**
     * Opens the document of the redirection, requesting permissions first when its params need them.
     */
    private void navigateToDocument(Redirection redirection, String offlineDataSourceDocumentCacheKey) {
        // Each missing piece (destination, document id, metadata) is logged and ends with the
        // default error; nothing is opened.
        if (redirection.getDestination() == null) {
            timber.log.Timber.e("Destination invalid for redirection: %s", redirection.getTitle());
            showDefaultError();
            return;
        }
        String documentId = redirection.getDestination().getDocumentId();
        if (TextUtils.isEmpty(documentId)) {
            timber.log.Timber.e("Null or empty documentId for redirection: %s", redirection.getTitle());
            showDefaultError();
            return;
        }
        DocumentMetadata docMetadata = documentRepository.getDocumentMetadata(documentId);
        if (docMetadata == null) {
            timber.log.Timber.e("No document metadata found for doc: %s", documentId);
            showDefaultError();
            return;
        }
        if (ParamValueFactory.requiresPermissions(docMetadata.getParamFields())) {
            requestPermissionThenOpen(redirection, docMetadata);
        } else {
            openParameterScreen(redirection, docMetadata, offlineDataSourceDocumentCacheKey);
        }
    }

    /**
     * With permissions already held, the document opens at once. Otherwise the redirection and
     * metadata are parked, and both the grant and the denial callback open them through
     * openPendingRedirection.
     */
    private void requestPermissionThenOpen(Redirection redirection, DocumentMetadata docMetadata) {
        if (hasPermissions()) {
            openParameterScreen(redirection, docMetadata, null);
        } else {
            pendingRedirection = redirection;
            pendingDocument = docMetadata;
            String rationale = resources.getString(StringRes.permission_rationale);
            host.requestPermissions(rationale, AppNotifier.getForegroundPermissions(), REQUEST_CODE_REDIRECT_PERMISSIONS);
        }
    }

    /**
     * Wraps the session logging into a Completable so it can follow startChatSession in one chain.
     */
    private io.reactivex.rxjava3.core.CompletableSource completableFromChatSession(JsonElement element) throws Throwable {
        return io.reactivex.rxjava3.core.Completable.fromAction(() -> handleChatSession(element));
    }

    /**
     * The URL is resolved on the computation scheduler and handled on the main thread. A null url
     * model or missing context does nothing.
     */
    private void openLink(UrlModel urlModel, String title, ActionModel actionModel) {
        Context context = getContext();
        if (context != null && urlModel != null) {
            urlLoader.handleUrlModel(context, urlModel)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> onUrlResolved(urlModel, result), timber.log.Timber::e);
        }
    }

    /**
     * With permissions already held, execution continues at once. Otherwise the result comes back
     * through retryCallback, which dispatchAction set just before calling this.
     */
    private void performWithPermissions(WriteBackAction action, List<? extends ParamValue<?>> preFilledParams,
            ParameterData parameterData, ParameterDocumentProperties parameterDocumentProperties) {
        if (hasPermissions()) {
            prepareAndExecute(action, preFilledParams, parameterData, parameterDocumentProperties);
        } else {
            String rationale = resources.getString(StringRes.permission_rationale);
            host.requestPermissions(rationale, AppNotifier.getForegroundPermissions(), REQUEST_CODE_ACTION_PERMISSIONS);
        }
    }

    private static void onChatEventSent() throws Throwable {
    }

    /**
     * Does nothing when the action has no param fields. The first field drives the dialog, and its
     * initial value is the first param's toString, or null when there are no params. The action
     * stays in pendingAction until onTypedValueSet receives the value.
     */
    private void showModalTextField(WriteBackAction action) {
        List<ParamFieldModel> paramFields = action.getActionMetadata().getParamFields();
        if (paramFields != null && !paramFields.isEmpty()) {
            updatePreviousDocument(action.previousDocumentId);
            trackDocumentOpened(action.getRedirection());
            ParamFieldModel field = paramFields.get(0);
            this.pendingAction = action;
            List<ParamValue<?>> params = action.getParams();
            String initialValue = !params.isEmpty() ? params.get(0).toString() : null;
            DialogFragment dialog = StringParamDialogFragment.newInstance(field.getId(), field.getVisualization().getTitle(),
                    field.getVisualization().getPlaceholder(), initialValue, field.isMandatory(), false);
            FragmentManager manager = host.getFragmentManager();
            if (manager != null) {
                dialog.show(manager, TAG_MODAL_TEXT_FIELD);
            }
        }
    }

    /**
     * Seeds the action in one of three ways. Parameter document properties bring both the
     * properties and the data. Parameter data alone is stored as is. Otherwise param values are
     * built from the action's fields and the redirection's params and merged with any pre-filled
     * values.
     */
    private void prepareAndExecute(WriteBackAction action, List<? extends ParamValue<?>> preFilledParams,
            ParameterData parameterData, ParameterDocumentProperties parameterDocumentProperties) {
        ActionMetadataModel actionData = action.getActionMetadata();
        Redirection redirection = action.getRedirection();
        if (parameterDocumentProperties != null) {
            action.setParameterDocumentProperties(parameterDocumentProperties);
            action.setParameterData(parameterData);
        } else if (parameterData != null) {
            action.setParameterData(parameterData);
        } else {
            List<ParamValue<?>> initialParams = ParamValueFactory.createParamValues(getContext(), actionData.getParamFields(),
                    redirection.getParams(actionData));
            // Merge initial params with the pre-filled params if available
            action.setParams(preFilledParams != null ? ParamValueFactory.merge(initialParams, preFilledParams) : initialParams);
        }
        // Show the acknowledgement first if the redirection has one, otherwise continue with the write back.
        if (redirection.getAcknowledgement() != null && (parameterData == null || !parameterData.isReadyForWriteback())) {
            showAcknowledgement(action);
        } else {
            processAction(action);
        }
    }

    private void onChatSubscribe(io.reactivex.rxjava3.disposables.Disposable subscription) throws Throwable {
        showProgress();
    }

    /**
     * Opens the parameter document of the action as a signature bottom sheet, a screen or a ParameterActivity.
     */
    private void openParameterActivity(WriteBackAction action, String documentId) {
        // Bails out with only a log when there is no context.
        Context context = getContext();
        if (context == null) {
            timber.log.Timber.e("No context!");
            return;
        }
        // Single signature parameter documents are shown directly in a bottom sheet
        if (isSingleSignatureOverlay(action)) {
            Input signatureInput = action.getParameterDocumentProperties().getAllInputs().get(0);
            ParameterInputDialogFragment.newInstance(action.redirection, documentId,
                    action.getEmbeddedOrFetchedParameterDocument(), action.parameterData, action.previousDocumentId,
                    paramValues, action.actionMetadata.getId(), documentIdField, paramFilters, requestContext,
                    signatureInput, action.locationTracking, action.offlineDataSourceDocumentCacheKey)
                    .show(host.getFragmentManager(), "single_signature_bottom_sheet_fragment");
            return;
        }
        // Screen mode pushes a ParameterFragment onto the stack with a fresh session url.
        // Otherwise ParameterActivity starts for a result that returns under
        // REQUEST_CODE_PARAMETER_SCREEN.
        boolean shouldOpenInScreenMode = action.parameterDocumentProperties.shouldOpenInScreenMode();
        PresentationStyle presentationStyle = action.parameterDocumentProperties.getPresentationStyle();
        if (shouldOpenInScreenMode) {
            String url = getSessionUri();
            navigateToScreen(ParameterFragment.createWriteBackDestination(documentId, action, paramValues, documentIdField,
                    paramFilters, requestContext, url, presentationStyle));
        } else {
            host.startActivityForResult(ParameterActivity.createWriteBackIntent(context, documentId, action,
                    paramValues, documentIdField, paramFilters, requestContext, presentationStyle),
                    REQUEST_CODE_PARAMETER_SCREEN);
        }
        // Analytics run only for the screen and activity paths; the bottom-sheet path returned
        // earlier without them.
        updatePreviousDocument(action.previousDocumentId);
        trackDocumentOpened(action.getRedirection());
    }

    /**
     * Needs a context; it does nothing after the host is gone.
     */
    private void openChat(ChatActionModel model) throws Throwable {
        if (getContext() != null) {
            chatLauncher.launchChat(getContext(), model);
        }
    }

    /**
     * The action itself goes into the intent. onParamsConfirmed later casts its context argument
     * back to a WriteBackAction. The activity is started without a result code.
     */
    private void openParamsActivityForAction(WriteBackAction action) {
        ActionMetadataModel actionMetadata = action.actionMetadata;
        Redirection redirection = action.redirection;
        List<ParamValue<?>> params = action.getParams();
        Intent intent = ParamsActivity.newWriteBackIntent(getContext(), actionMetadata.getId(),
                actionMetadata.getName(), action, redirection, actionMetadata.getParamFields(), params,
                actionMetadata.getParamFormNetworkModel().getPolicies(),
                actionMetadata.getParamFormNetworkModel().getSymbolsMap(), action.getPreviousDocumentId(), paramValues,
                sessionKey, action.masterItemId, getSessionUri());
        String actionId = actionMetadata.getId();
        String name = actionMetadata.getName();
        eventLogger.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForParamScreenLoad(actionId, name));
        host.startActivity(intent);
        updatePreviousDocument(action.previousDocumentId);
    }

    private SubmittedForm buildSubmittedForm(String actionId, List<JsonElement> params) {
        return new SubmittedForm();
    }

    /**
     * Continues the write back only when permission was granted; a denial ends the action here.
     */
    private void onPermissionResultWithData(WriteBackAction action, List<? extends ParamValue<?>> preFilledParams,
            ParameterData parameterData, ParameterDocumentProperties parameterDocumentProperties, boolean granted) {
        if (granted) {
            prepareAndExecute(action, preFilledParams, parameterData, parameterDocumentProperties);
        }
    }

    /**
     * The result returns under REQUEST_CODE_PARAMS_SCREEN, where onActivityResult applies
     * encryption overrides to the edited values and navigates with them. The action id is null
     * when the redirection has no destination.
     */
    private void openParamsScreen(Redirection redirection, DocumentMetadata docMetadata, List<ParamValue<?>> params) {
        if (redirection == null) {
            Logs.log("opening ParamsActivity; redirection is null");
        }
        Intent intent = ParamsActivity.newIntent(getContext(), redirection,
                redirection.getDestination() != null ? redirection.getDestination().getActionId() : null,
                docMetadata.getName(), docMetadata.getParamFields(), params, docMetadata.getForm().getPolicies(),
                docMetadata.getForm().getSymbolsMap());
        host.startActivityForResult(intent, REQUEST_CODE_PARAMS_SCREEN);
    }

    private void onPermissionResultWithParams(WriteBackAction action, List<? extends ParamValue<?>> preFilledParams,
            boolean granted) {
        prepareAndExecute(action, preFilledParams, null, null);
    }

    /**
     * Prompts the user for a signature or credentials when the redirection of the action requires it,
     * otherwise executes the action.
     */
    private void startSigning(WriteBackAction action) {
        // A signature type opens the signature dialog, and any other sign type opens the
        // credentials dialog. The action stays parked until onTypedValueSet or
        // handleCredentialsResponse runs it. Without a sign, the action is saved and executed at
        // once.
        Sign sign = action.getRedirection().getSign();
        if (sign != null) {
            this.pendingAction = action;
            if (sign.getType() == SignType.SIGNATURE) {
                Signature signature = (Signature) sign;
                // Resets the typed-name param before the signature dialog reads the pending
                // action's values.
                clearTypedName(signature);
                SignatureDialogFragment.present(host.getFragmentManager(), signature);
            } else {
                new TextInputDialogFragment().show(host.getFragmentManager(), TAG_CREDENTIALS_DIALOG);
            }
            updatePreviousDocument(action.previousDocumentId);
            trackDocumentOpened(action.getRedirection());
        } else {
            saveAndExecute(action, true);
            this.pendingAction = null;
        }
    }

    /**
     * Only reached for a FragmentHost, which handleAlertsAndNavigate checks first. The host
     * removes its own fragment by the tag given at construction.
     */
    private void dismissFragment() {
        FragmentHost fragmentHost = (FragmentHost) this.host;
        FragmentStackManager stackManager = getFragmentStackManager();
        if (stackManager != null) {
            stackManager.removeFragmentByTag(fragmentHost.getTag());
        }
    }

    /**
     * Runs on both success and error, since executeAction hooks it through doOnEvent.
     */
    private void logCompletion(WriteBackAction action, AlertResponse response, Throwable error) throws Throwable {
        logActionEvent(action);
    }

    /**
     * Opens the standard wireless settings screen. When no activity can handle that intent, or
     * there is no context, a no-app error is shown instead.
     */
    private void openWirelessSettings() {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        if (getContext() != null && intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        } else {
            showNoConnectivity();
        }
    }

    /**
     * An empty confirmation text sends the action at once; any text shows the confirmation dialog
     * first.
     */
    private void confirmOrSubmit(WriteBackAction action) {
        if (TextUtils.isEmpty(action.getRedirection().getConformationText())) {
            saveAndExecute(action, true);
            return;
        }
        showConfirmationDialog(action);
    }

    /**
     * Runs when the write-back request is subscribed to, with the current document as the
     * triggering screen.
     */
    private void trackActionRequest(WriteBackAction action, io.reactivex.rxjava3.disposables.Disposable subscription) throws Throwable {
        trackAction(action, documentIdField);
    }

    private void applyFieldOverrides(WriteBackAction action) {
        applyEncryptionOverrides(action.redirection, action.getParams());
    }

    /**
     * For a redirection with an auto-redirect destination known to the repository, the action
     * carries that document's param values, built with no preset values.
     */
    private void prepareDestinationParams(WriteBackAction action) {
        if (action.getRedirection() == null) {
            return;
        }
        String destinationDocId = action.getRedirection().getAutoRedirectDestinationId();
        if (!TextUtils.isEmpty(destinationDocId)) {
            DocumentMetadata docMetadata = documentRepository.getDocumentMetadata(destinationDocId);
            if (docMetadata != null) {
                action.setDestinationDocParams(ParamValueFactory.createParamValues(host.getContext(),
                        docMetadata.getParamFields(), null));
            }
        }
    }

    /**
     * Runs after success, failure or disposal. It lets authHandler consume a single-use re-auth
     * and lifts the suppression that retryPendingAction set.
     */
    private void onActionFinished(WriteBackAction action) throws Throwable {
        authHandler.triggerSingleUseReauth(action);
        authHandler.setSuppressReauth(false);
    }

    /**
     * For each param with an override, an encryption context wins and nothing else is set;
     * otherwise the override's field and table are copied. For example, overrides for "p1" with a
     * context set give p1 only that context, and params without an entry are left alone.
     */
    private void applyEncryptionOverrides(Redirection redirection, List<ParamValue<?>> paramValues) {
        Map<String, FieldPropertyOverrides> fieldPropertyOverrides = redirection.getFieldPropertyOverrides();
        if (fieldPropertyOverrides.isEmpty()) {
            return;
        }
        for (ParamValue<?> paramValue : paramValues) {
            FieldPropertyOverrides overrides = fieldPropertyOverrides.get(paramValue.getId());
            if (overrides == null) {
                continue;
            }
            if (overrides.getEncryptionContext() != null) {
                paramValue.setEncryptionContext(overrides.getEncryptionContext());
                continue;
            }
            paramValue.setEncryptionField(overrides.getEncryptionField());
            paramValue.setEncryptionTable(overrides.getEncryptionTable());
        }
    }

    private void onActionResponse(WriteBackAction action, boolean showProgress, boolean showAlerts,
            AlertResponse alertResponse) throws Throwable {
        // The queued offline copy is dropped once any response arrives, successful or not.
        writeBackQueue.clearWritebacks();
        triggerOfflineCacheDownloadIfNeeded(alertResponse);
        if (alertResponse.isSuccessful()) {
            // Location is tracked only for a successful response.
            trackLocation(action.locationTracking);
        }
        if (showProgress) {
            hideProgress();
        }
        if (showAlerts) {
            handleActionResponse(alertResponse, action);
        }
        // completeActionId is null when dispatchAction had no callback, and removing a null key
        // finds nothing because none was ever stored.
        ActionCallback onCompleteCallback = pendingCallbacks.remove(action.completeActionId);
        if (onCompleteCallback != null) {
            onCompleteCallback.run();
        }
        stopActionTraces();
        // Completion is reported to analytics only when no alert is an error.
        if (!hasErrorAlert(alertResponse)) {
            analyticsTrackerProvider.get().trackActionCompleted(action.getRedirection(), connectivity.isOffline(),
                    getScreenName(action), action.getActionMetadata());
        }
        authHandler.logReauthSuccess(action, alertResponse);
    }

    private void showFeedbackPromptIfNeeded() {
        if (host.getActivity() instanceof FragmentActivity && feedbackManager.shouldShowFeedback(getContext())) {
            feedbackManager.promptFeedback((FragmentActivity) host.getActivity());
        }
    }

    /**
     * Returns null when there is no destination or the repository has no metadata for the action
     * id. Callers then do nothing.
     */
    private ActionMetadataModel findActionMetadata(Redirection redirection) {
        if (redirection != null && redirection.getDestination() != null) {
            return documentRepository.getActionMetadata(redirection.getDestination().getActionId());
        }
        return null;
    }

    /**
     * Ordered checks. A no-network error with offline enabled and the cache loaded returns early,
     * keeping the write back queued and showing nothing. Otherwise the queue is cleared and the
     * offline banner refreshed. An EOFException then ends silently, and any other error is shown
     * through handleActionError before the traces stop.
     */
    private void onActionFailure(boolean showProgress, WriteBackAction action, Throwable error) throws Throwable {
        if (showProgress) {
            hideProgress();
        }
        // Without network the write back stays queued for offline use
        if (featureFlags.isOfflineEnabled() && error instanceof ConnectivityError.NoNetworkConnectivityException) {
            OfflineCacheManager offlineManager = this.offlineManager;
            if (offlineManager != null && offlineManager.isCacheLoaded()) {
                return;
            }
        }
        writeBackQueue.clearWritebacks();
        offlineBanner.refresh();
        if (error instanceof EOFException) {
            return;
        }
        handleActionError(action, error);
        stopActionTraces();
    }

    /**
     * Only TO_ACTION, TO_ALP and TO_DOCUMENT do anything; any other type is ignored.
     */
    private void dispatchRedirection(Redirection redirection, String previousDocumentId, String previousAlpId,
            String masterItemId, ActionCallback onComplete, List<? extends ParamValue<?>> autoPopulateParams,
            ParameterData parameterData, boolean isFavoriteFormScreen,
            ParameterDocumentProperties parameterDocumentProperties, String title, LocationTracking locationTracking,
            String offlineDataSourceDocumentCacheKey, boolean retainParameterScreen,
            boolean refreshParameterAfterAction, boolean blockActionCompletion, boolean showUpdatesButton) {
        String cacheKey = offlineDataSourceDocumentCacheKey;
        switch (redirection.getType()) {
            case TO_ACTION:
                dispatchAction(redirection, previousDocumentId, previousAlpId, masterItemId, onComplete,
                        autoPopulateParams, parameterData, isFavoriteFormScreen, parameterDocumentProperties,
                        locationTracking,
                        offlineDataSourceDocumentCacheKey == null ? this.offlineDataSourceDocumentCacheKey : cacheKey,
                        retainParameterScreen, refreshParameterAfterAction, blockActionCompletion, showUpdatesButton);
                break;
            case TO_ALP:
                navigateToAlp(redirection);
                break;
            case TO_DOCUMENT:
                navigateToDocument(redirection, offlineDataSourceDocumentCacheKey);
                // Analytics for the document run even when navigateToDocument stopped on an error.
                updatePreviousDocument(previousDocumentId);
                trackDocumentOpened(redirection);
                break;
            default:
                break;
        }
    }

    /**
     * An error alert goes through showAlerts. Otherwise, with a live result listener, the alerts
     * go to it and through handleAlertsAndNavigate with no dismissal or destination. Without a
     * live listener, nothing is shown.
     */
    private void onFormSubmitted(AlertResponse response) throws Throwable {
        hideProgress();
        if (hasErrorAlert(response)) {
            showAlerts(response.getAlerts(), false, false);
            return;
        }
        WeakReference<ActionResultListener> reference = resultListener;
        if (reference != null && reference.get() != null) {
            resultListener.get().showAlertsResult(response.getAlerts(), false, null, null, null, false);
            handleAlertsAndNavigate(response.getAlerts(), false, null, null, false);
        }
    }

    /**
     * A destination screen exists only when the response carries a full document whose metadata
     * the repository knows. That document is cached with a refresh before the screen is built, so
     * the screen finds it.
     */
    private DestinationScreen buildDestinationScreen(AlertResponse alertResponse) {
        if (alertResponse == null) {
            return null;
        }
        DestinationDocumentModel documentModel = alertResponse.getDestinationDocumentModel();
        if (documentModel != null && documentModel.getFullDocumentNetworkModel() != null) {
            DocumentMetadata docMetadata = documentRepository.getDocumentMetadata(
                    documentModel.getFullDocumentNetworkModel().getId());
            if (docMetadata != null) {
                documentRepository.cacheDocumentWithRefresh(documentModel.getFullDocumentNetworkModel(), paramValues,
                        null, documentModel.getRequestContext(), true);
                return DestinationFactory.documentScreen(docMetadata, documentModel, documentIdField);
            }
        }
        return null;
    }

    private void onFormSubmitFailure(Throwable error) throws Throwable {
        hideProgress();
        if (getContext() != null) {
            String message = getContext().getString(StringRes.action_failed);
            showAlerts(Collections.singletonList(new AlertModel(null, message, AlertModel.AlertType.error, null)), false, false);
        }
    }

    /**
     * Only applies when the signature names a typed-name field and the parked action has params.
     * The loop stops at the first param whose id matches that field and whose isEmpty() is true,
     * and sets its value to null. If no param matches, it returns without changes.
     */
    private void clearTypedName(Signature signature) {
        if (signature.getTypedNameFieldId() != null) {
            ParamValue.ParamValueListWrapper params = pendingAction.params;
            if (params != null && params.getParamValues() != null && !pendingAction.params.getParamValues().isEmpty()) {
                Iterator<ParamValue<?>> iterator = pendingAction.params.getParamValues().iterator();
                ParamValue paramValue;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    paramValue = iterator.next();
                } while (!signature.getTypedNameFieldId().equals(paramValue.getId()) || !paramValue.isEmpty());
                paramValue.setValue(null);
            }
        }
    }

    /**
     * Null once the host's activity or fragment has been collected; most callers check for that.
     */
    private Context getContext() {
        return host.getContext();
    }

    /**
     * Shows the generic action-failed error, hides progress and logs the throwable.
     */
    private void onCredentialsFailure(Throwable error) throws Throwable {
        showGenericError(error);
        hideProgress();
        ErrorHandler.logError(error);
    }

    /**
     * Same rule as confirmOrSubmit: text present means confirm first.
     */
    private void confirmOrSubmitAction(WriteBackAction action) {
        if (TextUtils.isEmpty(action.redirection.getConformationText())) {
            saveAndExecute(action, true);
        } else {
            showConfirmationDialog(action);
        }
    }

    private void onParameterDocument(Redirection redirection, FullDocumentNetworkModel parameterDocument) throws Throwable {
        // A document without inputs skips any form. Its template's parameter data goes straight to
        // navigation, and only a ParameterTemplateModel template provides that data.
        if (valueChecker.hasNoInputs(parameterDocument)) {
            TemplateModel template = parameterDocument.getTemplate();
            if (template instanceof ParameterTemplateModel) {
                navigateWithParams(redirection, ((ParameterTemplateModel) template).getParameterData());
            }
        } else if (isModalStyle(PresentationStyle.MODAL) && getContext() != null) {
            // The input form's result returns under REQUEST_CODE_PARAMETER_DOCUMENT. There
            // onActivityResult unwraps the redirection and parameter data and navigates with them.
            Intent intent = ParameterActivity.createInputFormIntent(getContext(), parameterDocument, redirection);
            host.startActivityForResult(intent, REQUEST_CODE_PARAMETER_DOCUMENT);
        } else {
            navigateToScreen(ParameterFragment.createDocumentDestination(parameterDocument, redirection, getSessionUri()));
        }
    }

    /**
     * Continues the write back with the parameter document, signature, params screen or confirmation
     * that the action requires.
     */
    private void processAction(WriteBackAction action) {
        ActionMetadataModel actionMetadata = action.getActionMetadata();
        Redirection redirection = action.getRedirection();
        ParameterData parameterData = action.parameterData;
        ParameterDocumentProperties parameterDocumentProperties = action.parameterDocumentProperties;
        // An action kept from a parent parameter screen already has its data, so it only needs
        // confirmation or sending.
        if (action.shouldRetainParameterScreenData) {
            confirmOrSubmit(action);
            return;
        }
        // Parameter documents flagged as coming from a submit skip this branch and fall through to
        // the parameter-data checks.
        if (parameterDocumentProperties != null && !parameterDocumentProperties.isFromSubmit()) {
            Redirection parameterDocumentRedirection = parameterDocumentProperties.getParameterDocumentRedirection();
            FullDocumentNetworkModel embeddedParameterDocument = parameterDocumentProperties.getEmbeddedParameterDocument();
            if (embeddedParameterDocument == null && parameterDocumentRedirection != null) {
                // The cached document is stored on the action so
                // getEmbeddedOrFetchedParameterDocument finds it in the later steps.
                embeddedParameterDocument = documentFetcher.getCachedParameterDocument(parameterDocumentRedirection);
                action.fetchedParameterDocument = embeddedParameterDocument;
            }
            if (embeddedParameterDocument != null) {
                processParameterDocument(action, embeddedParameterDocument.getId());
                return;
            }
            // With neither an embedded nor a cached document, the document is fetched. Progress
            // shows until the fetch ends, and a failure shows the load error.
            documentFetcher.fetchParameterDocument(parameterDocumentRedirection)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onParameterDocumentSubscribe)
                    .doFinally(this::hideProgress)
                    .subscribe(parameterDocument -> onParameterDocumentLoaded(action, parameterDocument),
                            this::onParameterDocumentFailure);
            return;
        }
        // Data with an id that is not ready for write back still needs its parameter screen.
        if (parameterData != null && parameterData.getId() != null && !parameterData.isReadyForWriteback()) {
            openParameterActivity(action, parameterData.getId());
            return;
        }
        if (redirection.getSign() != null) {
            startSigning(action);
        } else if (!redirection.isDirect() && ParamValueFactory.hasVisibleParams(actionMetadata.getParamFields())) {
            // A params form that is a single text field uses the modal text dialog instead of the
            // full params activity.
            if (ParamValueFactory.isSingleTextField(actionMetadata.getParamFormNetworkModel())) {
                showModalTextField(action);
            } else {
                if (isResumingParameterScreen) {
                    WeakReference<ActionResultListener> reference = resultListener;
                    if (reference != null) {
                        documentFetcher.setResultListener(reference);
                    }
                }
                openParamsActivityForAction(action);
            }
        } else {
            // The last step: send at once, or confirm first when the redirection has confirmation
            // text.
            if (TextUtils.isEmpty(redirection.getConformationText())) {
                saveAndExecute(action, true);
                return;
            }
            showConfirmationDialog(action);
        }
    }

    private void onParamFetchFailure(Throwable error) throws Throwable {
        showError(resources.getString(StringRes.parameter_document_load_failed));
    }

    /**
     * Needs a destination document id, its metadata and a tracker. It sends both an opened event
     * and a viewed event, the latter with the offline flag.
     */
    private void trackDocumentOpened(Redirection redirection) {
        if (redirection.getDestination() != null && redirection.getDestination().getDocumentId() != null) {
            String documentId = redirection.getDestination().getDocumentId();
            DocumentMetadata docMetadata = documentRepository.getDocumentMetadata(redirection.getDestinationDocumentId());
            if (docMetadata != null) {
                AppseeAnalyticsTracker tracker = getAnalyticsTracker();
                if (tracker != null) {
                    tracker.trackDocumentOpened(documentId, documentRepository.getDocumentMetadata(documentId));
                    Map<String, Object> attributes = new HashMap<>();
                    attributes.put(AppseeAnalyticsTracker.ScopeKey.OFFLINE_MODE.getKey(), connectivity.isOffline());
                    tracker.trackDocumentViewed(docMetadata, attributes);
                }
            }
        }
    }

    /**
     * Null when there is no host, or when the hosting activity does not provide a stack manager.
     * Navigation calls then do nothing.
     */
    private FragmentStackManager getFragmentStackManager() {
        ActionHost host = this.host;
        return host != null && host.getFragmentStackManager() != null
                ? this.host.getFragmentStackManager().get()
                : null;
    }

    /**
     * Documents without inputs get their input values loaded inside the fetch chain; others pass
     * through unchanged.
     */
    private SingleSource<FullDocumentNetworkModel> resolveParameterDocument(FullDocumentNetworkModel parameterDocument) throws Throwable {
        if (valueChecker.hasNoInputs(parameterDocument)) {
            return documentFetcher.loadInputValues(parameterDocument, null);
        }
        return io.reactivex.rxjava3.core.Single.just(parameterDocument);
    }

    /**
     * Sends the URL and the offline flag; a null URL or missing tracker sends nothing.
     */
    private void trackUrlOpened(String url) {
        AppseeAnalyticsTracker tracker = analyticsTrackerProvider.get();
        if (tracker != null && url != null) {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put(AppseeAnalyticsTracker.Attribute.URL_ADDRESS.getKey(), url);
            attributes.put(AppseeAnalyticsTracker.ScopeKey.OFFLINE_MODE.getKey(), connectivity.isOffline());
            tracker.trackUrlOpened(attributes);
        }
    }

    private void onParamFetchSubscribe(io.reactivex.rxjava3.disposables.Disposable subscription) throws Throwable {
        showProgress();
    }

    /**
     * Same rule as trackAction: the current screen name when isSamePreviousAlp holds, otherwise
     * the current document's name, and "" when the document is unknown.
     */
    private String getScreenName(WriteBackAction action) {
        if (isSamePreviousAlp(action)) {
            return analyticsTrackerProvider.get().getCurrentScreenName();
        }
        DocumentMetadata docMetadata = documentRepository.getDocumentMetadata(documentIdField);
        if (docMetadata != null) {
            return docMetadata.getName();
        }
        return "";
    }

    /**
     * Records the URL before deepLinkHandler navigates within the fragment stack, which may be
     * null.
     */
    private void onUrlResolved(UrlModel urlModel, UrlLinkHandler.LinkHandlingResult result) throws Throwable {
        String fullUrl = urlModel.getFullUrl();
        trackUrlOpened(fullUrl);
        deepLinkHandler.navigateInStack(result, getFragmentStackManager(), fullUrl);
    }

    /**
     * Starts the session request of the session provider and returns its url.
     */
    @SuppressLint("CheckResult")
    private String getSessionUri() {
        // The pair's first element is the url, returned at once. The second is a Single that later
        // yields the screen's result, and onSessionResult feeds that result into onActivityResult.
        // sessionProvider must be set before this runs.
        kotlin.Pair request = sessionProvider.createRequest();
        String url = (String) request.getFirst();
        ((io.reactivex.rxjava3.core.Single<ActivityResultData>) request.getSecond())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(resumeSubscriptions::add)
                .subscribe(this::onSessionResult, timber.log.Timber::e);
        return url;
    }

    /**
     * Adding the subscription to subscriptions lets onStop cancel an unfinished refresh.
     */
    private void onRefreshSubscribe(io.reactivex.rxjava3.disposables.Disposable subscription) throws Throwable {
        subscriptions.add(subscription);
        showProgress();
    }

    /**
     * Needs a context; the throwable is logged with the same action-failed text that is shown.
     */
    private void showGenericError(Throwable error) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        showError(context.getString(StringRes.action_failed));
        Logs.logException(error, context.getString(StringRes.action_failed));
    }

    private static void onFormRefreshed() throws Throwable {
    }

    /**
     * The old host stops being observed and loses the progress handler before the new one is
     * stored. The progress handler is attached to the new host only when that host has a
     * lifecycle.
     */
    private void setHost(ActionHost host) {
        ActionHost currentHost = this.host;
        if (currentHost != null) {
            Lifecycle lifecycle = currentHost.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
            ActionLoaderManager progressHandler = this.progressHandler;
            if (progressHandler != null) {
                progressHandler.detachFromHost(this.host);
            }
        }
        this.host = host;
        Lifecycle lifecycle = host.getLifecycle();
        if (lifecycle != null) {
            lifecycle.addObserver(this);
            ActionLoaderManager progressHandler = this.progressHandler;
            if (progressHandler != null) {
                progressHandler.attachToHost(host);
            }
        }
    }

    /**
     * Error alerts stop here and are shown as alerts; anything else goes to handleResponse with
     * the action's blocking and refresh flags.
     */
    private void handleActionResponse(AlertResponse alertResponse, WriteBackAction action) {
        if (hasErrorAlert(alertResponse)) {
            showAlerts(alertResponse.getAlerts(), alertResponse.shouldPersistAlerts(), action.showUpdatesButton);
        } else {
            handleResponse(alertResponse, action.shouldBlockActionCompletion(), action.refreshParameterScreenAfterAction);
        }
    }

    private void onParameterDocumentSubscribe(io.reactivex.rxjava3.disposables.Disposable subscription) throws Throwable {
        showProgress();
    }

    /**
     * The snackbar counts as an error when any alert is an error. For example, [info, error] gives
     * an immediate error snackbar, and [info, info] gives a delayed info one. Null and empty lists
     * show nothing.
     */
    private void showAlertsIfAny(List<AlertModel> alerts, boolean shouldPersistAlerts) {
        if (alerts != null && !alerts.isEmpty()) {
            showAlertSnackbar(alerts.stream().anyMatch(ActionManager::isErrorAlert), alerts, shouldPersistAlerts);
        }
    }

    /**
     * The fetched document is stored on the action before processParameterDocument reads it
     * through getEmbeddedOrFetchedParameterDocument.
     */
    private void onParameterDocumentLoaded(WriteBackAction action, FullDocumentNetworkModel parameterDocument) throws Throwable {
        action.setFetchedParameterDocument(parameterDocument);
        processParameterDocument(action, parameterDocument.getId());
    }

    private void handleAlertsAndNavigate(List<AlertModel> alerts, boolean dismissScreen,
            DestinationScreen destinationScreen, Redirection redirection, boolean shouldPersistAlerts) {
        // A fragment host removes its own fragment by tag, while an activity host pops the top
        // fragment of its stack. Dismissal happens before navigation, so a new screen is not the
        // one removed.
        if (dismissScreen) {
            ActionHost host = this.host;
            if (host instanceof FragmentHost) {
                dismissFragment();
            } else if (host instanceof ActivityHost) {
                ((FragmentStackManager) host.getFragmentStackManager().get()).popFragment();
            }
        }
        navigateToDestination(destinationScreen, redirection);
        showAlertsIfAny(alerts, shouldPersistAlerts);
        showFeedbackPromptIfNeeded();
    }

    private void onParameterDocumentFailure(Throwable error) throws Throwable {
        showError(resources.getString(StringRes.parameter_document_load_failed));
    }

    /**
     * The tracker gets the metadata of the previous document, which is null when the id is
     * unknown.
     */
    private void updatePreviousDocument(String previousDocumentId) {
        AppseeAnalyticsTracker tracker = getAnalyticsTracker();
        if (tracker != null) {
            tracker.setPreviousDocument(documentRepository.getDocumentMetadata(previousDocumentId));
        }
    }

    private void trackLocation(LocationTracking locationTracking) {
        locationTracker.trackLocation(locationTracking);
    }

    private void onOpenSettingsClicked(Snackbar snackbar) {
        openWirelessSettings();
        snackbar.dismiss();
    }

    /**
     * A destination screen wins when there is a stack to push it on. Otherwise a redirection opens
     * as a document, and with neither nothing happens.
     */
    private void navigateToDestination(DestinationScreen destinationScreen, Redirection redirection) {
        FragmentStackManager stackManager = getFragmentStackManager();
        if (destinationScreen != null && stackManager != null) {
            stackManager.pushScreen(destinationScreen);
            return;
        }
        if (redirection != null) {
            navigateToDocument(redirection, null);
        }
    }

    private void displayDelayedSnackbar(CustomSnackbar snackbar) {
        displaySnackbar(snackbar);
    }

    private void showNoConnectivity() {
        if (getContext() != null) {
            showError(getContext().getString(StringRes.no_app_available));
        }
    }

    private void displayWarningSnackbar(CustomSnackbar snackbar) {
        displaySnackbar(snackbar);
    }

    /**
     * Displays alerts to the user as a snackbar.
     *
     * @param isError Determines whether the alerts are shown as errors
     */
    private void showAlertSnackbar(boolean isError, List<AlertModel> alerts, boolean shouldPersistAlerts) {
        // Stops when there is no context; a null list is treated as empty.
        if (getContext() == null) {
            return;
        }
        if (alerts == null) {
            alerts = Collections.emptyList();
        }
        String alertHeaderText = alertTextFormatter.formatAlerts(alerts);
        CustomSnackbar snackbar = buildAlertSnackbar(alerts, alertHeaderText, isError, shouldPersistAlerts);
        // A single warning goes through showWarningAlert with its own delay and details intent,
        // and the snackbar built above is discarded.
        if (alerts.size() == 1 && alerts.get(0).getType() == AlertModel.AlertType.warning) {
            showWarningAlert(alerts.get(0));
            return;
        }
        // Errors show at once; other alerts wait 800 ms, or are handed to the listener's delayed
        // path.
        if (isError) {
            showSnackbarNow(snackbar, alertHeaderText);
        } else {
            showSnackbarDelayed(snackbar, alertHeaderText);
        }
    }

    /**
     * The parked pair is cleared whether or not it opened, so a later permission result cannot
     * reopen it.
     */
    private void openPendingRedirection() {
        Redirection redirection = pendingRedirection;
        if (redirection != null) {
            DocumentMetadata docMetadata = pendingDocument;
            if (docMetadata != null) {
                openParameterScreen(redirection, docMetadata, null);
            }
        }
        pendingRedirection = null;
        pendingDocument = null;
    }

    /**
     * Loads the input values of the parameter document if it has none, then continues the write back.
     */
    @SuppressLint("CheckResult")
    private void processParameterDocument(WriteBackAction action, String documentId) {
        // A document without input values has them loaded, then moves on to confirmation. One kept
        // from a parent parameter screen resumes that screen's write back. Any other document
        // opens its parameter screen.
        if (action.hasNoInputValues(valueChecker)) {
            documentFetcher.loadInputValues(action.getEmbeddedOrFetchedParameterDocument(), null)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(parameterDocument -> onParameterDocumentFetched(action, parameterDocument), ErrorHandler::logError);
        } else if (action.shouldRetainParameterScreenData) {
            resumeParameterWriteback(action.redirection, action.parameterData, action.previousDocumentId,
                    action.parameterDocumentProperties.getAllInputs(), action.parameterDocumentProperties,
                    action.locationTracking, action.refreshParameterScreenAfterAction, action.showUpdatesButton);
        } else {
            openParameterActivity(action, documentId);
        }
    }

    private void openActionModel(ActionModel actionModel, String title) throws IntentFactory.MAMBlockedException {
        Context context = getContext();
        // Links go through the URL handler and emails through the external email launcher. Every
        // other type needs an intent from intentFactory, and when there is none the action shows a
        // not-supported error.
        if (actionModel.getType() == ActionType.LINK) {
            openLink(((LinkActionModel) actionModel).getLink().getUrl(), title, actionModel);
        } else if (actionModel.getType() == ActionType.EMAIL) {
            EmailActionModel emailActionModel = (EmailActionModel) actionModel;
            if (context != null) {
                Email email = emailActionModel.getEmail();
                emailLauncher.sendEmail(context, email.getTo(), email.getSubject(), null, email.getBody(),
                        StringRes.send_email, StringRes.no_app_available);
            }
        } else {
            Intent intent = intentFactory.createActionIntent(actionModel, connectivity.isOffline());
            if (intent == null) {
                showError(StringRes.action_not_supported);
                return;
            }
            // Phone actions show a dialog of phone options when the host has a fragment manager;
            // otherwise the intent is launched like any other.
            if (ActionType.PHONE == actionModel.getType()) {
                ActionHost host = this.host;
                if (host != null) {
                    FragmentManager manager = host.getFragmentManager();
                    if (manager != null) {
                        PhoneOptionsDialogFragment.newInstance(((PhoneActionModel) actionModel).getPhone(),
                                themeColors.getValue().getPositiveButtonColor()).show(manager, PhoneOptionsDialogFragment.TAG);
                        return;
                    }
                }
            }
            if (context != null) {
                intentFactory.launchIntent(context, intent);
            }
        }
    }

    /**
     * The listener stored on documentFetcher belongs to a resumed parameter screen. It gets the
     * full result once and is then dropped, so later results do not reach it.
     */
    private void notifyResultListener(DestinationScreen destinationScreen, List<AlertModel> alerts,
            boolean dismissScreen, Redirection redirection,
            Map<String, AlertResponse.AttachmentResponse> attachmentResponses, boolean shouldPersistAlerts) {
        if (documentFetcher.getResultListener() != null) {
            ActionResultListener listener = documentFetcher.getResultListener().get();
            if (listener != null) {
                listener.showAlertsResult(alerts, dismissScreen, destinationScreen, redirection, attachmentResponses,
                        shouldPersistAlerts);
                documentFetcher.setResultListener(null);
            }
        }
    }

    /**
     * Every style except SCREEN counts as modal, null included.
     */
    private boolean isModalStyle(PresentationStyle presentationStyle) {
        return presentationStyle != PresentationStyle.SCREEN;
    }

    private void navigateWithParams(Redirection redirection, ParameterData parameterData) {
        navigateToRedirection(redirection, null, parameterData, null);
    }

    /**
     * Shown when intentFactory throws MAMBlockedException for an action.
     */
    private void showBlockedToast() {
        if (getContext() != null) {
            Toast.makeText(getContext(), StringRes.blocked_by_policy, Toast.LENGTH_LONG).show();
        }
    }

    private void dispatchAction(Redirection redirection, String previousDocumentId, String previousAlpId,
            String masterItemId, ActionCallback onComplete, List<? extends ParamValue<?>> autoPopulateParams,
            ParameterData parameterData, boolean isFavoriteFormScreen,
            ParameterDocumentProperties parameterDocumentProperties, LocationTracking locationTracking,
            String offlineDataSourceDocumentCacheKey, boolean retainParameterScreen,
            boolean refreshParameterAfterAction, boolean blockActionCompletion, boolean showUpdatesButton) {
        // Without action metadata the redirection is dropped silently.
        ActionMetadataModel actionMetadata = findActionMetadata(redirection);
        if (actionMetadata != null) {
            String completeActionId;
            // The callback is keyed by a random UUID stored on the action, so each action finds
            // only its own callback when its response arrives.
            if (onComplete != null) {
                completeActionId = UUID.randomUUID().toString();
                pendingCallbacks.put(completeActionId, onComplete);
            } else {
                completeActionId = null;
            }
            WriteBackAction action = new WriteBackAction(actionMetadata, redirection, previousDocumentId,
                    previousAlpId, completeActionId, masterItemId, isFavoriteFormScreen, locationTracking,
                    offlineDataSourceDocumentCacheKey, retainParameterScreen, refreshParameterAfterAction,
                    blockActionCompletion, showUpdatesButton);
            // Actions that need re-auth are refused while impersonating, with a warning instead of
            // an SSO login.
            if (authHandler.requiresReauth(action) && impersonation.isImpersonating()) {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                showWarningMessage(context.getString(StringRes.not_available_while_impersonating));
                return;
            }
            // Permissions are requested only when the action's param fields or its parameter
            // document need them; otherwise the action is prepared at once.
            if (!ParamValueFactory.requiresPermissions(actionMetadata.getParamFields())
                    && !ParameterPermissions.INSTANCE.requiresPermissions(parameterDocumentProperties)) {
                prepareAndExecute(action, autoPopulateParams, parameterData, parameterDocumentProperties);
            } else {
                // The callback is chosen by whether parameter document data exists. The version
                // for data continues only on a grant.
                if (parameterDocumentProperties == null && parameterData == null) {
                    retryCallback = granted -> onPermissionResultWithParams(action, autoPopulateParams, granted);
                } else {
                    retryCallback = granted -> onPermissionResultWithData(action, autoPopulateParams, parameterData,
                            parameterDocumentProperties, granted);
                }
                performWithPermissions(action, autoPopulateParams, parameterData, parameterDocumentProperties);
            }
        }
    }

    private void showDefaultError() {
        if (getContext() != null) {
            showError(getContext().getString(StringRes.default_error));
        }
    }

    /**
     * The action goes to ActionConfirmDialogFragment with the host's fragment manager; nothing is
     * shown when there is none.
     */
    private void showConfirmationDialog(WriteBackAction action) {
        FragmentManager manager = host.getFragmentManager();
        if (manager != null) {
            ActionConfirmDialogFragment.newInstance(manager, action);
        }
    }

    @SuppressLint("CheckResult")
    public void executeAction(WriteBackAction action, boolean showProgress, boolean showAlerts) {
        // A null action, for example from createWriteBackAction with unknown metadata, is ignored.
        if (action == null) {
            return;
        }
        authHandler.logReauthButtonTapped(action);
        // When re-auth is needed, the action goes through SSO instead, and retryPendingAction
        // sends it again after the login result.
        if (authHandler.prepareReauth(action)) {
            launchSsoLogin(action);
            return;
        }
        // Destination params and encryption overrides must be on the action before the request
        // reads it.
        prepareDestinationParams(action);
        applyFieldOverrides(action);
        if (showProgress) {
            showProgress();
        }
        // The request runs on the io scheduler and delivers on the main thread. Logging, tracing
        // and re-auth cleanup hang on the chain, and the response or error goes to
        // onActionResponse or onActionFailure.
        documentRepository.performWriteBackAction(documentIdField, paramValues, sessionKey, launchMode, action, showAlerts)
                .doOnEvent((alertResponse, throwable) -> logCompletion(action, alertResponse, throwable))
                .doOnSubscribe(subscription -> trackActionRequest(action, subscription))
                .doOnError(timber.log.Timber::e)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> onActionFinished(action))
                .subscribe(alertResponse -> onActionResponse(action, showProgress, showAlerts, alertResponse),
                        actionError -> onActionFailure(showProgress, action, actionError));
    }

    /**
     * Navigates to the destination of the redirection.
     */
    public void navigateToRedirection(Redirection redirection, List<ParamValue<?>> autoPopulateParams,
            ParameterData parameterData, String offlineDataSourceDocumentCacheKey) {
        // Does nothing when there is no fragment stack.
        FragmentStackManager stackManager = getFragmentStackManager();
        if (stackManager != null) {
            stackManager.pushScreen(DestinationFactory.fromRedirection(redirection, autoPopulateParams, parameterData,
                    documentIdField, offlineDataSourceDocumentCacheKey));
        }
    }

    public void showError(int messageResId) {
        // Resolves the string and shows an error snackbar; nothing happens once the context is
        // gone.
        Context context = getContext();
        if (context != null) {
            showError(context.getString(messageResId));
        }
    }

    /**
     * Shows the pending refresh message once and clears it, then refetches the document when the
     * last response asked for a refresh.
     */
    public void applyPendingRefresh() {
        AlertResponse response = pendingResponse;
        String message = null;
        if (response != null) {
            message = response.getRefreshMessage();
            pendingResponse = null;
        }
        showRefreshMessage(message);
        if (refreshPending) {
            retryPendingRedirection();
        }
    }

    public void showError(String message) {
        // Shown at once through the listener or snackbarHost, never delayed.
        showSnackbarNow(SnackbarHelper.createErrorSnackbar(message, themeColors.getValue()), message);
    }

    public void resumePendingAction() {
        // The field is cleared before processAction runs, so a step inside it that parks the
        // action again (a signature or a text field) keeps the new value.
        WriteBackAction action = this.pendingAction;
        if (action == null) {
            return;
        }
        this.pendingAction = null;
        processAction(action);
    }

    /**
     * @return True if the request code could be handled; false otherwise
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with code -1 (Activity.RESULT_OK) are handled; anything else returns false.
        if (resultCode != -1) {
            return false;
        }
        // Fragment-started requests carry extra high bits. For example, 68869 (0x10D05) masks to
        // 3333, which matches REQUEST_CODE_PARAMS_SCREEN.
        int unsignedRequestCode = toUnsignedRequestCode(requestCode);
        if (unsignedRequestCode != REQUEST_CODE_SSO_LOGIN) {
            if (unsignedRequestCode != REQUEST_CODE_PARAMETER_DOCUMENT) {
                switch (unsignedRequestCode) {
                    case REQUEST_CODE_PARAMS_SCREEN:
                        {
                            // A params result without a redirection is logged and reported as
                            // handled, with no navigation.
                            Redirection redirection = extractRedirection(data);
                            if (redirection == null) {
                                Logs.logException(new IllegalArgumentException("Cannot navigate to destination without Redirection"),
                                        "ActionManager.onActivityResult() has no Redirection");
                                return true;
                            }
                            List<ParamValue<?>> updatedParamValues = ParamsActivity.getResultParamValues(data);
                            applyEncryptionOverrides(redirection, updatedParamValues);
                            navigateToRedirection(redirection, updatedParamValues, null, null);
                            return true;
                        }
                    case REQUEST_CODE_PARAMETER_SCREEN:
                    case REQUEST_CODE_PARAMETER_RESULT:
                        handleResultIntent(data);
                        return true;
                    default:
                        break;
                }
            } else {
                // The input form returns its redirection and parameter data as Parceler-wrapped
                // extras under these keys.
                navigateWithParams((Redirection) Parcels.unwrap(data.getParcelableExtra("action_model")),
                        (ParameterData) Parcels.unwrap(data.getParcelableExtra("DOCUMENT_PARAMETER_DATA")));
            }
            // Request codes not matched above reach this check. An alert-screen result is handled
            // the same way as a parameter-screen result.
            if (requestCode != REQUEST_CODE_ALERT_RESULT) {
                return false;
            }
            handleResultIntent(data);
            return true;
        }
        // The SSO login succeeded, so the action stored before the login is sent again.
        retryPendingAction();
        return true;
    }

    public void onPermissionDenied(int requestCode) {
        // A denied action request tells the callback false, which stops a parameter-document
        // action. A denied redirect request still opens the parked document.
        if (requestCode != REQUEST_CODE_ACTION_PERMISSIONS) {
            if (requestCode == REQUEST_CODE_REDIRECT_PERMISSIONS) {
                openPendingRedirection();
            }
        } else {
            RetryCallback callback = retryCallback;
            if (callback != null) {
                callback.onPermissionResult(false);
            }
        }
    }

    public void submitForm(int formId, List<ParamValue<?>> params, ParameterData parameterData) {
        // The write back goes through the repository's offline path. onFormSubmitted or
        // onFormSubmitFailure hides the progress afterwards.
        showProgress();
        documentRepository.writeBackOffline(formId, params, parameterData)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onFormSubmitted, this::onFormSubmitFailure);
    }

    public void onParamsConfirmed(List<ParamValue<?>> params, Object context) {
        // The context must be the WriteBackAction passed to the params activity; its params are
        // replaced by the confirmed values before it is traced and sent.
        WriteBackAction action = (WriteBackAction) context;
        action.setParams(params);
        String actionId = action.actionMetadata.getId();
        String name = action.actionMetadata.getName();
        this.eventLogger.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForActionCreate(actionId, name));
        saveAndExecute(action, true);
    }

    /**
     * Validates the credentials entered for a signature of the pending action.
     */
    @SuppressLint("CheckResult")
    public void validateCredentials(String credentials) {
        // The result arrives in handleCredentialsResponse, or in onCredentialsFailure on error.
        // Without a current REST client, only a debug line is logged.
        RestClient client = environmentManager.getCurrentSync();
        if (client != null) {
            client.validateCredentials(credentials)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::handleCredentialsResponse, this::onCredentialsFailure);
        } else {
            timber.log.Timber.d("Rest client is lost");
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any result for the action request code calls the retry callback with true. A result for
        // the redirect code opens the parked document.
        if (requestCode != REQUEST_CODE_ACTION_PERMISSIONS) {
            if (requestCode == REQUEST_CODE_REDIRECT_PERMISSIONS) {
                openPendingRedirection();
            }
        } else {
            RetryCallback callback = retryCallback;
            if (callback != null) {
                callback.onPermissionResult(true);
            }
        }
    }

    public void onTypedValueSet(ParamValue paramValue) {
        // Ignored when no action is parked. Otherwise the typed value replaces its param, the
        // action is confirmed or sent, and the parked action is cleared.
        if (pendingAction == null) {
            return;
        }
        replaceParamValue(paramValue);
        Redirection redirection = pendingAction.getRedirection();
        if (redirection != null && !TextUtils.isEmpty(redirection.getConformationText())) {
            showConfirmationDialog(pendingAction);
        } else {
            saveAndExecute(pendingAction, true);
        }
        pendingAction = null;
    }

    public void clearSubscriptions() {
        // Cancels the session-result subscriptions that onStop leaves running.
        resumeSubscriptions.clear();
    }

    /**
     * Replaces the param with the same id in the pending action, or adds it if there is none.
     */
    public void replaceParamValue(ParamValue param) {
        // Matches by id. For example, params [a, b] with a new b' become [a, b'], while a new c
        // gives [a, b, c]. It needs a parked action with params.
        for (int i = 0; i < pendingAction.params.getParamValues().size(); i++) {
            ParamValue<?> existingParam = pendingAction.params.getParamValues().get(i);
            if (TextUtils.equals(param.getId(), existingParam.getId())) {
                pendingAction.params.getParamValues().set(i, param);
                return;
            }
        }
        pendingAction.params.getParamValues().add(param);
    }

    public void navigateToScreen(DestinationScreen destinationScreen) {
        FragmentStackManager stackManager = getFragmentStackManager();
        if (stackManager != null) {
            stackManager.pushScreen(destinationScreen);
            // List and calendar screens also log a document-viewed event for the document id read
            // from their arguments.
            if (destinationScreen instanceof DestinationScreen.StaticDestinationScreen) {
                DestinationScreen.StaticDestinationScreen staticScreen =
                        (DestinationScreen.StaticDestinationScreen) destinationScreen;
                if (staticScreen.getType() == DestinationScreen.StaticDestinationScreen.Type.LIST
                        || staticScreen.getType() == DestinationScreen.StaticDestinationScreen.Type.CALENDAR
                        || staticScreen.getType() == DestinationScreen.StaticDestinationScreen.Type.CALENDAR2) {
                    String documentId = BaseDocumentFragment.getDocumentId4(staticScreen.getArguments());
                    DocumentMetadata docMetadata = documentRepository.getDocumentMetadata(documentId);
                    AppseeAnalyticsTracker tracker = getAnalyticsTracker();
                    if (tracker != null) {
                        Map<String, Object> attributes = new HashMap<>();
                        attributes.put(AppseeAnalyticsTracker.ScopeKey.OFFLINE_MODE.getKey(), connectivity.isOffline());
                        tracker.trackDocumentViewed(docMetadata, attributes);
                    }
                }
            }
        }
    }

    /**
     * Replaces the current host; setHost moves the lifecycle observer and the progress handler to
     * it.
     */
    public void attachFragment(Fragment fragment, String tag) {
        setHost(new FragmentHost(fragment, tag));
    }

    public void attachActivity(FragmentActivity activity) {
        setHost(new ActivityHost(activity));
    }

    /**
     * Handles the alerts, attachments and navigation returned by an action.
     */
    public void handleResponse(AlertResponse alertResponse, boolean blockActionCompletion, boolean isDocumentRefresh) {
        // The destination screen is built, and its document cached, before anything else reads the
        // response.
        DestinationScreen destinationScreen = buildDestinationScreen(alertResponse);
        String refreshMessage;
        boolean dismissScreen;
        List<AlertModel> alerts;
        Redirection redirection;
        Map<String, AlertResponse.AttachmentResponse> attachments;
        boolean shouldPersistAlerts;
        if (alertResponse != null) {
            alerts = alertResponse.getAlerts();
            dismissScreen = alertResponse.isDismissScreen();
            redirection = alertResponse.getRedirection();
            attachments = alertResponse.getAttachments();
            shouldPersistAlerts = alertResponse.shouldPersistAlerts();
            refreshMessage = alertResponse.getRefreshMessage();
        } else {
            alerts = null;
            dismissScreen = false;
            shouldPersistAlerts = false;
            refreshMessage = null;
            redirection = null;
            attachments = null;
        }
        // Stored before anything is shown so applyPendingRefresh can later show the message and
        // run the refresh.
        pendingResponse = alertResponse;
        refreshPending = isDocumentRefresh;
        if (alerts == null) {
            alerts = Collections.emptyList();
        }
        // With attachments present, the refresh message and document refresh are left for a later
        // applyPendingRefresh call.
        if (attachments == null || attachments.isEmpty()) {
            showRefreshMessage(refreshMessage);
            if (isDocumentRefresh) {
                retryPendingRedirection();
            }
        }
        // A live result listener takes the whole result, and so does a parameter-screen listener
        // on documentFetcher. Neither path navigates or shows snackbars here.
        WeakReference<ActionResultListener> reference = resultListener;
        if (reference != null) {
            ActionResultListener listener = reference.get();
            if (listener != null) {
                listener.showAlertsResult(alerts, dismissScreen, destinationScreen, redirection, attachments,
                        shouldPersistAlerts);
                notifyResultListener(destinationScreen, alerts, dismissScreen, redirection, attachments,
                        shouldPersistAlerts);
                return;
            }
        }
        if (blockActionCompletion) {
            // Alerts keep no redirection while action completion is blocked
            for (int i = 0; i < alerts.size(); i++) {
                AlertModel alert = alerts.get(i);
                if (alert.getRedirection() != null) {
                    alerts.set(i, new AlertModel(alert.getTitle(), alert.getBody(), alert.getType(), null));
                }
            }
            showAlertsIfAny(alerts, shouldPersistAlerts);
        } else {
            handleAlertsAndNavigate(alerts, dismissScreen, destinationScreen, redirection, shouldPersistAlerts);
        }
    }

    /**
     * Returns null when the redirection has no destination or the repository has no metadata for
     * its action. The action carries the manager's cache key and no completion callback.
     */
    public WriteBackAction createWriteBackAction(Redirection redirection, String previousDocumentId,
            String previousAlpId) {
        ActionMetadataModel actionMetadata = findActionMetadata(redirection);
        if (actionMetadata != null) {
            return new WriteBackAction(actionMetadata, redirection, previousDocumentId, previousAlpId,
                    offlineDataSourceDocumentCacheKey);
        }
        return null;
    }

    public ActionLoaderManager getProgressHandler() {
        return progressHandler;
    }

    /**
     * Can be overridden; every analytics call in this manager except trackUrlOpened and the
     * action-completion and screen-name lookups goes through it.
     */
    protected AppseeAnalyticsTracker getAnalyticsTracker() {
        return analyticsTrackerProvider.get();
    }

    @SuppressLint("CheckResult")
    public void retryPendingRedirection() {
        Redirection redirection = refreshRedirection;
        if (redirection != null) {
            DocumentKey formHandler = this.formHandler;
            if (formHandler != null) {
                documentFetcher.fetchDocument(formHandler, null, null, null).ignoreElement()
                        .doOnSubscribe(this::onRefreshSubscribe)
                        .doFinally(this::hideProgress)
                        .subscribe(ActionManager::onFormRefreshed, ErrorHandler::logError);
            }
        }
    }

    /**
     * Returns a snackbar to display the alerts, with an action to open their details.
     */
    public CustomSnackbar buildAlertSnackbar(List<AlertModel> alerts, String snackbarText, boolean isErrorAlert,
            boolean shouldPersistAlerts) {
        CustomSnackbar snackbar;
        // A single alert that is not persisted takes its colour from its own type, unless
        // isErrorAlert forces error. Several alerts, or persisted ones, are error or info by the
        // flag alone. With an empty list, isErrorAlert must be true, because the non-error branch
        // reads the first alert.
        if (!shouldPersistAlerts && alerts.size() <= 1) {
            if (isErrorAlert) {
                snackbar = SnackbarHelper.createErrorSnackbar(snackbarText, themeColors.getValue());
            } else {
                switch (alerts.get(0).getType()) {
                    case info:
                        snackbar = SnackbarHelper.createInfoSnackbar(snackbarText, themeColors.getValue());
                        break;
                    case warning:
                        snackbar = SnackbarHelper.createWarningSnackbar(snackbarText, themeColors.getValue());
                        break;
                    case error:
                        snackbar = SnackbarHelper.createErrorSnackbar(snackbarText, themeColors.getValue());
                        break;
                    default:
                        snackbar = SnackbarHelper.createInfoSnackbar(snackbarText, themeColors.getValue());
                        break;
                }
            }
        } else if (isErrorAlert) {
            snackbar = SnackbarHelper.createErrorSnackbar(snackbarText, themeColors.getValue());
        } else {
            snackbar = SnackbarHelper.createInfoSnackbar(snackbarText, themeColors.getValue());
        }
        // The details screen lists all the alerts for the current document.
        DestinationScreen listScreen = DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.ALERTS,
                AlertsFragment.createArgs(alerts, documentIdField));
        DestinationSnackbarAction detailsAction = DestinationSnackbarAction.create(StringRes.view_details, listScreen);
        snackbar.setDocumentId(documentIdField);
        // One alert gets Open when it has a redirection and Dismiss otherwise, plus the details
        // screen on dismissal. Several alerts open the details screen from the action when a stack
        // exists, and otherwise an AlertActivity.
        if (alerts.size() == 1) {
            AlertModel currentAlert = alerts.get(0);
            if (currentAlert.getRedirection() != null) {
                DocumentMetadata metadata = documentRepository.getDocumentMetadata(
                        currentAlert.getRedirection().getDestinationDocumentId());
                snackbar.setAction(StringRes.open, view -> onAlertRedirect(currentAlert, metadata, view));
            } else {
                snackbar.setAction(StringRes.dismiss, Snackbar::dismiss);
            }
            snackbar.withDismissIntent(detailsAction);
        } else if (getFragmentStackManager() != null) {
            snackbar.withActionIntent(detailsAction);
        } else {
            Context context = getContext();
            if (context != null) {
                snackbar.setAction(StringRes.view_details, view -> openAlertList(context, alerts, view));
            } else {
                Logs.log("Context and FragmntStackManager null in ActionManager.getCustomSnackbar");
            }
        }
        return snackbar;
    }

    // Only the lower 16 bits of a request code are the ones this manager used
    public int toUnsignedRequestCode(int requestCode) {
        return 0xffff & requestCode;
    }

    /**
     * Extracts the redirection returned in the result intent, falling back to the one of ParamsActivity.
     */
    public Redirection extractRedirection(Intent data) {
        // Falls back to the ParamsActivity result key object only when the result extras have no
        // redirection.
        Redirection redirection = ActionResultExtras.getRedirection(data);
        return redirection == null && ParamsActivity.hasResultKeyObject(data)
                ? (Redirection) ParamsActivity.getResultKeyObject(data)
                : redirection;
    }

    /**
     * Sets the document id, param values and session key together; later write backs and screens
     * read all three.
     */
    public void setDocumentContext(String documentIdField, List<? extends ParamValue<?>> paramValues, String sessionKey) {
        this.documentIdField = documentIdField;
        this.paramValues = paramValues;
        this.sessionKey = sessionKey;
    }

    public void setFormHandler(DocumentKey formHandler) {
        this.formHandler = formHandler;
    }

    /** The document the following actions and alerts belong to (as setDocumentContext sets it). */
    public void setDocumentId(String documentId) {
        this.documentIdField = documentId;
    }

    /** The segment the form screen shows; kept for the actions started from that segment. */
    public void selectSegmentAction(int segmentIndex) {
        this.selectedSegment = segmentIndex;
    }

    /** The param values the following actions are run with (null: none). */
    public void setParamValues(List<? extends ParamValue<?>> paramValues) {
        this.paramValues = paramValues;
    }

    /** The list group the items of the following actions belong to. */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Passed on to parameter screens opened for actions.
     */
    public void setParamFilters(List<ListParamFilterValue> paramFilters) {
        this.paramFilters = paramFilters;
    }

    /**
     * Becomes the default key for actions whose redirection passes none.
     */
    public void setOfflineDataSourceDocumentCacheKey(String offlineDataSourceDocumentCacheKey) {
        this.offlineDataSourceDocumentCacheKey = offlineDataSourceDocumentCacheKey;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        subscriptions.clear();
    }

    /**
     * Needed by retryPendingRedirection, which refetches only when this and the form handler are
     * set.
     */
    public void setRefreshRedirection(Redirection redirection) {
        refreshRedirection = redirection;
    }

    /**
     * Passed to the parameter screens this manager opens.
     */
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    /**
     * Sent with every write back through performWriteBackAction.
     */
    public void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }

    /**
     * Entry point for an action model. An unavailable action offline only refreshes the banner. A
     * MAMBlockedException from any branch ends in a blocked-by-policy toast.
     */
    void dispatchModelAction(ActionModel model, String title, String previousDocumentId, String previousAlpId,
            ActionCallback onComplete, String masterItemId, List<? extends ParamValue<?>> autoPopulateParams,
            ParameterData parameterData, boolean isFavoriteFormScreen, String templateContext,
            String offlineDataSourceDocumentCacheKey, boolean blockActionCompletion) {
        try {
            // The offline check runs before the null check, so a null model in offline mode still
            // refreshes the banner.
            if (connectivity.isOffline() && (model == null || !model.isAvailableOffline())) {
                offlineBanner.refresh();
                return;
            }
            if (model == null) {
                return;
            }
            switch (model.getType()) {
                case REDIRECTION:
                    {
                        RedirectionActionModel redirectionActionModel = (RedirectionActionModel) model;
                        Redirection redirection = redirectionActionModel.getRedirection();
                        LocationTracking locationTracking = redirectionActionModel.getLocationTracking();
                        ParameterData actionParameterData;
                        // The model's own parameter data starts not ready, so it gets its
                        // parameter screen and acknowledgement. Data passed in by the caller keeps
                        // its state.
                        if (parameterData == null) {
                            actionParameterData = redirectionActionModel.getParameterData();
                            if (actionParameterData != null) {
                                actionParameterData.setReadyForWriteback(false);
                            }
                        } else {
                            actionParameterData = parameterData;
                        }
                        boolean shouldRetainParentParameterScreen =
                                redirectionActionModel.shouldRetainParentParameterScreen();
                        executeRedirection(redirection, previousDocumentId, previousAlpId, masterItemId, onComplete,
                                autoPopulateParams, actionParameterData, isFavoriteFormScreen,
                                redirectionActionModel.getParameterDocumentProperties(), title, locationTracking,
                                offlineDataSourceDocumentCacheKey, shouldRetainParentParameterScreen,
                                model.shouldRefreshParameterScreenAfterAction(), blockActionCompletion, false);
                        break;
                    }
                case TEMPLATE:
                    {
                        // Empty template models are skipped without navigation.
                        if (model.isEmpty()) {
                            break;
                        }
                        Bundle formBundle = buildTemplateBundle((TemplateActionModel) model, templateContext,
                                offlineDataSourceDocumentCacheKey);
                        if (formBundle == null) {
                            return;
                        }
                        navigateToScreen(DestinationFactory.create(
                                DestinationScreen.StaticDestinationScreen.Type.FORM_SCREEN, formBundle));
                        break;
                    }
                case CHAT_LAUNCHER:
                    {
                        ImpersonationViewModel impersonationManager = impersonation;
                        // Chat is refused while impersonating, with a warning dialog titled with
                        // the action title.
                        if (impersonationManager != null && impersonationManager.isImpersonating()) {
                            Context context = getContext();
                            if (context == null) {
                                return;
                            }
                            ImpersonationWarningDialog.newInstance(context, title)
                                    .show(host.getFragmentManager(), "ImpersonatingTag");
                            return;
                        }
                        // Starts as an already-completed Completable, so without a REST client the
                        // chat opens without a session request.
                        io.reactivex.rxjava3.core.Completable requestCompletion = io.reactivex.rxjava3.core.Completable.complete();
                        ChatActionModel chatModel = (ChatActionModel) model;
                        ChatActionModel.ClientInputForm clientInputForm = chatModel.getClientInputForm();
                        if (clientInputForm == null) {
                            timber.log.Timber.e("Client input form missing");
                            return;
                        }
                        String actionId = clientInputForm.getActionId();
                        JsonElement chatContext = clientInputForm.getContext();
                        List<JsonElement> params = clientInputForm.getParams();
                        SubmittedForm submittedForm = buildSubmittedForm(actionId, params);
                        // The context, action id and params must all be present; otherwise the
                        // missing values are logged and nothing opens.
                        if (chatContext != null && actionId != null && params != null) {
                            StartSessionRequest request = chatLauncher.createStartSessionRequest(chatModel);
                            if (request == null) {
                                timber.log.Timber.e("Start Session Request information missing");
                                return;
                            }
                            Map headers = chatLauncher.buildRecordContext(chatContext);
                            RestClient client = environmentManager.getCurrentSync();
                            if (client != null) {
                                requestCompletion = client.startChatSession(actionId, chatContext, submittedForm,
                                        request, headers).flatMapCompletable(this::completableFromChatSession);
                                // A chat message is sent alongside the session request; its
                                // subscription is cancelled on stop.
                                subscriptions.add(client.sendChatMessage(resources.getString(StringRes.chat_session_label))
                                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(ActionManager::onChatEventSent, timber.log.Timber::e));
                            }
                            // Progress shows while the session starts, and the chat opens once the
                            // session completes.
                            requestCompletion.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                    .doOnSubscribe(this::onChatSubscribe)
                                    .doOnDispose(this::hideProgress)
                                    .subscribe(() -> openChat(chatModel), timber.log.Timber::e);
                            break;
                        }
                        timber.log.Timber.e("Client input form missing values. Context: %s, ActionId: %s, Params: %s",
                                chatContext, actionId, params);
                        return;
                    }
                default:
                    openActionModel(model, title);
                    break;
            }
        } catch (IntentFactory.MAMBlockedException e) {
            showBlockedToast();
        }
    }

    /**
     * Must be set before any screen that needs a session url is opened.
     */
    public void setSessionProvider(PendingWbaRequests sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    /**
     * Replaces any earlier listener, held weakly.
     */
    public void setResultListener(ActionResultListener listener) {
        resultListener = new WeakReference<>(listener);
    }

    /**
     * Launches the action model with the given params to pre-fill its params screen.
     */
    public void executeModel(ActionModel actionModel, List<? extends ParamValue<?>> autoPopulateParams) {
        // Launches as a favourite form screen with no title, previous document, callback,
        // parameter data or cache key.
        dispatchModelAction(actionModel, null, null, null, null, null, autoPopulateParams, null, true, null, null,
                false);
    }

    /**
     * Resumes a write back from the current parameter screen with its input values.
     */
    public void resumeParameterWriteback(Redirection redirection, ParameterData parameterData,
            String previousDocumentId, List<Input> inputList, ParameterDocumentProperties parameterDocumentProperties,
            LocationTracking locationTracking, boolean refreshParameterScreenAfterAction, boolean showUpdatesButton) {
        // Prepares the data with the screen's inputs. The flag makes processAction give the result
        // listener to documentFetcher, so the result returns to this screen.
        ParameterData preparedParameterData = parameterData.prepareForWritebackAction(inputList);
        isResumingParameterScreen = true;
        executeRedirection(redirection, previousDocumentId, null, null, null, null, preparedParameterData, false,
                parameterDocumentProperties, redirection.getTitle(), locationTracking,
                offlineDataSourceDocumentCacheKey, false, refreshParameterScreenAfterAction, false, showUpdatesButton);
    }

    public void executeRedirection(Redirection redirection, String previousDocumentId, String previousAlpId) {
        // Uses the redirection's title when there is one; every other option is off.
        executeRedirection(redirection, previousDocumentId, previousAlpId, null, null, null, null, false, null,
                redirection == null ? null : redirection.getTitle(), null, null, false, false, false, false);
    }

    /**
     * Handles dispatching an action to a Redirection. Without network outside of offline mode the
     * redirection goes through the offline gate first.
     */
    public void executeRedirection(Redirection redirection, String previousDocumentId, String previousAlpId,
            String masterItemId, ActionCallback onComplete, List<? extends ParamValue<?>> autoPopulateParams,
            ParameterData parameterData, boolean isFavoriteFormScreen,
            ParameterDocumentProperties parameterDocumentProperties, String title, LocationTracking locationTracking,
            String offlineDataSourceDocumentCacheKey, boolean retainParameterScreen,
            boolean refreshParameterAfterAction, boolean blockActionCompletion, boolean showUpdatesButton) {
        // A null redirection logs and shows an error; nothing is dispatched.
        if (redirection == null) {
            timber.log.Timber.e("Redirection is null");
            if (getContext() != null && themeColors != null) {
                showError(getContext().getString(StringRes.redirection_missing));
            }
            return;
        }
        // The gate applies only when the app is not in offline mode but the device reports no
        // network. For example, with offline mode off and no connection the gate decides, while
        // with offline mode on, dispatch is direct.
        if (!connectivity.isOffline() && getContext() != null && !NetworkUtils.isConnected(getContext())) {
            OfflineRedirectionHandler gate = actionGate;
            gate.handleRedirection(redirection,
                    () -> runRedirection(redirection, previousDocumentId, previousAlpId, masterItemId, onComplete,
                            autoPopulateParams, parameterData, isFavoriteFormScreen, parameterDocumentProperties,
                            title, locationTracking, offlineDataSourceDocumentCacheKey, retainParameterScreen,
                            refreshParameterAfterAction, blockActionCompletion, showUpdatesButton),
                    this::onRedirectionBlocked);
        } else {
            dispatchRedirection(redirection, previousDocumentId, previousAlpId, masterItemId, onComplete,
                    autoPopulateParams, parameterData, isFavoriteFormScreen, parameterDocumentProperties, title,
                    locationTracking, offlineDataSourceDocumentCacheKey, retainParameterScreen,
                    refreshParameterAfterAction, blockActionCompletion, showUpdatesButton);
        }
    }

    public void saveAndExecute(WriteBackAction action, boolean showProgress) {
        // With offline support on, the write back is queued before being sent, so onActionFailure
        // can leave it there when the network is missing.
        if (featureFlags.isOfflineEnabled()) {
            timber.log.Timber.d("saving writeback");
            writeBackQueue.addWriteback(new WritebackDetails(this, action, showProgress, true));
        }
        executeAction(action, showProgress, true);
    }

    /**
     * Lets the host show the manager's snackbars: showSnackbar for immediate ones,
     * showDelayedSnackbar for delayed ones and showWarningSnackbar for warnings.
     */
    public interface SnackbarListener {
        /**
         * @param snackbar the snackbar to display
         * @param message the snackbar message, if known
         */
        void showDelayedSnackbar(CustomSnackbar snackbar, String message);

        /**
         * @param snackbar the snackbar to display
         * @param message the snackbar message, if known
         */
        void showWarningSnackbar(CustomSnackbar snackbar, String message);

        /**
         * @param snackbar the snackbar to display
         * @param message the snackbar message, if known
         */
        void showSnackbar(CustomSnackbar snackbar, String message);
    }

    /**
     * Continues a parked action once the permission request ends, with the outcome as its
     * argument.
     */
    private interface RetryCallback {
        void onPermissionResult(boolean permissionGranted);
    }

    /**
     * Allows the manager to take actions on its host, a FragmentActivity or a Fragment.
     */
    public interface ActionHost {
        /**
         * May return null when the host cannot provide a fragment stack, which makes navigation a
         * no-op.
         */
        javax.inject.Provider<FragmentStackManager> getFragmentStackManager();

        LifecycleOwner getLifecycleOwner();

        void requestPermissions(String rationale, String[] permissions, int requestCode);

        void startActivity(Intent intent);

        Activity getActivity();

        FragmentManager getFragmentManager();

        Context getContext();

        Lifecycle getLifecycle();

        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * Holds the activity weakly; after collection, getters return null and launches do nothing.
     */
    private class ActivityHost implements ActionHost {
        private final WeakReference<FragmentActivity> activityReference;

        ActivityHost(FragmentActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public javax.inject.Provider<FragmentStackManager> getFragmentStackManager() {
            FragmentActivity activity = activityReference.get();
            if (activity instanceof DynamicMenuHost) {
                return ((DynamicMenuHost) activity).getStackManagerProvider();
            }
            return null;
        }

        @Override
        public LifecycleOwner getLifecycleOwner() {
            return activityReference.get();
        }

        @Override
        public void requestPermissions(String rationale, String[] permissions, int requestCode) {
            FragmentActivity activity = activityReference.get();
            if (activity != null) {
                ActionManager.this.permissionRequester.requestPermissions(activity, rationale, permissions, requestCode);
            }
        }

        @Override
        public void startActivity(Intent intent) {
            Context context = activityReference.get();
            if (context != null) {
                context.startActivity(intent);
            }
        }

        @Override
        public Activity getActivity() {
            return activityReference.get();
        }

        @Override
        public FragmentManager getFragmentManager() {
            // Dialogs shown by the manager belong to the activity's support fragment manager.
            FragmentActivity activity = activityReference.get();
            if (activity == null) {
                return null;
            }
            return activity.getSupportFragmentManager();
        }

        @Override
        public Context getContext() {
            return activityReference.get();
        }

        @Override
        public Lifecycle getLifecycle() {
            ComponentActivity activity = activityReference.get();
            if (activity == null) {
                return null;
            }
            return activity.getLifecycle();
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            ComponentActivity activity = activityReference.get();
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * The stack provider is read once from the fragment's activity at construction, so the
     * fragment should be attached when the host is created.
     */
    private class FragmentHost implements ActionHost {
        private final WeakReference<Fragment> fragmentReference;
        private final String tag;
        private javax.inject.Provider<FragmentStackManager> stackManagerProvider;

        FragmentHost(Fragment fragment, String tag) {
            fragmentReference = new WeakReference<>(fragment);
            this.tag = tag;
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof DynamicMenuHost) {
                stackManagerProvider = ((DynamicMenuHost) activity).getStackManagerProvider();
            }
        }

        @Override
        public javax.inject.Provider<FragmentStackManager> getFragmentStackManager() {
            return stackManagerProvider;
        }

        @Override
        public LifecycleOwner getLifecycleOwner() {
            return fragmentReference.get();
        }

        @Override
        public void requestPermissions(String rationale, String[] permissions, int requestCode) {
            Fragment fragment = fragmentReference.get();
            if (fragment != null) {
                ActionManager.this.permissionRequester.requestFragmentPermissions(fragment, rationale, permissions, requestCode);
            }
        }

        @Override
        public void startActivity(Intent intent) {
            Fragment fragment = fragmentReference.get();
            if (fragment == null) {
                return;
            }
            fragment.startActivity(intent);
        }

        @Override
        public Activity getActivity() {
            Fragment fragment = fragmentReference.get();
            return fragment != null ? fragment.getActivity() : null;
        }

        @Override
        public FragmentManager getFragmentManager() {
            Fragment fragment = fragmentReference.get();
            if (fragment == null) {
                return null;
            }
            // Dialogs shown by the manager go to the fragment's child fragment manager, so they
            // live with the fragment.
            return fragment.getChildFragmentManager();
        }

        public String getTag() {
            return tag;
        }

        @Override
        public Context getContext() {
            Fragment fragment = fragmentReference.get();
            if (fragment == null) {
                return null;
            }
            // A detached fragment falls back to the application context saved in
            // registerLifecycle.
            return fragment.getContext() != null ? fragment.getContext() : ActionManager.this.appContext;
        }

        @Override
        public Lifecycle getLifecycle() {
            Fragment fragment = fragmentReference.get();
            if (fragment == null) {
                return null;
            }
            return fragment.getLifecycle();
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            Fragment fragment = fragmentReference.get();
            if (fragment == null) {
                return;
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * State of one write back as it passes through dialogs, intents and the request. It is
     * Parceler-parcelable so it can travel in intents and survive the round trip to other screens.
     */
    @Parcel
    public static class WriteBackAction {
        /**
         * Param values for the auto-redirect destination, set by prepareDestinationParams before
         * the request.
         */
        ParamValue.ParamValueListWrapper destinationDocParams;
        /**
         * Holds a parameter document that was fetched or taken from the cache; an embedded
         * document on the properties takes priority over it.
         */
        FullDocumentNetworkModel fetchedParameterDocument;
        ParameterData parameterData;
        ParameterDocumentProperties parameterDocumentProperties;
        String reAuthToken = null;
        ActionMetadataModel actionMetadata;
        Redirection redirection;
        String previousDocumentId;
        String previousAlpId;
        /**
         * Key into pendingCallbacks; null when the caller gave no completion callback.
         */
        String completeActionId;
        private String offlineDataSourceDocumentCacheKey;
        private boolean shouldBlockActionCompletion;
        String masterItemId;
        boolean isFavoriteFormScreen;
        LocationTracking locationTracking;
        private boolean shouldRetainParameterScreenData;
        private boolean refreshParameterScreenAfterAction;
        private boolean showUpdatesButton;
        /**
         * Wrapped list of the action's param values; null until set.
         */
        ParamValue.ParamValueListWrapper params;

        /**
         * No-argument constructor for Parceler to rebuild the action.
         */
        public WriteBackAction() {
        }

        public WriteBackAction(ActionMetadataModel actionMetadata, Redirection redirection, String previousDocumentId,
                String previousAlpId, String completeActionId, String masterItemId, boolean isFavoriteFormScreen,
                LocationTracking locationTracking, String offlineDataSourceDocumentCacheKey,
                boolean shouldRetainParameterScreenData, boolean refreshParameterScreenAfterAction,
                boolean shouldBlockActionCompletion, boolean showUpdatesButton) {
            this.shouldBlockActionCompletion = shouldBlockActionCompletion;
            this.actionMetadata = actionMetadata;
            this.redirection = redirection;
            this.previousDocumentId = previousDocumentId;
            this.previousAlpId = previousAlpId;
            this.completeActionId = completeActionId;
            this.masterItemId = masterItemId;
            this.isFavoriteFormScreen = isFavoriteFormScreen;
            this.locationTracking = locationTracking;
            this.offlineDataSourceDocumentCacheKey = offlineDataSourceDocumentCacheKey;
            this.shouldRetainParameterScreenData = shouldRetainParameterScreenData;
            this.refreshParameterScreenAfterAction = refreshParameterScreenAfterAction;
            this.showUpdatesButton = showUpdatesButton;
        }

        /**
         * Shorter form used by createWriteBackAction: no completion callback, master item or
         * location, and every flag false.
         */
        public WriteBackAction(ActionMetadataModel actionMetadata, Redirection redirection, String previousDocumentId,
                String previousAlpId, String offlineDataSourceDocumentCacheKey) {
            this.actionMetadata = actionMetadata;
            this.redirection = redirection;
            this.previousDocumentId = previousDocumentId;
            this.previousAlpId = previousAlpId;
            this.completeActionId = null;
            this.offlineDataSourceDocumentCacheKey = offlineDataSourceDocumentCacheKey;
        }

        /**
         * Builds an action with ready-made param values and no cache key or flags.
         */
        public WriteBackAction(List<ParamValue<?>> paramValues, ActionMetadataModel actionMetadata,
                Redirection redirection, String previousDocumentId, String previousAlpId) {
            params = new ParamValue.ParamValueListWrapper(paramValues);
            this.actionMetadata = actionMetadata;
            this.redirection = redirection;
            this.previousDocumentId = previousDocumentId;
            this.previousAlpId = previousAlpId;
        }

        private ParameterData extractParameterDataFromParameterDocument(FullDocumentNetworkModel parameterDocument) {
            // The cast requires the document's template to be a ParameterTemplateModel.
            ParameterTemplateModel template = (ParameterTemplateModel) parameterDocument.getTemplate();
            if (template != null) {
                return template.getParameterData();
            }
            return null;
        }

        public ActionMetadataModel getActionMetadata() {
            return actionMetadata;
        }

        public List<ParamValue<?>> getDestinationDocParams() {
            ParamValue.ParamValueListWrapper destinationDocParams = this.destinationDocParams;
            return destinationDocParams == null ? null : destinationDocParams.getParamValues();
        }

        /**
         * The embedded document on the properties wins over a fetched one.
         */
        public FullDocumentNetworkModel getEmbeddedOrFetchedParameterDocument() {
            ParameterDocumentProperties parameterDocumentProperties = this.parameterDocumentProperties;
            if (parameterDocumentProperties != null
                    && parameterDocumentProperties.getEmbeddedParameterDocument() != null) {
                return this.parameterDocumentProperties.getEmbeddedParameterDocument();
            }
            return fetchedParameterDocument;
        }

        public FullDocumentNetworkModel getFetchedParameterDocument() {
            return fetchedParameterDocument;
        }

        public LocationTracking getLocationTracking() {
            return locationTracking;
        }

        public String getOfflineDataSourceDocumentCacheKey() {
            return offlineDataSourceDocumentCacheKey;
        }

        /**
         * Explicitly set data wins; otherwise the data comes from the parameter document's
         * template, and it is null when there is no document.
         */
        public ParameterData getParameterData() {
            ParameterData parameterData = this.parameterData;
            if (parameterData != null) {
                return parameterData;
            }
            FullDocumentNetworkModel parameterDocument = getEmbeddedOrFetchedParameterDocument();
            if (parameterDocument != null) {
                return extractParameterDataFromParameterDocument(parameterDocument);
            }
            return null;
        }

        public ParameterDocumentProperties getParameterDocumentProperties() {
            return parameterDocumentProperties;
        }

        public List<ParamValue<?>> getParams() {
            ParamValue.ParamValueListWrapper params = this.params;
            return params == null ? null : params.getParamValues();
        }

        public String getPreviousAlpId() {
            return previousAlpId;
        }

        public String getPreviousDocumentId() {
            return previousDocumentId;
        }

        public String getReAuthToken() {
            return reAuthToken;
        }

        public Redirection getRedirection() {
            return redirection;
        }

        /**
         * Null when the action has no redirection.
         */
        public String getRequestContext() {
            Redirection redirection = this.redirection;
            return redirection != null ? redirection.getRequestContext() : null;
        }

        /**
         * Checks whichever parameter document getEmbeddedOrFetchedParameterDocument returns.
         */
        public boolean hasNoInputValues(ParameterDocumentChecker valueChecker) {
            return valueChecker.hasNoInputs(getEmbeddedOrFetchedParameterDocument());
        }

        public boolean isFavoriteFormScreen() {
            return isFavoriteFormScreen;
        }

        /**
         * Stored wrapped so Parceler can carry the list; getDestinationDocParams unwraps it.
         */
        public void setDestinationDocParams(List<ParamValue<?>> destinationDocParams) {
            this.destinationDocParams = new ParamValue.ParamValueListWrapper(destinationDocParams);
        }

        public void setFetchedParameterDocument(FullDocumentNetworkModel fetchedParameterDocument) {
            this.fetchedParameterDocument = fetchedParameterDocument;
        }

        public void setParameterData(ParameterData parameterData) {
            this.parameterData = parameterData;
        }

        public void setParameterDocumentProperties(ParameterDocumentProperties parameterDocumentProperties) {
            this.parameterDocumentProperties = parameterDocumentProperties;
        }

        public void setParams(List<ParamValue<?>> params) {
            this.params = new ParamValue.ParamValueListWrapper(params);
        }

        public void setReAuthToken(String reAuthToken) {
            this.reAuthToken = reAuthToken;
        }

        public boolean shouldBlockActionCompletion() {
            return shouldBlockActionCompletion;
        }
    }

    /**
     * Relays action results to observers, such as Activities and Fragments, for display to the user.
     */
    public interface ActionResultListener {
        /**
         * Receives the full result: alerts, dismissal, destination, redirection and attachments.
         */
        void showAlertsResult(List<AlertModel> alerts, boolean dismissScreen, DestinationScreen destinationScreen,
                Redirection redirection, Map<String, AlertResponse.AttachmentResponse> attachmentResponses,
                boolean shouldPersistAlerts);

        /**
         * Receives error alerts only, as sent by showAlerts.
         */
        void showAlertsSimple(List<AlertModel> alerts, boolean shouldPersistAlerts, boolean showUpdatesButton);
    }
}
