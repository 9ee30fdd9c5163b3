/*
 * Extends the favorite screen view model to serve a WebView page. It holds the page's URL, name,
 * title and flags, exposes loading and offline state as LiveData, and builds JavaScript calls into
 * window.snmCabrillo. Its main job is routing file picks. While a WebView file chooser callback is
 * pending, startUpload, onFilesSelected and clearUploadId answer that callback once and drop it.
 * With none pending, startUpload and clearUploadId fall back to the superclass. Server properties
 * are read through a provider on each query, so results follow the current store.
 */
package app.attachment;

import android.app.Application;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.event.EventActionHandler;
import app.offline.capabilities.ServerCapabilities;
import app.refresh2.CacheManager;
import app.res.OfflineModeManager;
import app.network2.PostWriteBackBuilder;
import app.title.TitleDisplay;
import app.title.TitleState;
import app.title.TitleTracker;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.sdk.utils.UploadSource;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import app.refresh.ClientRefreshManager;

import javax.inject.Inject;
import javax.inject.Provider;

import viewmodel.FavoriteScreenViewModel;

/**
 * View model for file upload in a WebView.
 */
public class FileUploadViewModel extends FavoriteScreenViewModel {

    /**
     * Pending WebView file chooser callback, set by setFileUploadCallback. Whichever of
     * startUpload, onFilesSelected or clearUploadId answers it first also nulls it, so the WebView
     * gets one answer and later calls take the other path.
     */
    private ValueCallback<Uri[]> fileUploadCallback;

    /**
     * Starts false. It is written only through setLoading2 and read through loadingStateLiveData,
     * a read-only view of the same object.
     */
    private final MutableLiveData<Boolean> loadingState3 = new MutableLiveData<>(false);
    LiveData<Boolean> loadingStateLiveData = loadingState3;

    /**
     * Starts false. It is written only through setOffline and read through offlineStateLiveData.
     */
    private final MutableLiveData<Boolean> offlineState = new MutableLiveData<>(false);
    LiveData<Boolean> offlineStateLiveData = offlineState;

    /**
     * The same provider is passed to the superclass. It is kept here so isOfflineAllowed and
     * getSettingsFlag can call get() on every query instead of caching a store.
     */
    private final Provider<ServerPropertiesStore> settingsProvider2;
    private String pageTitle;
    private TitleTracker sessionFactory;
    private String currentUrl;
    private String pageName;

    private boolean uploadInProgress;
    private boolean shouldShowFavorite;
    private boolean backButtonHidden;
    /**
     * Tracker set through setActiveRequest. onCleared calls trackClose on it when the view model
     * is cleared.
     */
    private CabrilloAnalyticsTracker activeRequest;

    /**
     * Creates the view model.
     */
    @Inject
    public FileUploadViewModel(Application application, DocumentRepository documentRepository,
                               EnvironmentManager sdkConfig, OfflineModeManager networkState,
                               UrlLinkHandler preloginManager, Provider<AppseeAnalyticsTracker> tracker,
                               Provider<ServerPropertiesStore> settingsProvider,
                               ChartReportRepository chartReportRepository,
                               FavoritesRepository fr, PostWriteBackBuilder pwbb,
                               Provider<EmptyStateRegistry> emptyStateRegistryProvider,
                               UIRulesDocumentProcessor uiRulesDocumentProcessor,
                               ClientRefreshManager CRM,
                               CacheManager cacheManager, ServerCapabilities serverCapabilities,
                               EventActionHandler eventActionHandler,
                               TitleTracker sessionFactory,
                               PendingWbaRequests pendingWbaRequests,
                               NetworkMonitor networkMonitor){
        super(application,
                documentRepository,
                sdkConfig,
                networkState,
                preloginManager,
                tracker,
                settingsProvider,
                chartReportRepository,
                fr,
                pwbb,
                emptyStateRegistryProvider,
                CRM,
                cacheManager,
                serverCapabilities,
                eventActionHandler,
                pendingWbaRequests,
                networkMonitor);

        this.settingsProvider2 = settingsProvider;

        this.sessionFactory = sessionFactory;
    }

    private static Uri toFileUri(String path) {

        return Uri.fromFile(new File(path));
    }

    void setFileUploadCallback(ValueCallback<Uri[]> fileUploadCallback) {

        this.fileUploadCallback = fileUploadCallback;
    }

    void setOffline(boolean isOffline) {
        // LiveData.setValue must run on the main thread, so setOffline must be called from there.
        // The same holds for setLoading2.
        offlineState.setValue(isOffline);
    }

    /**
     * Sets the current URL of the request being loaded in WebView.
     *
     * @param currentUrl Current URL.
     */
    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    void setPageName(String title) {

        pageName = title;
    }

    /**
     * Cabrillo pages provide no parameter values.
     */
    @Override
    public List<? extends ParamValue<?>> getParamValues() {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    /**
     * If a file upload callback is pending, resolve it with no files, else defer to the
     * superclass.
     */
    @Override
    public void clearUploadId() {

        // A null value tells the WebView the file chooser was cancelled. The callback is then
        // dropped so it is not answered twice. Without a pending callback, the superclass handles
        // the call.
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(null);
            fileUploadCallback = null;
        } else {
            super.clearUploadId();
        }
    }

    @Override
    protected void startUpload(
            String path, String fileName, UrlModel urlModel,
            Boolean isPublicAttachment, UploadSource uploadSource) {

        if (fileUploadCallback != null) {
            Uri[] results = new Uri[1];
            results[0] = Uri.fromFile(new File(path));

            fileUploadCallback.onReceiveValue(results);
            fileUploadCallback = null;
        } else {
            // If we need to process a file that isn't queued via the file chooser prompt,
            // allow super to handle it as usual
            super.startUpload(path, fileName, urlModel, isPublicAttachment, uploadSource);
        }
    }

    boolean isUploadInProgress2() {

        return uploadInProgress;
    }

    /**
     * Helper method to build the js call.
     *
     * @param method Method name.
     * @param params List of params.
     * @return js call.
     */
    public String buildJsCall(String method, List<String> params) {

        // Rejects null, empty or blank names and any name containing a space. For example, "do it"
        // throws, because the name is pasted straight into the script text.
        if (method == null || method.isBlank() || method.contains(" ")) {
            throw new IllegalArgumentException("Method name cannot be null or blank");
        }

        // Parameters are appended as raw JavaScript text, so string arguments must already be
        // quoted and escaped. For example, method "setTitle" with params ["'Home'", "true"] yields
        // try { window.snmCabrillo.setTitle('Home', true) } catch(err) { console.log("Exception:"
        // + err.name) };
        StringBuilder sb = new StringBuilder("try { window.snmCabrillo." + method + "(");

        if (params != null) {
            for (int i = 0; i < params.size(); i++) {

                // The last parameter gets no trailing separator. Null or empty params give an
                // empty argument list, as in setTitle().
                if (i == params.size() - 1) {

                    sb.append(params.get(i));
                } else {

                    sb.append(params.get(i)).append(", ");
                }
            }
        }

        // The try/catch keeps a missing or failing snmCabrillo function from throwing into the
        // page; only the error name is logged to the console.
        return sb.append(") } catch(err) { console.log(\"Exception:\" + err.name) };").toString();
    }

    public LiveData<Boolean> getLoadingStateLiveData() {

        return loadingStateLiveData;
    }

    public LiveData<Boolean> getOfflineStateLiveData() {

        return offlineStateLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Closes the tracker only if one was set, after super.onCleared has run.
        if (activeRequest != null) {
            activeRequest.trackClose();
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    String getPageName() {

        return pageName;
    }

    boolean isOfflineAllowed() {

        // True when no ServerPropertiesStore is available. Otherwise the store's
        // isSecurityClearingClipboardInBackground value decides.
        return settingsProvider2.get() == null || settingsProvider2.get().isSecurityClearingClipboardInBackground();
    }

    Boolean getSettingsFlag() {

        ServerPropertiesStore params = settingsProvider2.get();
        return (params != null) ? params.isSidebarEnabled() : Boolean.FALSE;
    }

    /**
     * Delivers the given file paths to the pending file upload callback.
     * @param filePaths list of file paths
     */
    protected void onFilesSelected(List<String> filePaths) {
        // Does nothing without a pending callback. An empty list still answers with an empty
        // array, not the null that clearUploadId sends.
        if (fileUploadCallback != null) {
            // This list preserved the original order of the input list
            List<Uri> uriCollection = filePaths.stream()
                    .map(FileUploadViewModel::toFileUri)
                    .collect(Collectors.toList());
            fileUploadCallback.onReceiveValue(uriCollection.toArray(new Uri[0]));
            fileUploadCallback = null;
        }
    }

    TitleDisplay createTitleDisplay(TitleState state, boolean homeBtnVisible) {

        return sessionFactory.resolveTitle(state, homeBtnVisible);
    }

    void setUploadInProgress(boolean uploadInProgress) {
        this.uploadInProgress = uploadInProgress;
    }

    public void setActiveRequest(CabrilloAnalyticsTracker activeRequest) {
        this.activeRequest = activeRequest;
    }

    void setLoading2(boolean isLoading) {
        this.loadingState3.setValue(isLoading);
    }

    public void setPageTitle(String title) {
        this.pageTitle = title;
    }

    public void setShouldShowFavorite(boolean shouldShowFavorite) {
        this.shouldShowFavorite = shouldShowFavorite;
    }

    /**
     * A page opened from a favorite carries that favorite's params and id; when the page shows
     * the favorite button, its state is then looked up.
     */
    public void applyFavoriteParams(List<? extends ParamValue<?>> params, String favoriteId) {
        // params and favoriteId are inherited fields. The favorite status is refreshed only if
        // setShouldShowFavorite(true) ran earlier, so call that first; otherwise the values are
        // stored without a lookup.
        this.params = params;
        this.favoriteId = favoriteId;
        if (shouldShowFavorite) {
            refreshFavoriteStatus();
        }
    }

    /** True once the page has hidden the back button; back navigation is then off. */
    boolean isBackButtonHidden() {
        return backButtonHidden;
    }

    void setBackButtonHidden(boolean backButtonHidden) {
        this.backButtonHidden = backButtonHidden;
    }
}
