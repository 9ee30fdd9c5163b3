/*
 * Hosts a server web page inside a native screen and connects it to the app: the bridge plugins,
 * the web view client and the chrome client call back into this fragment to drive the toolbar,
 * options menu, bottom buttons, title, spinner, modals, navigation, file uploads and downloads.
 * Launch settings travel in the argument bundle built by createInstance and are read back through
 * small getters. Per-page state lives in a FileUploadViewModel, which is shared through the parent
 * fragment when a document id is given. The order of setup matters: the view model is fetched in
 * onAttach, the binding and observers are created in onCreateView, and the web view is configured
 * before the first load in onViewCreated. While the fragment is resumed, a timer asks the page
 * whether the session is still valid, and an invalid-auth callback refreshes the access token and
 * then reloads.
 */
package app.attachment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;
import com.zennetec.barcode.BarcodeActivity;
import com.zennetec.cabrillo.AttachmentCabrilloPlugin;
import com.zennetec.cabrillo.CabrilloBridge;
import com.zennetec.cabrillo.CabrilloButton;
import com.zennetec.cabrillo.CabrilloButtonIcons;
import com.zennetec.cabrillo.CabrilloButtonView;
import com.zennetec.cabrillo.CabrilloHomeButtonGenerator;
import com.zennetec.cabrillo.CabrilloServiceWorkerClient;
import com.zennetec.cabrillo.CabrilloWebViewClient;
import com.zennetec.cabrillo.CameraCabrilloPlugin;
import com.zennetec.cabrillo.FlowControlCabrilloPlugin;
import com.zennetec.cabrillo.MessageCabrilloPlugin;
import com.zennetec.cabrillo.ModalCabrilloPlugin;
import com.zennetec.cabrillo.NavigationCabrilloPlugin;
import com.zennetec.cabrillo.NowAppCabrilloPlugin;
import com.zennetec.cabrillo.R;
import com.zennetec.cabrillo.ViewLayoutCabrilloPlugin;
import com.zennetec.cabrillo.reAuth.ReAuthCabrilloCallback;
import com.zennetec.cabrillo.reAuth.ReAuthCookieRemover;
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties;
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.deeplink.DeepLinkParams;
import com.zennetec.mobilesky.deeplink.LinkRoutingFragment;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.ModalWebViewActivity;
import com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView;
import com.zennetec.mobilesky.ui.core.activity.PdfViewActivity;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.mobilesky.utils.FileNameUtils;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.LabelTimer;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.AccessPolicy;
import com.zennetec.sdk.PerformanceTracker;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.bodies.ContextRecord;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.utils.AccessibilityUtils;
import com.zennetec.sdk.utils.UploadAttachment;
import com.zennetec.sdk.utils.UploadSource;
import com.zennetec.storage.SecureStorage;

import app.ui.components.AppNotifier;
import app.ui.components.ToolbarHelper;
import app.ui.components.ToolbarTextUtils;

import app.res.AlertDialogFactory;
import app.model.ColorResources;
import app.res.DrawableIds2;
import app.res.IdResources;
import app.res.LayoutResources;
import app.res.OfflineModeManager;
import app.res.PluralResources;
import app.res.StringResources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import app.databinding.RefreshListBinding;

import app.deeplink.DeepLinkParamsParser;
import app.deeplink.DeepLinkResolver;

import app.alertdialog.FavoriteDialogFragment;

import app.model.ThemeColors;

import app.permission.PermissionController;

import app.trace.ScreenLoadTrace;
import app.trace.Trace2;
import app.trace.TraceMetadataFactory;

import viewmodel.FavoriteMenuController;

import email.ExternalEmailManager;
import config.MamPolicies;

import app.debugdrawer.PerformanceTraceReporter;

import app.download.DownloadListener2;
import dialogs.DialogHelper;
import app.ui4.SecureFileCheckerKt;
import metadata.ButtonActionResolver;
import metadata.ButtonActionType;
import di.session.ThemeRepository;
import app.attachment2.AttachmentUploader;
import app.attachment2.UploadUrlFactory;
import app.globalsearch.GlobalSearchDestinationLauncher;
import app.title.TitleDisplay;
import app.title.TitleState;
import app.dialog.DocumentNavigator;
import app.logging.RemoteLogSender;
import app.network2.ContextRecordSerializer;
import app.injection4.PreLoginFragment;
import app.feedback.Severity;
import app.appsee.consent.LabeledItem;
import app.attachment.BackNavigationHandler;
import host.DynamicMenuHost;
import logging.LogLevel;
import app.loading.LoadingState;
import app.loading.LoadingTracker;
import events.CabrilloEventRelay;
import safeargs.SafeArgsDaggerSupportFragment;
import webview.WebViewStateRestorer;
import app.webview2.WebViewClientDelegates;

/**
 * Each implemented interface is an entry point used by the bridge plugins, the web view client,
 * the chrome client, the favorite dialog or the menu host. The base upload class drives file
 * uploads through the overridden hooks such as getUrlModel, onNoUploads, onErrorMessage and
 * onStatusChanged.
 */
public class CabrilloWebFragment extends AttachmentUploadFragment<FileUploadViewModel> implements
        // Plugins
        ViewLayoutCabrilloPlugin.ViewLayoutCabrilloCallback,
        AttachmentCabrilloPlugin.AttachmentCabrilloCallback,
        CabrilloWebViewClient.WebviewViewController,
        ModalCabrilloPlugin.ModalCabrilloCallback,
        NavigationCabrilloPlugin.NavigationCabrilloCallback,
        MessageCabrilloPlugin.MessageCabrilloCallback,
        FlowControlCabrilloPlugin.FlowControlCabrilloCallback,
        CabrilloWebViewClient.InvalidAuthHandler,
        CabrilloWebViewClient.BackButtonVisibilityHandler,
        CameraCabrilloPlugin.CameraCabrilloCallback,
        NowAppCabrilloPlugin.NowAppCabrilloPluginCallback,
        // Handlers
        WebViewBackNavigation,
        DownloadListener,
        PermissionWebChromeClient.ChromeClientListener,
        FavoriteDialogFragment.Listener,
        SignatureInjector,
        LabeledItem,
        UiMarker,
        ViewTreeObserver.OnScrollChangedListener,
        ReAuthCabrilloCallback,
        MenuProvider,
        NowAppCabrilloPlugin.NowAppCabrilloPluginContextPropertiesProvider

{
    /**
     * Argument keys are written by createInstance, and the last two by newInstanceWithUpIcon. They
     * are read back through getSafeArguments by the matching getters. If a key changes on only one
     * side, the getter silently returns its default.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_DOCUMENT = "extra_document";
    private static final String EXTRA_URL_MODEL = "extra_url_model";
    private static final String EXTRA_HIDE_NATIVE_HEADER = "extra_hide_native_header";
    private static final String EXTRA_SHOULD_DISPLAY_UP_AS_ENABLED = "extra_should_display_up_as_enabled";
    private static final String EXTRA_IS_LAUNCHED_FROM_URL_TEMPLATE = "extra_is_launched_from_url_template";
    private static final String EXTRA_IS_EMBEDDED = "extra_is_embedded";
    private static final String EXTRA_SHOULD_SHOW_FAVORITE_BUTTON = "extra_should_show_favorite_button";
    private static final String EXTRA_FAVORITE_ID = "extra_favorite_id";
    private static final String EXTRA_DOCUMENT_CONTEXT = "extra_document_context";
    private static final String EXTRA_UP_ICON = "extra_up_icon";
    private static final String EXTRA_DISMISS_CABRILLO_CALLBACK = "extra_dismiss_cabrillo_callback";

    /**
     * Extras put on the result Intent that onErrorMessage and onStatusChanged hand to the bridge
     * under SIMPLE_FLOW_REQUEST_CODE.
     */
    private static final String SERVER_RESPONSE = "SERVER_RESPONSE";
    private static final String TOTAL_FILES_COUNT = "TOTAL_FILES_COUNT";
    private static final int SIMPLE_FLOW_REQUEST_CODE = 9583;

    /**
     * onActivityResult sends codes held by the session store, plus PRELOGIN_REQUEST_CODE, to the
     * base class and every other code to the bridge. The two permission codes are routed in
     * onRequestPermissionsResult instead.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 102;
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 103;
    private static final int PRELOGIN_REQUEST_CODE = 107;
    private static final int PERMISSIONS_REQUEST_CAMERA = 111;
    private static final int REQUEST_BARCODE_CAPTURE = 998;
    private static final int PERMISSIONS_REQUEST_LOCATION = 999;
    private static final String SCANNER_RESULT_KEY = "barcode";

    /**
     * The image and video prefixes are matched with startsWith in openDownloadedFile, so
     * "image/png" counts as an image, while PDF needs an exact match.
     */
    private static final String MIME_PDF_TYPE = "application/pdf";
    private static final String MEDIA_IMAGE_TYPE = "image/";
    private static final String MEDIA_VIDEO_TYPE = "video/";

    /**
     * Passed together with cookieStore to DestinationFactory.createScreen when the page asks to
     * open a named screen.
     */
    @javax.inject.Inject
    DocumentRepository documentRepository;

    @javax.inject.Inject
    ContextRecordSerializer cookieStore;

    @javax.inject.Inject
    CabrilloButtonIcons buttonIcons;

    @javax.inject.Inject
    javax.inject.Provider<AppseeAnalyticsTracker> navigatorProvider;

    @javax.inject.Inject
    CabrilloAnalyticsTracker bridgeConfig;

    @javax.inject.Inject
    WebViewClientDelegates uploadConfig;

    @javax.inject.Inject
    CabrilloServiceWorkerClient serviceWorkerClient;

    @javax.inject.Inject
    ThemeRepository themeProvider2;

    @javax.inject.Inject
    Gson gson;

    @javax.inject.Inject
    DeepLinkParamsParser deepLinkParser;

    @javax.inject.Inject
    GlobalSearchDestinationLauncher searchRequestFactory;

    /**
     * In openDownloadedFile, permissionChecker.isBlocked() and
     * permissionManager.isOutboundDataExportBlocked() decide whether a download opens in an in-app
     * viewer, is refused, or is handed to another app.
     */
    @javax.inject.Inject
    AccessPolicy permissionChecker;

    @javax.inject.Inject
    MamPolicies permissionManager;

    @javax.inject.Inject
    LiveData<Boolean> isMobileLiveData;

    /**
     * Created in setupWebView and kept so a camera permission result can ask it to retry the
     * pending web permission request.
     */
    private PermissionWebChromeClient webChromeClient;

    @javax.inject.Inject
    CabrilloHomeButtonGenerator homeButtonGenerator;

    @javax.inject.Inject
    EnvironmentManager sessionManager;

    @javax.inject.Inject
    ViewModelProvider.Factory viewModelFactory;

    @javax.inject.Inject
    ExternalEmailManager attachmentCallbackSource;

    @javax.inject.Inject
    FlowEndedListener flowEndedListener;

    @javax.inject.Inject
    CabrilloBridge bridge;

    @javax.inject.Inject
    CabrilloWebViewClient webViewClient;

    /**
     * Exists only between onResume and onPause, or until a FALSE login check cancels it. It is
     * null otherwise.
     */
    private CountDownTimer sessionCheckTimer;

    @javax.inject.Inject
    WebViewStateRestorer preloadController;

    @javax.inject.Inject
    LoadingTracker loadingTracker;

    /**
     * The provider may return null, in which case isReloadEnabled treats the server policy as
     * enabled.
     */
    @javax.inject.Inject
    javax.inject.Provider<ServerPropertiesStore> reloadPolicyProvider;

    @javax.inject.Inject
    UploadUrlFactory urlModelFactory;

    @javax.inject.Inject
    AttachmentUploader destinationFactory;

    @javax.inject.Inject
    ButtonActionResolver functionRegistry;

    @javax.inject.Inject
    ReAuthCookieRemover reAuthCookieRemover;

    @javax.inject.Inject
    ToolbarButtonColorTracker menuButtonStyler;

    @javax.inject.Inject
    LiveData<ThemeColors> headerLiveData;

    @javax.inject.Inject
    PermissionController permissionRequester;

    @javax.inject.Inject
    PerformanceTraceReporter analyticsTracker;

    @javax.inject.Inject
    RemoteLogSender remoteLogSender;

    @javax.inject.Inject
    protected OfflineModeManager connectivityChecker2;

    @javax.inject.Inject
    UrlLinkHandler preloginManager;

    @javax.inject.Inject
    CabrilloEventRelay refreshHandler;

    /**
     * Used only to derive the file name for a download from its MIME type. The file is then read
     * back through fileStore.decryptToTempFile.
     */
    @javax.inject.Inject
    File cacheDirectory;

    @javax.inject.Inject
    javax.inject.Provider<ThemeColors> themeHolder;

    @javax.inject.Inject
    DeepLinkResolver deepLinkResolver;

    @javax.inject.Inject
    PerformanceTracker pageTimingTracker;

    @javax.inject.Inject
    SecureStorage fileStore;

    @javax.inject.Inject
    ApiVersion apiVersionHolder;

    @javax.inject.Inject
    DeepLinkNavigator deepLinkRouter;

    /**
     * Stored by requestGeolocation and used when the location permission result arrives, so the
     * page's origin gets its answer.
     */
    private GeolocationPermissions.Callback geolocationCallback;
    private String geolocationOrigin;
    /**
     * Captured in onAttach, before onCreate switches the window to adjust-resize, so onDetach and
     * setSoftInputAdjust(true) can restore the host's own mode.
     */
    private int originalSoftInputMode;

    private RefreshListBinding binding;

    /**
     * True after addFile and false after chooseFile. Through isSingleUploadPath it decides whether
     * processIntentUpload uses the base class upload or handleFileIntent.
     */
    private boolean captureMode = false;
    /**
     * Set by the first pageLoadingFinished and not cleared here. shouldLoadRequestExternal
     * intercepts deep-link redirects only before this becomes true.
     */
    private boolean pageFinished = false;

    private ContentResolver contentResolver2;

    /**
     * Assigned in onAttach, so onCreate and every later callback can use it. Touching it before
     * attach would fail with a null reference.
     */
    private FileUploadViewModel viewModel7;

    private final CompositeDisposable disposables3 = new CompositeDisposable();

    /**
     * Buttons most recently sent by the bridge. buildOptionsMenu gives them menu ids, and
     * findButtonByItem maps a tapped item back to its button.
     */
    private final List<CabrilloButton> navigationButtons = new ArrayList<>();

    /**
     * isReauthing stops overlapping token refreshes. sessionCheckEnabled, once cleared by
     * disableSessionCheck, keeps startSessionChecker from running again for this fragment
     * instance.
     */
    private boolean isReauthing = false;
    private boolean sessionCheckEnabled = true;

    /**
     * A 30 000 ms run with a 500 ms tick calls onTick roughly sixty times, so the page is asked
     * for its login state about twice a second for half a minute after each resume.
     */
    private static final int SESSION_CHECKER_MAX_TIMER = 30 * 1000; //30seconds
    private static final int SESSION_CHECKER_TICK_INTERVAL = 500; // milliseconds

    /**
     * Null or empty hides the bottom bar in refreshBottomButtons. Otherwise each button gets one
     * equal-weight view.
     */
    private List<CabrilloButton> bottomButtons = null;

    /**
     * favoritePageUrl holds the first redirect URL passed to isFavoritePageFinish. isFavoritePage
     * is true while the latest redirect equals it.
     */
    private String favoritePageUrl;
    private boolean isFavoritePage = false;
    /**
     * Set through setLinkHandler from createInstance. It may stay null, which onScrollChanged
     * checks.
     */
    private DocumentNavigator scrollListener;
    /**
     * Built in onHeaderStyleChanged from the header theme. buildOptionsMenu uses it only for
     * buttons that carry a badge count.
     */
    private BadgeStyle cartBadgeStyle;
    private FavoriteMenuController favoriteMenuItem;
    /** Set when an upload of the current batch failed; the batch then ends without the success message. */
    private boolean hasUploadErrors;
    /**
     * Kept so onDestroyView can detach the scroll-listener hook added in onCreateView.
     */
    private View.OnAttachStateChangeListener attachStateListener;
    /**
     * The external-link dialog currently shown, if any. showExternalLinkDialog refuses to open a
     * second one while it is showing.
     */
    private AlertDialog activeDialog;

    /**
     * The document id also serves as the ViewModel key in onAttach, so two fragments with the same
     * id under one parent share a view model.
     */
    private String getDocumentArgument() {
        return getSafeArguments().getString(EXTRA_DOCUMENT);
    }

    /**
     * Observers are tied to the view lifecycle, so they are dropped with the view and registered
     * again on the next onCreateView. After wiring them, the launch arguments for the favorite
     * flow are pushed into the view model.
     */
    private void observeViewModel() {
        viewModel7.getFavoriteLoading().observe(getViewLifecycleOwner(),
                this::setFavoriteMenuButtonVisible);

        viewModel7.getFavoriteButtonEnabled().observe(getViewLifecycleOwner(),
                this::setFavoriteMenuButtonEnabled);

        viewModel7.getFavoriteState().observe(getViewLifecycleOwner(),
                this::updateFavoriteMenu);

        viewModel7.getFavoriteMessage().observe(getViewLifecycleOwner(),
                this::showFavoriteTextInput);

        viewModel7.getErrorMessage().observe(getViewLifecycleOwner(),
                this::showErrorSnackbar);

        viewModel7.getFavoriteTitle().observe(getViewLifecycleOwner(),
                this::showSuccessSnackbar);

        viewModel7.setShouldShowFavorite(shouldShowFavoriteButton());
        viewModel7.setDocumentId2(getDocumentArgument());
        viewModel7.setDocumentContext(getDocumentContext());
        viewModel7.applyFavoriteParams(null, getFavoriteId());
    }

    /**
     * Paired with addMenuProvider in onHiddenChanged, so a hidden fragment no longer contributes
     * menu items.
     */
    private void unregisterMenuProvider() {
        requireActivity().removeMenuProvider(this);
    }

    /**
     * Called by handleFlowEnded with this fragment, the flow status and whether the server
     * response should be overridden. The injected implementation decides what happens next.
     */
    public interface FlowEndedListener {
        void onFlowEnded(CabrilloWebFragment webFragment, String status, boolean overrideServerResponse);
    }

    private UrlModel getUrlModelArgument() {
        return getSafeArguments().getParcelable(EXTRA_URL_MODEL);
    }

    /**
     * Falls back to the back-arrow drawable when newInstanceWithUpIcon did not store an icon.
     */
    public int getUpIconResource() {
        return getSafeArguments().getInt(EXTRA_UP_ICON, DrawableIds2.ic_arrow_back);
    }

    @Override
    protected boolean isSingleUploadPath() {
        return captureMode;
    }

    /**
     * When there is a parent fragment and a document id, the view model is stored in the parent's
     * store under that id, so it outlives this fragment as long as the parent lives. Otherwise the
     * view model is scoped to this fragment alone.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() != null && getDocumentArgument() != null) {
            viewModel7 = new ViewModelProvider(getParentFragment().getViewModelStore(), viewModelFactory)
                    .get(getDocumentArgument(), FileUploadViewModel.class);
        } else {
            viewModel7 = new ViewModelProvider(this, viewModelFactory).get(FileUploadViewModel.class);
        }
        originalSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
    }

    /**
     * Restores the soft input mode recorded in onAttach, undoing the adjust-resize that onCreate
     * set.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().getWindow().setSoftInputMode(originalSoftInputMode);
    }

    /**
     * Embedded instances contribute no options menu. The content resolver must be set before any
     * file URI is read in openFileUri.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(!isEmbedded());
        super.onViewCreated(view, savedInstanceState);
        contentResolver2 = requireActivity().getContentResolver();
        // The web view must have its clients, settings and bridge before loadPage asks it to open
        // a URL or restore state.
        setupWebView();
        loadPage(savedInstanceState);
        updateBackButton();

        // The analytics screen name is "Web" plus the quoted title, so a header reading Incidents
        // gives Web "Incidents", and an empty title gives just Web.
        String titleForLogging = binding.header.title.getText().toString();
        if (!TextUtils.isEmpty(titleForLogging)) {
            titleForLogging = " \"" + titleForLogging + "\"";
        }
        AppseeAnalyticsTracker analyticsTracker = navigatorProvider.get();
        if (analyticsTracker != null) {
            analyticsTracker.trackScreen("Web" + titleForLogging);
        }
        // Pull-to-refresh is enabled only when the app is online at view creation. A refresh
        // reloads the argument URL, not the page currently shown.
        binding.swipeRefreshLayout.setEnabled(!connectivityChecker2.isOffline());
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshPage);
    }

    /**
     * The saved web view state is what preloadController.restoreState can use on recreation, in
     * which case loadPage skips the network load.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            getWebView().saveState(outState);
        }
    }

    /**
     * Reloads the launch URL from the arguments. pageLoadingFinished then sees the refresh still
     * running and clears the back history.
     */
    private void refreshPage() {
        loadModel(getUrlModelArgument());
    }

    /**
     * Loads nothing without a binding or when saved state was restored. Otherwise it starts the
     * "webviewLoad" timer, which pageLoadingFinished stops to record the load time.
     */
    private void loadPage(Bundle savedInstanceState) {
        if (binding == null) return;
        // Skip loading when the web view state was restored
        if (preloadController.restoreState(getWebView(), savedInstanceState))  return;
        LabelTimer.startTimer("webviewLoad");

        // Pages launched from a URL template skip this title metadata trace. pageLoadingFinished
        // sends their own set of performance traces instead.
        if (!isLaunchedFromUrlTemplate()) {
            analyticsTracker.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForTitle(getTitleArgument()));
        }

        // Prelogin screens show the progress bar and the logo overlay from zero before the first
        // page arrives.
        if (isPrelogin()) {
            showProgress();
            binding.progressBar.setProgress(0);
            binding.loadingView.setVisibility(View.VISIBLE);
        }

        loadModel(getUrlModelArgument());
    }

    private boolean isLaunchedFromUrlTemplate() {
        return getSafeArguments().getBoolean(EXTRA_IS_LAUNCHED_FROM_URL_TEMPLATE, false);
    }

    /**
     * Defaults to true, so a bundle without this key still shows an enabled up button.
     */
    private boolean shouldDisplayUpAsEnabled() {
        return getSafeArguments().getBoolean(EXTRA_SHOULD_DISPLAY_UP_AS_ENABLED, true);
    }

    private boolean shouldShowFavoriteButton() {
        return getSafeArguments().getBoolean(EXTRA_SHOULD_SHOW_FAVORITE_BUTTON, false);
    }

    /**
     * Switches the link manager, the bridge and the web view client into prelogin mode and shows
     * the prelogin logo. It has no effect for other instances.
     */
    private void setupPrelogin() {
        if (isPrelogin()) {
            preloginManager.setFallbackEnabled(true);
            bridge.setPrelogin(true);
            webViewClient.setPreLogin(true);
            binding.header.preloginLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prelogin behavior depends only on whether this object is a PreLoginFragment subclass, not on
     * any argument.
     */
    private Boolean isPrelogin() {
        return this instanceof PreLoginFragment;
    }

    /**
     * Hiding pauses the web view and withdraws the menu provider. Showing refreshes the header,
     * re-adds the provider bound to the view lifecycle and resumes the web view, so menu items
     * follow the visible fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            unregisterMenuProvider();
            getWebView().onPause();
        } else {
            refreshHeader();
            requireActivity().addMenuProvider(this, getViewLifecycleOwner());
            getWebView().onResume();
        }
    }

    /**
     * Passing true hides the keyboard and restores the host's original mode. Passing false forces
     * adjust-resize and reinstalls this toolbar as the support action bar.
     */
    public void setSoftInputAdjust(boolean adjustSoftInputMode) {
        if (adjustSoftInputMode) {
            hideKeyboard();
            getActivity().getWindow().setSoftInputMode(originalSoftInputMode);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.header.toolbar);
        }
    }

    private void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    /**
     * A back button hidden through the view model wins over everything. Otherwise back is possible
     * when the up button was requested at launch or the web view has history.
     */
    private boolean canNavigateBack() {
        if (viewModel7.isBackButtonHidden()) {
            return false;
        }

        return shouldDisplayUpAsEnabled() || getWebView().canGoBack();
    }

    /**
     * The upload target is built from the endpoint plus the page URL and page name that addFile
     * stored in the view model.
     */
    @Override
    protected UrlModel getUrlModel(String outcomeId) {
        return urlModelFactory.buildUploadUrl(
                urlModelFactory.getEndpoint(),
                viewModel7.getCurrentUrl(),
                viewModel7.getPageName()
        );
    }

    /**
     * The success snackbar appears only if showUploadError has not flagged the batch.
     */
    @Override
    protected void onNoUploads() {
        if (!hasUploadErrors) {
            showSuccessSnackbar(getString(StringResources.uploadComplete), null);
        }
        // The next batch starts without errors.
        hasUploadErrors = false;
    }

    /**
     * Reuses the pending result Intent when one exists, so earlier extras survive, then reports
     * the error text to the bridge as a cancelled simple-flow result.
     */
    @Override
    protected void onErrorMessage(String errorMessage) {
        Intent intent = resultIntent != null ? resultIntent : new Intent();
        resultIntent = intent;
        intent.putExtra(SERVER_RESPONSE, errorMessage);
        bridge.handleOnActivityResult(
                SIMPLE_FLOW_REQUEST_CODE,
                Activity.RESULT_CANCELED,
                resultIntent
        );
    }

    /**
     * Reports the status as a successful simple-flow result along with the current total file
     * count. That count is whatever the live data holds and may be null.
     */
    @Override
    protected void onStatusChanged(String status) {
        Intent resultIntent2 = resultIntent != null ? resultIntent : new Intent();
        resultIntent = resultIntent2;
        resultIntent.putExtra(SERVER_RESPONSE, status);
        resultIntent.putExtra(TOTAL_FILES_COUNT, (Serializable) viewModel7.getTotalCountLiveData().getValue());

        bridge.handleOnActivityResult(
                SIMPLE_FLOW_REQUEST_CODE,
                Activity.RESULT_OK,
                resultIntent
        );
    }

    /**
     * Listeners that reference the web view are removed before super.onDestroyView, and the web
     * view is destroyed only while the binding still exists. Clearing the session store ends any
     * pending attachment selection for this view.
     */
    @Override
    public void onDestroyView() {
        if (favoriteMenuItem != null) {
            favoriteMenuItem.removeFavoriteMenu();
            favoriteMenuItem = null;
        }

        this.requireActivity().removeMenuProvider(this);

        if (attachStateListener != null) {
            getWebView().removeOnAttachStateChangeListener(attachStateListener);
            attachStateListener = null;
        }

        // Destroy the web view on view destruction
        super.onDestroyView();
        if (binding != null) {
            getWebView().destroy();
            binding.unbind();
            binding = null;
        }

        if (viewModel7.getSessionStore() != null) {
            viewModel7.getSessionStore().clear();
        }

        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }


    /**
     * Called by the chrome client for an HTML file input. It keeps the callback in the view model
     * and selects the multi-file upload path, and returns true so the web view waits for the
     * callback instead of using its own picker.
     */
    @Override
    public boolean chooseFile(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        viewModel7.setFileUploadCallback(valueCallback);
        boolean multipleFiles = fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
        setCaptureMode(false);
        createViewModel().getSessionStore().setFileChosenHandler(this);
        if (fileChooserParams.isCaptureEnabled()) {
            for (String type : fileChooserParams.getAcceptTypes()) {
                if (type.contains("image")) {
                    AttachmentSelectionProperties properties = new AttachmentSelectionProperties(REQUEST_CODE_IMAGE_CAPTURE, multipleFiles, false);
                    createViewModel().getSessionStore().selectFor(REQUEST_CODE_IMAGE_CAPTURE, properties);
                    return true;
                } else if (type.contains("video")) {
                    AttachmentSelectionProperties properties = new AttachmentSelectionProperties(REQUEST_CODE_VIDEO_CAPTURE, multipleFiles, false);
                    createViewModel().getSessionStore().selectFor(REQUEST_CODE_VIDEO_CAPTURE, properties);
                    return true;
                }
            }
        }

        AttachmentSelectionProperties properties = new AttachmentSelectionProperties(null, multipleFiles, null, false, null);
        createViewModel().getSessionStore().showAttachmentOptions(this, properties);
        return true;
    }

    /**
     * The URL argument is not used. The bridge prepares the newly loaded page.
     */
    @Override
    public void initializePage(String url) {
        bridge.initializePage();
    }

    /**
     * Both bridge back-button toggles change the action bar and the upload-in-progress flag only
     * when getActionBarForHost returns a bar. If it returns nothing, the view model flag is left
     * unchanged too.
     */
    @Override
    public void cabrilloHideBackButton() {
        ActionBar actionBar = getActionBarForHost();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            ToolbarTextUtils.applyStartPadding(binding.header.title);
            viewModel7.setUploadInProgress(true);
        }
    }

    @Override
    public void cabrilloShowBackButton() {
        ActionBar actionBar = getActionBarForHost();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            ToolbarTextUtils.clearStartPadding(binding.header.title);
            viewModel7.setUploadInProgress(false);
        }
    }

    /**
     * Unlike the bridge variants, the web view client toggles go through hideBackButton and
     * showBackButton, which also record the hidden state that canNavigateBack checks.
     */
    @Override
    public void webviewClientHideBackButton() {
        hideBackButton();
    }

    @Override
    public void webviewClientShowBackButton() {
        showBackButton();
    }

    /**
     * Every NowApp error, whatever its kind, produces the same generic error snackbar.
     */
    @Override
    public void handleNowAppError(NowAppCabrilloPlugin.NowAppError error) {
        showErrorSnackbar(getResources().getString(StringResources.nowAppError));
    }

    @Override
    public void handleOpenLauncherScreen(String launcherName) {
        DestinationScreen screen = DestinationFactory.createLauncherScreen(launcherName);
        openDestination(screen);
    }

    @Override
    public void handleOpenScreen(String screenName) {
        openScreenWithContext(screenName, null, null);
    }

    @Override
    public void handleOpenScreenWithRecordContext(String screenName, String tableName, String recordId) {
        openScreenWithContext(screenName, tableName, recordId);
    }

    /**
     * Functions resolved as ATTACHMENT start an upload against the given table and id. Every other
     * function opens a function screen through openDestination.
     */
    @Override
    public void handlePerformFunction(String functionName, String functionTable, String functionId) {
        ButtonActionType type = functionRegistry.findButtonType(functionName);

        if (type == ButtonActionType.ATTACHMENT) {
            startAttachmentAction(destinationFactory.uploadAttachment(urlModelFactory.getEndpoint(), functionTable, functionId));
        } else {
            DestinationScreen screen = DestinationFactory.createFunctionScreen(functionName, functionTable, functionId);
            openDestination(screen);
        }
    }

    @Override
    public void handleRefresh() {
        refreshHandler.flushCabrilloEvents();
    }

    /**
     * Opens the global search the page names, started with its search term; a search with no
     * configuration opens nothing.
     */
    @Override
    public void performSearch(String searchTerm, String globalSearchId) {
        DestinationScreen screen = searchRequestFactory.launch(globalSearchId,
                GlobalSearchDestinationLauncher.LaunchContext.Cabrillo, null, searchTerm, false, false, null);
        if (screen != null) {
            openDestination(screen);
        }
    }

    /**
     * An empty or null screen name means the page wants the record itself, so a record screen is
     * built from the table and id alone.
     */
    private void openScreenWithContext(String screenName, String tableName, String recordId) {
        DestinationScreen screen;
        if (screenName == null || screenName.isEmpty()) {
            screen = DestinationFactory.createRecordScreen(tableName, recordId);
        } else {
            screen = DestinationFactory.createScreen(screenName, tableName, recordId, documentRepository, cookieStore);
        }
        openDestination(screen);
    }

    /**
     * A null destination, for example an unknown launcher name, becomes an UnsupportedScreen error
     * snackbar instead of a navigation.
     */
    private void openDestination(DestinationScreen screen) {
        if (screen != null) {
            AppseeAnalyticsTracker analyticsTracker = navigatorProvider.get();
            if (analyticsTracker != null) {
                analyticsTracker.setCurrentScreenName(bridgeConfig.environmentType().getName());
            }
            actionManager.navigateToScreen(screen);
        } else {
            handleNowAppError(NowAppCabrilloPlugin.NowAppError.UnsupportedScreen);
        }
    }

    /**
     * Capture mode set by addFile uses the base class single-file upload. Files chosen from an
     * HTML file input go through handleFileIntent.
     */
    @Override
    protected void processIntentUpload(Intent intent, Boolean shouldCheckInternalFile, UploadSource uploadSource) {
        if (isSingleUploadPath()) {
            super.startIntentUpload(intent, shouldCheckInternalFile, uploadSource);
        } else {
            handleFileIntent(intent, shouldCheckInternalFile, uploadSource);
        }
    }

    /**
     * When back is not possible yet, the web view client is told to watch history updates, so it
     * can show the button once the page navigates.
     */
    private void updateBackButton() {
        if (canNavigateBack()) {
            showBackButton();
        } else {
            webViewClient.setDoUpdateVisitedHistoryEnabled(true);
        }
    }

    /**
     * Steps back one history entry if possible. The view model's loading flag then reflects
     * whether more history remains after that step.
     */
    @Override
    public boolean canGoBackInWebView() {
        WebView webView = getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
            viewModel7.setLoading2(webView.canGoBack());
            return true;
        }
        return false;
    }

    /**
     * Shows the progress bar and, when asked, the logo overlay. The overlay is tinted from the
     * origin argument when it parses as a color. While the spinner shows, touches on the web view
     * are swallowed.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void showSpinner(boolean showLogo, String origin) {
        loadingTracker.onStateChanged(LoadingState.Spinner.INSTANCE);
        showProgress();

        binding.loadingView.setVisibility(showLogo ? View.VISIBLE : View.GONE);

        int defaultColor = themeHolder.get().getDialogBackgroundColor();
        // Color.parseColor accepts forms such as "#1A2B3C" or a named color. Text it cannot parse
        // keeps the theme's dialog background.
        if (origin != null && !origin.isEmpty()) {
            try {
                int color = Color.parseColor(origin);
                defaultColor = color;
            } catch (Exception ignored) {
            }
        }
        binding.loadingView.setBackgroundColor(defaultColor);
        getWebView().setOnTouchListener(CabrilloWebFragment::consumeTouch);
    }

    /**
     * Hides both loading views and installs a touch listener that returns false, so the web view
     * handles touches normally again.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void hideSpinner() {
        loadingTracker.onStateChanged(LoadingState.Hidden.INSTANCE);
        binding.progressBar.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
        getWebView().setOnTouchListener(CabrilloWebFragment::ignoreTouch);
    }

    @Override
    public void stopLoadingWebView() {
        getWebView().stopLoading();
    }

    /**
     * When the styler reports changed toolbar button colors, the menu is rebuilt so the new colors
     * apply. The favorite icon is then synced with the current favorite state.
     */
    @Override
    public void onPrepareMenu(Menu menu) {
        if (binding != null && menuButtonStyler.updateButtonColors(binding.header.toolbar)) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
        updateFavoriteMenu(viewModel7.getFavoriteState().getValue());
    }

    /**
     * Runs after onAttach has set viewModel7. The analytics config is linked to the bridge before
     * the view model receives it as its active request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bridgeConfig.setBridge(bridge);
        viewModel7.setActiveRequest(bridgeConfig);
    }

    /**
     * The same binding layout hosts either the prelogin or the regular web view layout, chosen
     * before the stub is inflated. getWebView depends on that inflation having happened.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutResources.fragmentCabrilloWeb, container, false);
        binding.setTheme(headerLiveData);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        if (isPrelogin()) {
            binding.contentStub.getViewStub().setLayoutResource(LayoutResources.preloginWebView);
        } else {
            binding.contentStub.getViewStub().setLayoutResource(LayoutResources.cabrilloWebView);
        }
        binding.contentStub.getViewStub().inflate();

        refreshHeader();
        observeViewModel();
        observeHeader();

        // The scroll listener is registered on the view tree only while the web view is attached
        // to a window, and removed again on detach.
        attachStateListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                getWebView().getViewTreeObserver().addOnScrollChangedListener(CabrilloWebFragment.this);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                getWebView().getViewTreeObserver().removeOnScrollChangedListener(CabrilloWebFragment.this);
            }
        };
        getWebView().addOnAttachStateChangeListener(attachStateListener);

        return binding.getRoot();
    }

    /**
     * Looks the web view up in the current binding on every call, so it requires a live binding.
     */
    private WebView getWebView() {
        return (WebView) binding.getRoot().findViewById(IdResources.webView);
    }

    /**
     * Prelogin flags are set on the client and bridge first, then the clients, the download
     * listener and the settings are applied. The bridge is initialized last, on the fully
     * configured view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebView webView = getWebView();
        setupPrelogin();

        webViewClient.initialize(webView, uploadConfig);
        webView.setWebViewClient(webViewClient);

        webChromeClient = new PermissionWebChromeClient(requireActivity(), this, permissionRequester, themeHolder);

        webView.setWebChromeClient(webChromeClient);
        // The service worker client is set on the process-wide controller, not on this web view
        // alone.
        ServiceWorkerController.getInstance().setServiceWorkerClient(serviceWorkerClient);
        webView.setDownloadListener(this);

        webView.setBackgroundColor(themeHolder.get().getDialogBackgroundColor());

        WebSettings webSettings = webView.getSettings();
        // The page scripts and bridge need JavaScript, DOM storage and the database. Zoom works by
        // gesture without on-screen controls, and media can autoplay.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        AppseeAnalyticsTracker analyticsTracker = navigatorProvider.get();
        if (analyticsTracker != null) {
            analyticsTracker.trackWebView(webView);
        } else {
            timber.log.Timber.e("Couldn't get a valid reference to AppseeAnalyticsTracker");
        }

        bridge.initialize(webView, bridgeConfig);
        webView.setOnLongClickListener(this::onLongClick);
    }

    /**
     * Returning true consumes the long press. So when the view model allows offline use, the web
     * view's default long-press handling is suppressed.
     */
    private boolean onLongClick(View value) {
        return viewModel7.isOfflineAllowed();
    }

    @Override
    public void onPause() {
        cancelSessionChecker();
        super.onPause();
    }

    /**
     * Cancelling before starting keeps at most one session timer running across repeated resumes.
     */
    @Override
    public void onResume() {
        updateBackButton();
        cancelSessionChecker();
        startSessionChecker();
        super.onResume();
    }

    /**
     * Builds items only while a view exists. buildOptionsMenu further requires the fragment to be
     * visible.
     */
    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        if (getView() != null) {
            buildOptionsMenu(menu);
        }
    }

    /**
     * Checks in order: the favorite toggle, the home button, then bridge buttons. Home uses web or
     * replace-back navigation first and otherwise closes an ActionBarHost. If neither applies, it
     * falls through to the button lookup, which fails for home and returns false.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        boolean isHomeButtonSelected = item.getItemId() == android.R.id.home;

        if (item.getItemId() == IdResources.action_favorite) {
            viewModel7.toggleFavorite();
            return true;
        }

        if (isHomeButtonSelected) {
            if (hasBackNavigation()) {
                handleBackPressed();
                return true;
            } else if (getActivity() instanceof ActionBarHost) {
                ActionBarHost actionBarHost = (ActionBarHost) getActivity();
                actionBarHost.closeHost();
                return true;
            }
        }

        CabrilloButton button = findButtonByItem(item);
        if (button != null) {
            bridge.executeButton(button);
            AppseeAnalyticsTracker analyticsTracker = navigatorProvider.get();
            if (analyticsTracker != null) {
                analyticsTracker.trackButtonTap(button.getTitle());
            }
            return true;
        }
        return false;
    }

    /**
     * Matches on the menu id that buildOptionsMenu assigned. If the list has changed since the
     * last build, a stale item may match nothing and yield null.
     */
    private CabrilloButton findButtonByItem(MenuItem item) {
        CabrilloButton button = null;
        for (int i = 0; i < navigationButtons.size(); i++) {
            if (item.getItemId() == navigationButtons.get(i).getMenuId()) {
                button = navigationButtons.get(i);
            }
        }
        return button;
    }

    /**
     * A REPLACE_BACK_BUTTON button from the page takes priority over web history, so the page can
     * handle back itself.
     */
    private void handleBackPressed() {
        CabrilloButton backBtn = findReplaceBackButton();
        if (backBtn != null) {
            bridge.executeButton(backBtn);
        } else if (getWebView().canGoBack()) {
            goBackInWebView();
        }
    }

    /**
     * Same as canGoBackInWebView, but it also closes the options menu, because it is reached from
     * the toolbar.
     */
    private boolean goBackInWebView() {
        WebView webView = getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
            viewModel7.setLoading2(webView.canGoBack());
            requireActivity().closeOptionsMenu();
            return true;
        }
        return false;
    }

    /**
     * Resets the progress bar to zero for each new page. The tracker records the title so
     * shouldHideSpinner can decide later.
     */
    @Override
    public void pageLoadingStarted(boolean displayLogo, String title) {
        loadingTracker.onStateChanged(new LoadingState.PageLoading(title));
        showProgress();
        binding.progressBar.setProgress(0);
        binding.loadingView.setVisibility(displayLogo ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the first finished load, which ends deep-link redirect interception, and records the
     * load time when a matching "webviewLoad" timer was running.
     */
    @Override
    public void pageLoadingFinished() {
        pageFinished = true;
        Long pageLoadTime = LabelTimer.stopTimer("webviewLoad");
        if (pageLoadTime != null) {
            UrlModel url = getUrlModelArgument();
            String title = url == null ? "" : url.getFullUrl();
            pageTimingTracker.recordRequest(title, pageLoadTime);
        }

        // URL-template launches report applet and screen-load traces. Other launches report a
        // single web view load trace.
        if (isLaunchedFromUrlTemplate()) {
            analyticsTracker.sendPerformanceTrace(Trace2.OpenAppletTrace.INSTANCE);
            analyticsTracker.sendPerformanceTrace(Trace2.TelemScreenLoadTrace.INSTANCE);
            analyticsTracker.sendPerformanceTrace(ScreenLoadTrace.MobileWebScreenLoadTrace.INSTANCE);
        } else {
            analyticsTracker.sendPerformanceTrace(Trace2.LoadWebViewTrace.INSTANCE);
        }

        // The spinner is hidden only when the loading tracker allows it. The favorite menu
        // visibility is refreshed at the same time.
        if (loadingTracker.shouldHideSpinner()) {
            binding.progressBar.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
            updateFavoriteState();
        }

        // After a pull-to-refresh, the old history is cleared and the back button is recomputed.
        // With no history left, it comes back only if the up button was requested at launch.
        if (binding.swipeRefreshLayout.isRefreshing()) {
            getWebView().clearHistory();
            binding.swipeRefreshLayout.setRefreshing(false);
            hideBackButton();
            updateBackButton();
        }
    }

    /**
     * Downloads only from the instance host and only with an active REST session. The file is
     * fetched into encrypted storage under a MIME-derived name and then opened.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, final String mimetype, long contentLength) {
        if (sessionManager.getCurrentSync() == null) {
            return;
        }

        if (!preloginManager.isInstanceUrl(url)) {
            return;
        }

        try {
            Uri.parse(url).isRelative();
        } catch (Exception ignored) {
        }

        UrlModel downloadUrlModel = new UrlModel(url);

        // The name is computed before the download starts, so the same name is used when storing
        // and when openDownloadedFile decrypts the file.
        final String fileName = FileNameUtils.createFileForMimeType(cacheDirectory, mimetype).getName();
        final Context context = requireContext();

        showSpinner(false, null);
        RestClient restClient = sessionManager.getCurrentSync();
        if (restClient != null) {
            restClient.downloadFile(
                false,
                downloadUrlModel,
                new DownloadListener2<Map<String, String>>() {
                    @Override
                    public void onProgress(int percentLoaded) {
                    }

                    // After a download from a page whose URL contains "sys_attachment", the host
                    // screen is closed, because that page only served the file.
                    @Override
                    public void onSuccess(Map<String, String> object) {
                        hideSpinner();
                        openDownloadedFile(context, fileName, mimetype);
                        String loadedUrl = getWebView().getUrl();
                        if (loadedUrl != null && loadedUrl.contains("sys_attachment")) {
                            notifyHostDismissed();
                        }
                    }

                    // A failed download shows the exception message and removes the spinner.
                    @Override
                    public void onError(Exception error) {
                        showErrorSnackbar(error.getMessage());
                        hideSpinner();
                    }
                },
                fileName
            );
        } else {
            timber.log.Timber.d("Rest client is lost");
        }
    }

    /**
     * Only ActionBarHost activities can be closed this way. Other hosts keep the screen open.
     */
    private void notifyHostDismissed() {
        if (getActivity() instanceof ActionBarHost) {
            ActionBarHost actionBarHost = (ActionBarHost) getActivity();
            actionBarHost.closeHost();
        }
    }

    /**
     * Decrypts the download to a temp file, then chooses a viewer by MIME type and the two policy
     * flags. If decryption cannot find the file, it logs and does nothing more.
     */
    private void openDownloadedFile(Context context, String fileName, String mimeType) {
        File downloadedFile = null;
        try {
            downloadedFile = fileStore.decryptToTempFile(fileName);
        } catch (FileNotFoundException e) {
            timber.log.Timber.e(e);
            return;
        }

        final boolean isMobileVideoEnabled = permissionManager.isOutboundDataExportBlocked();
        final boolean isPdfEnabled = permissionChecker.isBlocked();

        // A PDF opens in the in-app viewer only when permissionChecker.isBlocked() is true.
        // Otherwise it falls through to the external app path below.
        if (MIME_PDF_TYPE.equals(mimeType)) {
            if (isPdfEnabled) {
                PdfViewActivity.start(getContext(), fileName, fileName, MIME_PDF_TYPE, 0);
                return;
            }
        } else if (mimeType.startsWith(MEDIA_IMAGE_TYPE)) {
            PreviewMediaActivity.start(getContext(), downloadedFile.getAbsolutePath(), PreviewMediaActivity.PreviewMedia.IMAGE);
            return;
        } else if (mimeType.startsWith(MEDIA_VIDEO_TYPE)) {
            if (isMobileVideoEnabled || isPdfEnabled) {
                PreviewMediaActivity.start(getContext(), downloadedFile.getAbsolutePath(), PreviewMediaActivity.PreviewMedia.VIDEO);
                return;
            }
        } else if (isMobileVideoEnabled || isPdfEnabled) {
            CustomSnackbar customSnackbar = CustomSnackbar.makeIndefiniteFromRes(StringResources.fileTypeBlocked, Severity.ERROR, themeHolder.get());
            customSnackbar.setAction(StringResources.dismiss, Snackbar::dismiss);
            customSnackbar.makeSnackbarFor(requireActivity().findViewById(IdResources.snackbarAnchor));
            return;
        }

        // The file is shared with the receiving app through a FileProvider content URI, not a file
        // path.
        Uri fileUri = FileProvider.getUriForFile(context, "com.example.requestor.fileprovider", downloadedFile);

        PackageManager packageManager = context.getPackageManager();
        Intent openIntent = null;
        // The intent factory may refuse by policy, which shows the blocked-type snackbar. A null
        // intent means no installed app handles the type, and the MIME type is named in the
        // message.
        try {
            openIntent = intentFactory.createOpenFileIntent(mimeType, fileUri, packageManager);
        } catch (IntentFactory.MAMBlockedException e) {
            CustomSnackbar customSnackbar = CustomSnackbar.makeIndefiniteFromRes(StringResources.fileTypeBlocked, Severity.ERROR, themeHolder.get());
            customSnackbar.setAction(StringResources.dismiss, Snackbar::dismiss);
            customSnackbar.makeSnackbarFor(requireActivity().findViewById(IdResources.snackbarAnchor));
            return;
        }

        if (openIntent != null) {
            context.startActivity(openIntent);
        } else {
            String message = context.getString(
                    StringResources.noAppForMimeType,
                    mimeType
            );
            CustomSnackbar snackbar = CustomSnackbar.makeFromText(message, Severity.ERROR, themeHolder.get());
            snackbar.makeSnackbarFor(requireActivity().findViewById(IdResources.snackbarAnchor));
        }
    }

    @Override
    public void onError(Throwable e) {
        timber.log.Timber.e(e);
    }

    public ThemeRepository getThemeRepository() {
        return themeProvider2;
    }

    /**
     * Reports whether the web view is scrolled to the very top (scrollY of zero). Nothing is
     * reported without a listener or a binding.
     */
    @Override
    public void onScrollChanged() {
        if (scrollListener != null && binding != null) {
            scrollListener.onEnabledChanged(getWebView().getScrollY() == 0);
        }
    }

    @Override
    public void handleFlowEnded(String status, boolean overrideServerResponse) {
        if (flowEndedListener != null) {
            flowEndedListener.onFlowEnded(this, status, overrideServerResponse);
        }
    }

    /**
     * Called by the attachment plugin. It records the page context that getUrlModel later uses to
     * build the upload URL, switches to capture mode, and opens the attachment options for this
     * upload id.
     */
    @Override
    public void addFile(String currentUrl, String pageName, String pageTitle, boolean selectMultiple, String uploadId) {
        viewModel7.setCurrentUrl(currentUrl);
        viewModel7.setPageName(pageName);
        viewModel7.setPageTitle(pageTitle);
        // Single-file requests mark the fragment busy. Multi-select requests do not.
        setBusy(!selectMultiple);
        setCaptureMode(true);
        viewModel7.setPendingUploadId(uploadId);
        AttachmentSelectionProperties properties = new AttachmentSelectionProperties(uploadId, !selectMultiple, null, false, null);
        viewModel7.getSessionStore().showAttachmentOptions(this, properties);
    }

    private void setCaptureMode(boolean captureMode) {
        this.captureMode = captureMode;
    }

    /**
     * Works only inside ModalWebViewActivity. It returns the data as RESULT_OK, finishes the
     * activity, and clears the flag that presentModal set.
     */
    @Override
    public void dismissModal(Intent data) {
        FragmentActivity fragmentActivity = requireActivity();
        if (!(fragmentActivity instanceof ModalWebViewActivity)) {
            timber.log.Timber.w("Attempting to dismiss a model but not currently in ModelWebViewActivity!");
            return;
        }

        fragmentActivity.setResult(Activity.RESULT_OK, data);
        fragmentActivity.finish();
        viewModel7.setOffline(false);
    }

    /**
     * Bottom-bar taps are logged with the button title before the bridge runs the button's action.
     */
    private void onButtonClick(CabrilloButton button, View view) {
        AppseeAnalyticsTracker analyticsTracker = navigatorProvider.get();
        if (analyticsTracker != null) {
            analyticsTracker.trackButtonTap(button.getTitle());
        }
        bridge.executeButton(button);
    }

    /**
     * Applies header visibility. For non-embedded screens it installs this toolbar as the support
     * action bar, then applies the up button and the launch title. Embedded screens stop after the
     * visibility step.
     */
    private void updateActionBar() {
        if (hideNativeHeader()) {
            binding.setHeaderVisible(false);
        } else {
            binding.setHeaderVisible(!isEmbedded());
        }
        if (isEmbedded()) return;

        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(binding.header.toolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(shouldDisplayUpAsEnabled());
            // The up button's spoken description includes the launch title, or an empty string
            // when there is none. The result is trimmed.
            actionBar.setHomeActionContentDescription(getContext().getResources().getString(StringResources.navigateUpDescription, Objects.requireNonNullElse(getTitleArgument(), "")).trim());

            if (shouldDisplayUpAsEnabled()) {
                Drawable home = getTintedIcon(getUpIconResource());
                binding.header.toolbar.setNavigationIcon(home);
            } else {
                ToolbarTextUtils.applyStartPadding(binding.header.title);
            }
        }

        // The view model decides whether the launch title is shown. Only a TitleDisplay.Title
        // result changes the header text and color.
        String titleArgument = getTitleArgument();
        if (titleArgument != null) {
            TitleDisplay presentationState = viewModel7.createTitleDisplay(new TitleState.FromIntent(titleArgument), isEmbedded());

            if (presentationState instanceof TitleDisplay.Title) {
                String cleanTitle = ((TitleDisplay.Title) presentationState).getTitle();
                if (cleanTitle != binding.header.title.getText()) {
                    binding.header.title.setTextColor(themeHolder.get().getScreenHeaderTextColor());
                    binding.header.title.setText(cleanTitle);
                }
            }
        }
    }

    /**
     * Tints the drawable in place with the header text color.
     */
    private Drawable getTintedIcon(int drawableId) {
        Drawable up = ContextCompat.getDrawable(getContext(), drawableId);
        up.setTint(themeHolder.get().getScreenHeaderTextColor());
        return up;
    }

    private void observeHeader() {
        headerLiveData.observe(getViewLifecycleOwner(), CabrilloWebFragment.this::onHeaderStyleChanged);
    }

    private void refreshHeader() {
        updateActionBar();
    }

    /**
     * On each header theme change it rebuilds the bottom buttons, recreates the badge style from
     * the accent colors, retints the title and overflow icon, and invalidates the menu so item
     * colors follow.
     */
    private void onHeaderStyleChanged(ThemeColors theme2) {
        refreshBottomButtons();

        final int textColor = theme2.getAccentColor();
        final int backgroundColor = theme2.getOnAccentColor();
        cartBadgeStyle = new BadgeStyle(BadgeStyle.Style.DEFAULT, R.layout.cabrillo_cart_badge, textColor, textColor, backgroundColor);

        binding.header.title.setTextColor(themeHolder.get().getScreenHeaderTextColor());
        Drawable drawable = getTintedIcon(DrawableIds2.overflowIcon);
        binding.header.toolbar.setOverflowIcon(drawable);

        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Without a context nothing changes. Otherwise the bar is cleared first, so repeated calls
     * never duplicate button views.
     */
    private void refreshBottomButtons() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        binding.bottomButtonBar.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        if (bottomButtons != null && !bottomButtons.isEmpty()) {
            binding.bottomButtonBar.setVisibility(View.VISIBLE);
            for (CabrilloButton button : bottomButtons) {
                ThemeColors theme2 = themeHolder.get();
                View buttonView = CabrilloButtonView.create(
                    context,
                    button,
                    theme2.getPositiveButtonColor(),
                    theme2.getOnAccentColor()
                );
                buttonView.setOnClickListener(view -> onButtonClick(button, view));
                binding.bottomButtonBar.addView(buttonView, params);
            }
        } else {
            binding.bottomButtonBar.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds from scratch on every call. Item ids start at 100 in list order, so three buttons
     * get 100, 101 and 102. REPLACE_BACK_BUTTON entries change the home icon instead of adding an
     * item.
     */
    private void buildOptionsMenu(Menu menu) {
        if (!isVisibleFragment()) {
            return;
        }

        menu.clear();
        List<CabrilloButton> navigationButtons2 = navigationButtons;

        for (int i = 0; i < navigationButtons2.size(); i++) {
            navigationButtons2.get(i).setMenuId(i + 100);
        }
        menuButtonStyler.setButtons(navigationButtons2);
        setupFavoriteMenu(menu);

        boolean hasBackButtonNavigation = false;
        boolean hasDefaultXpApp = false;
        for (int i = 0; i < navigationButtons2.size(); i++) {
            CabrilloButton button = navigationButtons2.get(i);
            if (button.getButtonStyle() == CabrilloButton.Style.REPLACE_BACK_BUTTON) {
                updateHomeButton(button);
                hasBackButtonNavigation = true;
                continue;
            }

            String title = button.getTitle();
            MenuItem menuItem = menu.add(Menu.NONE, button.getMenuId(), 1, title);
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new ForegroundColorSpan(menuButtonStyler.getButtonColor(button)), 0, spannableString.length(), 0);
            menuItem.setTitle(spannableString);
            int menuParams = MenuItem.SHOW_AS_ACTION_IF_ROOM;

            // Only the first DEFAULT-style button is forced into the toolbar. Later DEFAULT
            // buttons show only if there is room, and OVERFLOW buttons never leave the overflow
            // menu.
            if (!hasDefaultXpApp && button.getButtonStyle() == CabrilloButton.Style.DEFAULT) {
                menuParams = MenuItem.SHOW_AS_ACTION_ALWAYS;
                hasDefaultXpApp = true;
            } else if (button.getButtonStyle() == CabrilloButton.Style.OVERFLOW) {
                menuParams = MenuItem.SHOW_AS_ACTION_NEVER;
            }

            // On prelogin screens with two or more non-back buttons, every item goes to the
            // overflow, overriding the style rules above.
            if (isPrelogin() && navigationButtons2.size() > 1) {
                List<CabrilloButton> filteredNavigationButtons = navigationButtons2.stream()
                        .filter(CabrilloWebFragment::isNotBackButton)
                        .collect(Collectors.toList());
                if (filteredNavigationButtons.size() > 1) {
                    menuParams = MenuItem.SHOW_AS_ACTION_NEVER;
                }
            }

            menuItem.setShowAsAction(menuParams);
            menuItem.setEnabled(button.isEnabled());

            // Buttons with an image name use the provided icon tinted with the button color. A
            // badge count replaces the plain icon with a badged action view.
            if (button.getImageName() != null) {
                Pair<Drawable, String> pair = buttonIcons.get(button.getImageName(), button.getTextColor());

                if (pair != null) {
                    pair.first.setTint(menuButtonStyler.getButtonColor(button));
                    Integer badgeCount = button.getBadgeCount();
                    String accessibilityDescription = pair.second;

                    if (badgeCount != null) {
                        int count = badgeCount;
                        ActionItemBadge.update(getActivity(), menuItem, pair.first, cartBadgeStyle.withMinWidth(25), count);
                        accessibilityDescription = buildButtonDescription(button, menuItem, accessibilityDescription, count);
                    } else {
                        menuItem.setIcon(pair.first);
                    }

                    AccessibilityUtils.INSTANCE.addFocusAction(menuItem.getActionView());

                    // A badged item has an action view that carries the description itself. A
                    // plain icon item sets the description on the menu item.
                    View accessbilitySource;
                    if ((accessbilitySource = menuItem.getActionView()) != null) {
                        accessbilitySource.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        accessbilitySource.setContentDescription(accessibilityDescription);
                    } else {
                        MenuItemCompat.setContentDescription(menuItem, accessibilityDescription);
                    }
                }
            }
        }
        // With no page-supplied back button, the generator's default home icon is applied, but
        // only when back navigation is possible.
        if (!hasBackButtonNavigation) {
            if (canNavigateBack()) {
                updateHomeButton(null);
            }
        }
    }

    /**
     * Uses the first available label (accessibility label, menu title, icon description), then ".
     * ", then the accessibility value or the plural badge text. For example, title "Cart" with
     * three items and no accessibility fields gives "Cart. " plus the plural string for 3.
     */
    private String buildButtonDescription(CabrilloButton button, MenuItem menuItem, String buttonDescription, int count) {
        String finalDescription = "";

        // AccessabilityLabel
        if (button.getAccessibilityLabel() != null) {
            finalDescription += button.getAccessibilityLabel();
        } else if (!menuItem.getTitle().toString().isEmpty()) {
            finalDescription += menuItem.getTitle().toString();
        } else if (!buttonDescription.isEmpty()) {
            finalDescription += buttonDescription;
        }
        finalDescription += ". ";

        // AccessibilityValue
        if (button.getAccessibilityValue() != null) {
            finalDescription += button.getAccessibilityValue();
        } else {
            finalDescription += getResources().getQuantityString(PluralResources.badgeCount, count, count);
        }

        return finalDescription;
    }

    /**
     * Returns the first REPLACE_BACK_BUTTON button in the list, or null when the page supplied
     * none.
     */
    private CabrilloButton findReplaceBackButton() {
        for (CabrilloButton button : navigationButtons) {
            if (button.getButtonStyle() == CabrilloButton.Style.REPLACE_BACK_BUTTON) {
                return button;
            }
        }
        return null;
    }

    private boolean isVisibleFragment() {
        return isVisible();
    }

    /**
     * True when the page supplied a replace-back button or the web view has history. The home
     * button handler relies on this to choose between going back and closing the host.
     */
    public boolean hasBackNavigation() {
        return findReplaceBackButton() != null || getWebView().canGoBack();
    }

    /**
     * A null button asks the generator for its default home drawable. A content description is
     * applied only when the generator returns a non-empty one.
     */
    private void updateHomeButton(CabrilloButton button) {
        if (!(getActivity() instanceof ActionBarHost)) {
            return;
        }

        ActionBarHost actionBarHost = (ActionBarHost) getActivity();
        ActionBar actionBar = actionBarHost.getHostActionBar();

        if (actionBar == null) {
            return;
        }

        Pair<? extends Drawable, String> drawableAndDesc = homeButtonGenerator.generateHomeOverrideDrawable(button, themeHolder.get().getScreenHeaderTextColor());
        actionBar.setHomeAsUpIndicator(drawableAndDesc.first);

        String contentDescription = drawableAndDesc.second;
        if (!TextUtils.isEmpty(contentDescription)) {
            actionBar.setHomeActionContentDescription(contentDescription);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private boolean hideNativeHeader() {
        return getSafeArguments().getBoolean(EXTRA_HIDE_NATIVE_HEADER, false);
    }

    private String getTitleArgument() {
        return getSafeArguments().getString(EXTRA_TITLE);
    }

    private static boolean isNotBackButton(CabrilloButton button) {
        return !button.getButtonStyle().equals(CabrilloButton.Style.REPLACE_BACK_BUTTON);
    }

    /**
     * Unlike the bridge-driven variants, these always record the hidden state in the view model,
     * even when no action bar is available.
     */
    public void hideBackButton() {
        viewModel7.setBackButtonHidden(true);
        ActionBar actionBar = getActionBarForHost();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            ToolbarTextUtils.applyStartPadding(binding.header.title);
        }
    }

    public void showBackButton() {
        viewModel7.setBackButtonHidden(false);
        ActionBar actionBar = getActionBarForHost();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            ToolbarTextUtils.clearStartPadding(binding.header.title);
        }
    }

    /**
     * The document title goes through the same view model filter as launch and bridge titles. Only
     * a Title result replaces the header text.
     */
    @Override
    public void showTitle(String titleFromHtmlDocument) {
        TitleDisplay presentationState = viewModel7.createTitleDisplay(new TitleState.FromHtmlDocument(titleFromHtmlDocument), isEmbedded());

        if (presentationState instanceof TitleDisplay.Title) {
            String cleanTitle = ((TitleDisplay.Title) presentationState).getTitle();
            binding.header.title.setText(cleanTitle);
        }
    }

    private void loadUrlString(String url) {
        loadModel(new UrlModel(url));
    }

    /**
     * Opens the URL only when the inflated web view implements UrlOpenListener. Otherwise the call
     * does nothing.
     */
    private void loadModel(UrlModel urlModel) {
        if (getWebView() instanceof UrlOpenListener) {
            ((UrlOpenListener) getWebView()).openUrl(urlModel);
        }
    }

    private boolean isEmbedded() {
        return getSafeArguments().getBoolean(EXTRA_IS_EMBEDDED, false);
    }

    /**
     * Prelogin uses the activity's own support action bar. Other screens get the host's bar only
     * when the activity is an ActionBarHost and this fragment is visible and not embedded.
     */
    private ActionBar getActionBarForHost() {
        if (isPrelogin()) {
            return ((AppCompatActivity)requireActivity()).getSupportActionBar();
        } else if (getActivity() instanceof ActionBarHost && !isEmbedded() && isVisibleFragment()) {
            ActionBarHost actionBarHost = (ActionBarHost) getActivity();
            return actionBarHost.getHostActionBar();
        }
        return null;
    }

    /**
     * A missing policy store counts as enabled. So reload is refused only when the API version is
     * policy-controlled and the store reports re-auth disabled.
     */
    @Override
    public boolean isReloadEnabled() {
        final boolean policyEnabled = reloadPolicyProvider.get() != null ? reloadPolicyProvider.get().isReauthEnabled() : true;
        return !apiVersionHolder.isPolicyControlled() || policyEnabled;
    }

    /**
     * Refreshes the access token off the main thread. Success clears the auth cookies and reloads
     * the launch URL. Failure sends a remote log and logs the user out with a session-expired
     * message.
     */
    @Override
    public void authInvalidCallback() {
        timber.log.Timber.d("Re-auth Auth invalidated, attempting refresh access token");

        if (!isReloadEnabled()) {
            timber.log.Timber.e("Re-auth aborted. Not enabled");
            return;
        }

        if (isReauthing) {
            timber.log.Timber.e("Re-auth aborted. already re-authing");
            return;
        }

        isReauthing = true;

        Disposable d = sessionManager.fetchAccessToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onReauthSucceeded,
                        this::onReauthFailed
                );
        disposables3.add(d);
    }

    private void onReauthFailed(Throwable error) {
        isReauthing = false;
        timber.log.Timber.e(error, "Re-auth Unable to refresh access token, logging out");
        remoteLogSender.sendForcedLogoutRemoteLog("WebView Re-auth Unable to refresh access token", error.getMessage());
        sessionManager.logoutInstance(getString(StringResources.sessionExpired));
    }

    private void onReauthSucceeded(String token) {
        timber.log.Timber.d("Re-auth succeeded, attempting to reload");
        isReauthing = false;
        reAuthCookieRemover.removeAuthCookies(sessionManager.getBaseUrl());
        loadModel(getUrlModelArgument());
    }

    /**
     * Clears the auth cookies for the base URL before the authenticated web view reloads the given
     * URL, so the reload picks up new credentials.
     */
    @Override
    public Completable reloadWebUrl(String url) {
        reAuthCookieRemover.removeAuthCookies(sessionManager.getBaseUrl());
        return ((AuthenticatedWebView) getWebView()).reloadUrl(url);
    }

    @Override
    public void reloadOnError(Throwable error) {
        showErrorSnackbar(getResources().getString(StringResources.reloadFailed));
    }

    /**
     * Subscribing runs the token fetch on the io scheduler. The caller picks where results are
     * observed.
     */
    @Override
    public Single<String> refreshServiceNowAccessToken() {
        return sessionManager.fetchAccessToken()
                .subscribeOn(Schedulers.io());
    }

    /**
     * A new-tab request inside a DynamicMenuHost pushes a new web screen carrying the URL and the
     * current document context. Otherwise, instance URLs load in place and all others go through
     * loadExternalUrl.
     */
    @Override
    public void goTo(String url, Boolean openNewTab) {
        if (openNewTab && getActivity() instanceof DynamicMenuHost) {
            FragmentStackManager stack = ((DynamicMenuHost) getActivity()).getStackManagerProvider().get();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_URL_MODEL, new UrlModel(url));
            bundle.putString(EXTRA_DOCUMENT_CONTEXT , getDocumentContext());
            DestinationScreen newScreen
                = DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.CABRILLO_WEBVIEW, bundle);

            if (stack != null) {
                stack.pushScreen(newScreen);
            }
        } else if (preloginManager.isInstanceUrl(url)){
            loadUrlString(url);
        } else {
            loadExternalUrl(url);
        }
    }

    /**
     * Steps back in the web view first. Only with no history left, a fragment that is still added,
     * and state not yet saved, is the back press passed to the activity.
     */
    @Override
    public void goBack() {
        if (!canGoBackInWebView() && !isStateSaved() && isAdded()) {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    /**
     * Wraps a ready-made argument bundle, so the caller must supply the same keys that
     * createInstance writes.
     */
    public static Fragment newInstance(Bundle extras) {
        SafeArgsDaggerSupportFragment fragment = new CabrilloWebFragment();
        fragment.setSafeArguments(extras);
        return fragment;
    }

    @Override
    public String getTitle() {
        return binding.header.title.getText().toString();
    }

    /**
     * Defaults: up button enabled, not embedded, no favorite button, no document id or context,
     * and no scroll listener.
     */
    public static CabrilloWebFragment newInstance(UrlModel url, String title) {
        return createInstance(
                url,
                title,
                null,
                false,
                true,
                false,
                false,
                false,
                null,
                null,
                null
        );
    }

    /**
     * Every launch setting goes into the argument bundle so it survives recreation. The scroll
     * listener is set directly and is not part of the bundle.
     */
    public static CabrilloWebFragment createInstance(UrlModel url, String title, String documentId, boolean hideNativeHeader,
                                                     boolean shouldDisplayUpAsEnabled, boolean isLaunchedFromUrlTemplate,
                                                     boolean isEmbedded, boolean shouldShowFavoriteButton, String favoriteId,
                                                     String documentContext, DocumentNavigator newLoadUrlHandler) {
        CabrilloWebFragment webFragment = new CabrilloWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_DOCUMENT, documentId);
        bundle.putParcelable(EXTRA_URL_MODEL, url);
        bundle.putBoolean(EXTRA_HIDE_NATIVE_HEADER, hideNativeHeader);
        bundle.putBoolean(EXTRA_SHOULD_DISPLAY_UP_AS_ENABLED, shouldDisplayUpAsEnabled);
        bundle.putBoolean(EXTRA_IS_LAUNCHED_FROM_URL_TEMPLATE, isLaunchedFromUrlTemplate);
        bundle.putBoolean(EXTRA_IS_EMBEDDED, isEmbedded);
        bundle.putBoolean(EXTRA_SHOULD_SHOW_FAVORITE_BUTTON, shouldShowFavoriteButton);
        bundle.putString(EXTRA_FAVORITE_ID, favoriteId);
        bundle.putString(EXTRA_DOCUMENT_CONTEXT, documentContext);
        webFragment.setSafeArguments(bundle);
        webFragment.setLinkHandler(newLoadUrlHandler);
        return webFragment;
    }

    /**
     * Builds the default instance, then adds the custom up icon and the dismiss callback string
     * that provideDismissModalCabrilloCallbackString returns.
     */
    public static CabrilloWebFragment newInstanceWithUpIcon(UrlModel url, String title, String dismissCallback, int drawable) {
        CabrilloWebFragment fragment = createInstance(
                url,
                title,
                null,
                false,
                true,
                false,
                false,
                false,
                null,
                null,
                null
        );
        Bundle arguments = fragment.getSafeArguments();
        if (arguments != null) {
            arguments.putInt(EXTRA_UP_ICON, drawable);
            arguments.putString(EXTRA_DISMISS_CABRILLO_CALLBACK, dismissCallback);
        }
        return fragment;
    }

    /**
     * Starts the modal activity and sets the offline flag in the view model. dismissModal(Intent)
     * clears that flag when the modal returns.
     */
    @Override
    public void presentModal(ModalCabrilloPlugin.ModalParameters parameters, String closeCallbackString) {
        ModalWebViewActivity.start(this, parameters, closeCallbackString);
        viewModel7.setOffline(true);
    }

    /**
     * The list is always replaced, but the menu is rebuilt only while visible. A hidden fragment
     * picks up the new buttons when it is shown again.
     */
    @Override
    public void onSetNavigationButtons(List<CabrilloButton> buttons) {
        navigationButtons.clear();
        navigationButtons.addAll(buttons);

        if (!isVisibleFragment()) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onSetBottomButtons(List<CabrilloButton> bottomButtons) {
        this.bottomButtons = bottomButtons;
        refreshBottomButtons();
    }

    @Override
    public void onSetTitle(String title) {
        TitleDisplay presentationState = viewModel7.createTitleDisplay(new TitleState.FromCabrillo(title), isEmbedded());

        if (presentationState instanceof TitleDisplay.Title) {
            String cleanTitle = ((TitleDisplay.Title) presentationState).getTitle();
            binding.header.title.setText(cleanTitle);
        }
    }

    @Override
    public void requestMediaPermission(String[] mediaPermissions, String value) {
        permissionRequester.requestFragmentPermissions(
            this,
            value,
            mediaPermissions,
            PERMISSIONS_REQUEST_CAMERA
        );
    }

    /**
     * The callback is not answered here. It waits in fields until the location permission result
     * arrives.
     */
    @Override
    public void requestGeolocation(String origin, GeolocationPermissions.Callback callback) {
        geolocationCallback = callback;
        geolocationOrigin = origin;
    }

    @Override
    public void onSubmit(String url, String value) {
        viewModel7.saveFavorite(url);
    }

    /**
     * Host activity contract used for the action bar of non-embedded screens, for custom home
     * icons, and for closing the screen from the home button or after an attachment download.
     */
    public interface ActionBarHost {
        ActionBar getHostActionBar();

        void closeHost();
    }

    private static void dismissDialog(DialogInterface di, int which) {
        di.dismiss();
    }

    /**
     * consumeTouch returns true so touches stop at the web view while the spinner shows.
     * ignoreTouch returns false so the web view handles them again.
     */
    private static boolean consumeTouch(View v, MotionEvent m) {
        return true;
    }

    private static boolean ignoreTouch(View v, MotionEvent m) {
        return false;
    }

    /**
     * A ClipData with more than one item is read into a queue, each attachment is fetched in
     * order, and the list is uploaded on the main thread. Anything else, including a one-item
     * clip, takes the single data URI path.
     */
    private void handleFileIntent(Intent data, Boolean shouldCheckInternal, UploadSource uploadSource) {
        if (data.getClipData() != null && data.getClipData().getItemCount() > 1) {
            final Disposable disposable = createUploadObservable(null, readClipDataQueue(data, uploadSource), Boolean.TRUE, new ArrayList<>(), null)
                .subscribeOn(Schedulers.io())
                .concatMap(attachment -> fetchAttachment(attachment))
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(
                    items -> uploadItems(uploadSource, items),
                    timber.log.Timber::e
                );

            disposables3.add(disposable);
        } else {
            final Disposable disposable = openFileUri(data.getData(), shouldCheckInternal)
                .subscribe(
                    path -> uploadFileSelection(uploadSource, path),
                    timber.log.Timber::e
                );

            disposables3.add(disposable);
        }
    }

    private void uploadItems(UploadSource source, List<UploadAttachment> item) throws Throwable {
        uploadFiles(item, source);
    }

    private void uploadFileSelection(UploadSource source, String item) throws Throwable {
        uploadAttachment(item, source);
    }

    /**
     * The MIME type and validation use the stored request code and result Intent. A first value of
     * -2 rejects the file, reporting the message to the bridge and in a snackbar.
     */
    private void uploadAttachment(String path, UploadSource source) {
        String mimeType = viewModel7.getSessionStore().getMimeType(requestCode, resultIntent.getData());
        kotlin.Pair<Integer, String> validation = uploadService.validateSelectedFile(resultCode, requestCode, mimeType,
                resultIntent.getData(), path, getContext());
        if (validation.getFirst().intValue() == -2) {
            onErrorMessage(validation.getSecond());
            showErrorSnackbar(validation.getSecond());
            return;
        }
        viewModel7.startUpload(path, mimeType, getUrlModel(path), isBatchSubmit(), source);
    }

    /**
     * All attachments are validated before any upload. The first one whose result is not -1
     * reports its message and cancels the whole batch.
     */
    private void uploadFiles(List<UploadAttachment> attachments, UploadSource source) {
        for (UploadAttachment attachment : attachments) {
            kotlin.Pair<Integer, String> validation = uploadService.validateSelectedFile(resultCode, requestCode,
                    attachment.getContentType(), resultIntent.getData(), attachment.getPath(), getContext());
            if (validation.getFirst().intValue() != -1) {
                onErrorMessage(validation.getSecond());
                showErrorSnackbar(validation.getSecond());
                return;
            }
        }
        uploadPaths(attachments);
    }

    protected void uploadPaths(List<UploadAttachment> attachments) {
        List<String> paths = attachments.stream().map(UploadAttachment::getPath).collect(Collectors.toList());
        viewModel7.onFilesSelected(paths);
    }

    private ObservableSource<UploadAttachment> fetchAttachment(UploadAttachment item) throws Throwable {
        return viewModel7.uploadController.startUploadLazy(item, getResources().getString(StringResources.attachmentDefaultName)).toObservable();
    }

    /**
     * Resolves a file name, optionally refuses URIs owned by this app's own package, and then
     * copies the stream to a file through the view model. Each failure shows a snackbar and
     * returns an errored Single.
     */
    private Single<String> openFileUri(Uri data, Boolean shouldCheckInternal) {
        final String fileName = FileNameUtils.getFileNameFromUri(data, contentResolver2);

        if (fileName == null) {
            showErrorSnackbar(getResources().getString(StringResources.fileReadError));
            return Single.error(new FileNotFoundException());
        }

        try {
            if (shouldCheckInternal && SecureFileCheckerKt.isUriOwnedByPackage(viewModel7.getApplication().getApplicationContext(), data)) {
                showErrorSnackbar(getResources().getString(StringResources.internalFileError));
                return Single.error(new SecurityException("Internal file cannot be uploaded"));
            }
        } catch (IOException fileNotFoundException) {
            showErrorSnackbar(getResources().getString(StringResources.fileReadError));
            return Single.error(new FileNotFoundException());
        }

        InputStream inputStream;
        try {
            inputStream = contentResolver2.openInputStream(data);
            return viewModel7.saveStreamToFile(fileName, inputStream);
        } catch (FileNotFoundException e) {
            showErrorSnackbar(getResources().getString(StringResources.fileReadError));
            return Single.error(e);
        } catch (SecurityException e) {
            showErrorSnackbar(getResources().getString(StringResources.fileReadError));
            return Single.error(e);
        }
    }

    /**
     * Only codes the session store is waiting for, plus the prelogin code, go to the base class.
     * Camera, barcode and other plugin results go to the bridge.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getPendingRequestCodes().contains(requestCode) || requestCode == PRELOGIN_REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            bridge.handleOnActivityResult(requestCode, resultCode, data);
        }
    }

    public Set<Integer> getPendingRequestCodes() {
        return viewModel7.getSessionStore().getRequestCodes();
    }

    public void setLinkHandler(DocumentNavigator scrollListener) {
        this.scrollListener = scrollListener;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return viewModel7.getLoadingStateLiveData();
    }

    /**
     * True means the request leaves the web view. Prelogin pages stay on the launch URL's host.
     * Other pages stay on the instance, except that a deep-link redirect before the first finished
     * load replaces this screen with the deep-link destination.
     */
    @Override
    public boolean shouldLoadRequestExternal(android.webkit.WebView v, WebResourceRequest r) {
        String url = r.getUrl().toString();
        final String fullUrl = getUrlModelArgument().getFullUrl();
        Uri loadedUrl = Uri.parse(fullUrl);
        final String domain = loadedUrl.getHost();

        if (isPrelogin()) {
            return !preloginManager.isSameHost(url, domain);
        } else {
            if (r.isRedirect() && !pageFinished && preloginManager.isDeepLinkUrl(url)) {
                openDeepLinkScreen(LinkRoutingFragment.createUriDestination(r.getUrl(), false));
                return false;
            } else {
                return !preloginManager.isInstanceUrl(url);
            }
        }
    }

    /**
     * Assumes the activity is a DynamicMenuHost. The current screen is replaced, not stacked, so
     * back does not return to the redirecting page.
     */
    private void openDeepLinkScreen(DestinationScreen deepLinkDestination) {
        ((FragmentStackManager) ((DynamicMenuHost) requireActivity()).getStackManagerProvider().get()).replaceCurrent(deepLinkDestination);
    }

    /**
     * Prelogin instance-prefill and SSO deep links are consumed and passed to PreLoginFragment
     * directly. Other links are resolved by the link manager on the computation scheduler, then
     * handled either by the prelogin rules or by navigation in the tab stack.
     */
    @Override
    public void loadExternalUrl(String url) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (isPrelogin()) {
            if (preloginManager.isDeepLinkUrl(url)) {
                DeepLinkParams params = deepLinkParser.parseParams(Uri.parse(url));
                if (params.getAction() == DeepLinkParams.Action.PREFILL_INSTANCE ||
                        params.getAction() == DeepLinkParams.Action.SSO_PREFILL) {
                    params.markConsumed();
                    if (this instanceof PreLoginFragment) {
                        ((PreLoginFragment) this).handleDeepLink(params);
                    }
                    return;
                }
            }

            Disposable disposable = preloginManager.handleUrl(
                context,
                url
            )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::handlePreloginLink,
                    timber.log.Timber::e
                );
            disposables3.add(disposable);
        }
        else {
            Disposable disposable = preloginManager.handleUrl(
                context,
                url
            )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    (handlerResult) -> handleLinkInTabs(url, handlerResult),
                    timber.log.Timber::e
                );
            disposables3.add(disposable);
        }
    }

    /**
     * Unhandled external links follow the stored choice: ACCEPT_RISK loads them here,
     * USE_EXTERNAL_BROWSER opens the browser, and anything else asks through the dialog.
     */
    private void handlePreloginLink(UrlLinkHandler.LinkHandlingResult linkHandlerResult) throws Throwable {
        timber.log.Timber.d("#Prelogin is link handled :" + linkHandlerResult.isHandled());
        if (!linkHandlerResult.isHandled()) {
            if (linkHandlerResult.getExternalLink() != null) {
                if (sessionManager.getLogLevel() ==  LogLevel.ACCEPT_RISK) {
                    loadUrlString(linkHandlerResult.getExternalLink().getUrl());
                } else if (sessionManager.getLogLevel() ==  LogLevel.USE_EXTERNAL_BROWSER) {
                    preloginManager.openInBrowser(
                        requireActivity(),
                        linkHandlerResult.getExternalLink().getUrl()
                    );
                } else {
                    showExternalLinkDialog(linkHandlerResult.getExternalLink().getUrl());
                }
            }
        }
    }

    /**
     * Outside a DynamicMenuHost the link result is dropped.
     */
    private void handleLinkInTabs(String url, UrlLinkHandler.LinkHandlingResult linkHandlerResult) throws Throwable {
        if (getActivity() instanceof DynamicMenuHost) {
            DynamicMenuHost dynamicMenuHost = (DynamicMenuHost) getActivity();
            FragmentStackManager stack = dynamicMenuHost.getStackManagerProvider().get();
            deepLinkRouter.navigateInStack(linkHandlerResult, stack, url);
        }
    }

    /**
     * Offers three choices: open here, cancel, or open in the browser. Cancelling is not stored.
     * The dialog cannot be dismissed by tapping outside it.
     */
    private void showExternalLinkDialog(String url) {
        if (activeDialog != null && activeDialog.isShowing()) {
            return;
        }

        activeDialog = new AlertDialogFactory.ThemedDialogBuilder(requireActivity(), isMobileLiveData.getValue())
            .setTitle(StringResources.externalLinkTitle)
            .setMessage(getString(StringResources.externalLinkMessage))
            .setPositiveButton(StringResources.externalLinkAccept, (dialog, id) -> onAcceptRisk(url, dialog, id))
            .setNeutralButton(StringResources.cancel, CabrilloWebFragment::dismissDialog)
            .setNegativeButton(StringResources.externalLinkOpenBrowser, (dialog, id) -> onOpenExternal(url, dialog, id))
            .setCancelable(false)
            .create();

        if (activeDialog.getWindow() != null) {
            activeDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_LOCALE);
        }

        activeDialog.setOnShowListener(di -> tintDialogButtons(di));
        DialogHelper.show(activeDialog);
    }

    /**
     * The chosen mode is stored through sessionManager, so handlePreloginLink applies it to later
     * links without asking again.
     */
    private void onAcceptRisk(String url, DialogInterface dialog, int id) {
        sessionManager.setLogLevel(LogLevel.ACCEPT_RISK);
        loadUrlString(url);
        dialog.dismiss();
    }

    private void onOpenExternal(String url, DialogInterface dialog, int id) {
        sessionManager.setLogLevel(LogLevel.USE_EXTERNAL_BROWSER);
        preloginManager.openInBrowser(requireActivity(), url);
        dialog.dismiss();
    }

    /**
     * Runs on show because the dialog buttons exist only then. Without a header theme the buttons
     * keep their default colors.
     */
    private void tintDialogButtons(DialogInterface dialog) {
        ThemeColors theme2 = headerLiveData.getValue();

        if (theme2 != null) {
            Button tintButton;

            tintButton = activeDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            tintButton.setTextColor(theme2.getPositiveButtonColor());

            tintButton = activeDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            tintButton.setTextColor(theme2.getPositiveButtonColor());

            tintButton = activeDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            tintButton.setTextColor(theme2.getPositiveButtonColor());
        }
    }

    public void dismissModal() {
        bridge.dismissModal();
    }

    public LiveData<Boolean> getMobileLiveData() {
        return viewModel7.getUploadingLiveData();
    }

    /**
     * Sets the flag that makes onNoUploads skip its success message for this batch.
     */
    @Override
    protected void showUploadError() {
        hasUploadErrors = true;
        CustomSnackbar customSnackbar = CustomSnackbar.makeFromRes(StringResources.uploadFailed, Severity.ERROR, headerLiveData.getValue());
        customSnackbar.makeSnackbarFor(requireActivity().findViewById(IdResources.uploadSnackbarAnchor));
    }

    @Override
    public FileUploadViewModel createViewModel() {
        return viewModel7;
    }

    @Override
    public void onSecondaryAction() {
        ToolbarHelper.focusFirstImageButton(binding.header.toolbar, getContext());
    }

    /**
     * The barcode result returns under REQUEST_BARCODE_CAPTURE with the key "barcode", and
     * onActivityResult forwards it to the bridge.
     */
    @Override
    public void launchBarcodeScanner() {
        BarcodeActivity.start(
                this,
                REQUEST_BARCODE_CAPTURE,
                SCANNER_RESULT_KEY,
                new BarcodeActivity.ColorConfig(
                        themeHolder.get().getPrimaryColor(),
                        requireActivity().getColor(ColorResources.barcodeAccent),
                        themeHolder.get().getPositiveButtonColor(),
                        requireActivity().getColor(ColorResources.barcodeAccent)
                ),
                true,
                true
        );
    }

    /**
     * The favorite item shows only when the current page is the remembered favorite page and the
     * launch arguments allow the button.
     */
    private void updateFavoriteState() {
        if (favoriteMenuItem != null) {
            favoriteMenuItem.setFavoriteMenuVisible(isFavoritePage && shouldShowFavoriteButton());
        }
    }

    /**
     * Opens the add-favorite dialog, prefilled with the current header title, unless one with the
     * same tag is already found.
     */
    private void showFavoriteTextInput(String currentTitle) {
        if (getParentFragmentManager().findFragmentByTag("FavoriteTextInputModal") == null) {
            FavoriteDialogFragment.newAddInstance(binding.header.title.getText().toString())
                .show(getChildFragmentManager(), "FavoriteTextInputModal");
        }
    }

    private void updateFavoriteMenu(boolean isFavorite) {
        final Context context = getContext();

        if (favoriteMenuItem != null && context != null) {
            favoriteMenuItem.updateFavoriteIcon(isFavorite, context, headerLiveData, connectivityChecker2.isOffline());
        }
    }

    /**
     * During pull-to-refresh the swipe indicator stands in for the progress bar. The loading
     * announcement is made only when the bar goes from hidden to shown.
     */
    private void showProgress() {
        if (binding.swipeRefreshLayout.isRefreshing()) {
            return;
        }

        if (binding.progressBar.getVisibility() == View.GONE) {
            binding.progressBar.announceForAccessibility(getString(StringResources.loading));
        }

        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void showErrorSnackbar(int textId) {
        CustomSnackbar.makeFromRes(textId, Severity.ERROR, themeHolder.get()).makeSnackbarFor(getView());
    }

    private void showSuccessSnackbar(String title) {
        CustomSnackbar.makeFromText(
            getString(StringResources.favoriteAdded, title),
            Severity.SUCCESS,
            themeHolder.get()
        )
        .setAction(StringResources.viewFavorites, this::dismissAndGoHome)
        .makeSnackbarFor(getView());
    }

    /**
     * After dismissing the snackbar, TabsActivity hosts switch to their default tab. Other hosts
     * only dismiss.
     */
    private void dismissAndGoHome(Snackbar snackbar) {
        snackbar.dismiss();
        if (getActivity() instanceof TabsActivity) {
            ((TabsActivity)getActivity()).selectDefaultTab();
        }
    }

    @Override
    public String getLabel() {
        return AppseeAnalyticsTracker.ScreenCategory.BROWSER.getLabel();
    }

    /**
     * Builds a relative attachment URL: an id of abc gives sys_attachment.do?sys_id=abc. It then
     * shows the download progress dialog while the view model fetches the file.
     */
    @Override
    public void viewFile(String sysId) {
        String encodedFileUrl = new Uri.Builder()
            .scheme(null)
            .encodedPath("sys_attachment.do")
            .appendQueryParameter("sys_id", sysId)
            .build()
            .toString();

        showProgressDialog(AttachmentUploadFragment.UploadPhase.DOWNLOAD, "");
        viewModel7.downloadAttachment(encodedFileUrl);
    }

    /**
     * A null style is logged and ignored. Each known style maps to the snackbar of the same
     * severity.
     */
    @Override
    public void onShowMessage(MessageCabrilloPlugin.CabrilloMessageStyle style, String message) {
        if (style == null) {
            timber.log.Timber.e("Cabrillo show message style is null. Skip showing message.");
            return;
        }

        switch (style){
            case SUCCESS_MESSAGE_STYLE:
                showSuccessSnackbar(message, null);
                break;

            case WARNING_MESSAGE_STYLE:
                showWarningSnackbar(message);
                break;

            case ERROR_MESSAGE_STYLE:
                showErrorSnackbar(message);
                break;

            case INFO_MESSAGE_STYLE:
                showInfoSnackbar(message);
                break;

            default: timber.log.Timber.e("Unsupported message style: %s", style);
        }
    }

    private void setFavoriteMenuButtonVisible(boolean isButtonVisible) {
        timber.log.Timber.d("Favorites Flow: setFavoriteMenuButtonVisible: was called. isVisible? "
            + isButtonVisible + " | " + "(favoriteMenuItem == null) ? " + (favoriteMenuItem == null));

        if (favoriteMenuItem != null) {
            favoriteMenuItem.setFavoriteMenuVisible(isButtonVisible);
        }
    }

    /**
     * The favorite item stays disabled while offline, whatever the view model says.
     */
    private void setFavoriteMenuButtonEnabled(boolean isButtonEnabled) {
        timber.log.Timber.d("Favorites Flow: setFavoriteMenuButtonEnabled: was called. isEnabled? "
            + isButtonEnabled + " | " + "(favoriteMenuItem == null) ? " + (favoriteMenuItem == null));

        if (favoriteMenuItem != null) {
            favoriteMenuItem.setFavoriteMenuEnabled(isButtonEnabled && !connectivityChecker2.isOffline());
        }
    }

    /**
     * A new controller is attached on every menu build, replacing the previous reference. Its
     * visibility is then set from the current favorite state.
     */
    private void setupFavoriteMenu(Menu menu) {
        if(getContext() != null) {
            favoriteMenuItem = new FavoriteMenuController(uploadHost);
            favoriteMenuItem.attach(menu, this::onMenuItemSelected, headerLiveData, getContext(), 99);
        }

        updateFavoriteState();
    }

    /**
     * The location result is judged by the foreground permissions currently held, not by
     * grantResults. The web callback is told not to remember the decision. Camera results make the
     * chrome client retry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_LOCATION) {
            if (geolocationCallback != null) {
                if (permissionRequester.hasPermissions(AppNotifier.getForegroundPermissions())) {
                    geolocationCallback.invoke(geolocationOrigin, true, false);
                } else {
                    geolocationCallback.invoke(geolocationOrigin, false, false);
                }
            } else {
                timber.log.Timber.e("GeolocationPermissionsCallback is null, cannot invoke callback");
            }
        } else if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            if (webChromeClient != null) {
                webChromeClient.retryPermissions();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The first redirect URL seen becomes the favorite page. For example, after A, a later A is a
     * favorite page and B is not. A null redirect is never a favorite page.
     */
    @Override
    public String isFavoritePageFinish(String redirectUrl) {
        if (favoritePageUrl == null) {
            favoritePageUrl = redirectUrl;
        }

        isFavoritePage = redirectUrl != null && favoritePageUrl.equals(redirectUrl);

        updateFavoriteState();
        return favoritePageUrl;
    }

    @Override
    public void registerDisposable(Disposable disposable) {
        disposables3.add(disposable);
    }

    @Override
    public boolean isBackButtonHidden() {
        return viewModel7.isBackButtonHidden();
    }

    @Override
    public void resetBackButtonState() {
        viewModel7.setUploadInProgress(false);
    }

    /**
     * Asks the page's Cabrillo "isLoggedIn" method whether the session is still valid.
     */
    private void checkLoggedIn(Consumer<JsBooleanResult> returnValueFunction) {
        evaluateJsBoolean("isLoggedIn", null, returnValueFunction);
    }

    /**
     * Runs only when checking is still enabled and the screen is not prelogin. Each tick asks the
     * page whether the user is logged in.
     */
    private void startSessionChecker() {
        if (!sessionCheckEnabled) {
            return;
        }

        if (isPrelogin()) {
            return;
        }

        sessionCheckTimer = new CountDownTimer(SESSION_CHECKER_MAX_TIMER, SESSION_CHECKER_TICK_INTERVAL) {
            // FALSE stops the timer and reloads the launch URL. A missing method or other error
            // turns checking off for this fragment. A null result is ignored. Any other result
            // lets the timer keep polling.
            private void handleLoginResult(JsBooleanResult result) {
                timber.log.Timber.d("Session Checker isLoggedIn result: " + result);
                if (result == null) {
                    return;
                } else if (result == JsBooleanResult.FALSE) {
                    timber.log.Timber.d("Session Checker isLoggedIn starting page reload");
                    cancelSessionChecker();
                    loadModel(getUrlModelArgument());
                } else if (result == JsBooleanResult.METHOD_NOT_FOUND || result == JsBooleanResult.OTHER_ERROR) {
                    disableSessionCheck();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                checkLoggedIn(this::handleLoginResult);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Stops the current timer and keeps startSessionChecker from starting a new one on later
     * resumes.
     */
    private void disableSessionCheck() {
        sessionCheckEnabled = false;
        cancelSessionChecker();
    }

    private void cancelSessionChecker() {
        if (sessionCheckTimer != null) {
            sessionCheckTimer.cancel();
            sessionCheckTimer = null;
        }
    }

    /**
     * Evaluates the view model's JavaScript call and maps its text result. A missing web view
     * answers WEBVIEW_NOT_READY, and any exception answers null, which the session checker
     * ignores.
     */
    private void evaluateJsBoolean(String methodName, List<String> arguments, Consumer<JsBooleanResult> returnValueFunction) {
        try {
            String jsCabrillo = viewModel7.buildJsCall(methodName, arguments);
            WebView mWebView = getWebView();
            if (mWebView != null) {
                mWebView.evaluateJavascript(jsCabrillo,
                    (returnVal) -> dispatchJsBoolean(returnValueFunction, returnVal));
            }  else {
                returnValueFunction.accept(JsBooleanResult.WEBVIEW_NOT_READY);
            }
        } catch (Exception ex) {
            timber.log.Timber.e(ex, "callCabrilloBooleanResultMethod Error");
            returnValueFunction.accept(null);
        }
    }

    /**
     * Compares the result text ignoring case. "true" and "false" map directly,
     * "Exception:TypeError" means the method is missing, and any other text becomes JS_ERROR.
     */
    private static void dispatchJsBoolean(Consumer returnValueFunction, String s) {
        timber.log.Timber.e("Session Checker callCabrilloBooleanResultMethod eval JS result: %s", s);
        if (s.equalsIgnoreCase("true")) {
            returnValueFunction.accept(JsBooleanResult.TRUE);
        } else if (s.equalsIgnoreCase("false")) {
            returnValueFunction.accept(JsBooleanResult.FALSE);
        } else if (s.equalsIgnoreCase("Exception:TypeError")) {
            returnValueFunction.accept(JsBooleanResult.METHOD_NOT_FOUND);
        } else {
            returnValueFunction.accept(JsBooleanResult.JS_ERROR);
        }
    }

    /**
     * Results of a boolean JavaScript query, as consumed by the session checker.
     */
    enum JsBooleanResult {
        TRUE,
        FALSE,
        WEBVIEW_NOT_READY,
        METHOD_NOT_FOUND,
        JS_ERROR,
        OTHER_ERROR
    }

    private String getDocumentContext() {
        return getSafeArguments().getString(EXTRA_DOCUMENT_CONTEXT);
    }

    private String getFavoriteId() {
        return getSafeArguments().getString(EXTRA_FAVORITE_ID);
    }

    public RefreshListBinding getBinding() {
        return binding;
    }

    /**
     * Without a document context the record is global, with no table or id. Otherwise the JSON
     * context argument is parsed with Gson.
     */
    private ContextRecord getContextRecord() {
        if (getDocumentContext() == null) {
            return new ContextRecord(null, null, "GLOBAL");
        }
        return gson.fromJson(getDocumentContext(), ContextRecord.class);
    }

    @Override
    public String provideDismissModalCabrilloCallbackString() {
        return getSafeArguments().getString(EXTRA_DISMISS_CABRILLO_CALLBACK);
    }

    /**
     * Exposes the context record to the page as a map with type, table and recordId entries. The
     * table and record id may be null.
     */
    @Override
    public Object getAppContext() {
        final Map<String, String> result = new HashMap<>();
        final ContextRecord contextRecord = getContextRecord();

        result.put("type", contextRecord.getContextType());
        result.put("table", contextRecord.getTableName());
        result.put("recordId", contextRecord.getRecordId());

        return result;
    }

    /**
     * Gives the page the current theme id, variant id and theme colors from the theme repository.
     */
    @Override
    public Object getTheme() {
        final Map<String, Object> result = new HashMap<>();
        result.put("themeId",  themeProvider2.getThemeId());
        result.put("variantId", themeProvider2.getVariantId());
        result.put("themeColors", themeProvider2.getThemeColors());
        return result;
    }

    /**
     * Reports the view model's settings flag to the page as the string value of sidebarEnabled.
     */
    @Override
    public Object getObreLia() {
        final Map<String, String> result = new HashMap<>();
        result.put("sidebarEnabled", viewModel7.getSettingsFlag().toString());
        return result;
    }

}
