/*
 * Document view model for a cell template screen. On top of DocumentViewModel it adds its own
 * loading flag, expanded and auto-expand flags that both start false, and a RefreshSignal fired
 * when the document turns out to be empty. loadDocument sets up a document from its id.
 * loadTemplate registers the id of a TemplateModel that is already present through
 * setDocumentSilently and then applies the model. Applying a template sets the base loading state
 * from whether the template is empty. Actions run through executeAction with the stored page
 * title.
 */
package app.cells;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.res.OfflineModeManager;
import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.utils.NetworkMonitor;
import app.report.list.DocumentViewModel;
import app.refresh2.CacheManager;
import app.offline.capabilities.ServerCapabilities;
import app.event.EventActionHandler;
import app.refresh.ClientRefreshManager;
import app.livedata.RefreshSignal;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class TemplateViewModel extends DocumentViewModel {
  /**
   * Kept apart from the base class's loading state. setLoading3 writes this value, while
   * setLoading goes to the superclass.
   */
  private final MutableLiveData<Boolean> loadingState4 = new MutableLiveData<>();
  /**
   * Triggered by onDocumentEmpty, so observers react to an event rather than to a stored value.
   */
  private final RefreshSignal actionQueue = new RefreshSignal();
  /** Whether the nested list is shown expanded, and whether it opens by itself once loaded. */
  private final MutableLiveData<Boolean> expandedLive = new MutableLiveData<>(false);
  /**
   * Starts false, the same as expandedLive.
   */
  private final MutableLiveData<Boolean> autoExpandLive = new MutableLiveData<>(false);
  /**
   * Null until setNavigator is called, and read only through getNavigator.
   */
  private WriteBackPayload navigator;
  /**
   * Passed as the title to executeAction. loadDocument sets it and loadTemplate leaves it
   * unchanged, so it stays null on the template path unless a subclass sets it.
   */
  protected String pageTitle = null;

  @Inject
  TemplateViewModel(Application application,
                               DocumentRepository repository,
                               EnvironmentManager environmentManager,
                               OfflineModeManager offlineModeManager,
                               UrlLinkHandler urlLinkHandler,
                               Provider<AppseeAnalyticsTracker> analyticsProvider,
                               Provider<ServerPropertiesStore> propertiesProvider,
                               ChartReportRepository dataStore,
                               Provider<EmptyStateRegistry> emptyCache,
                               ClientRefreshManager connectivityRegistry,
                               CacheManager propertyRegistry,
                               ServerCapabilities deviceFeatures,
                               EventActionHandler scheduler,
                               PendingWbaRequests permissionChecker,
                               NetworkMonitor networkMonitor) {
    // The ninth argument of the base constructor is passed as null.
    super(application, repository, environmentManager, offlineModeManager, urlLinkHandler, analyticsProvider, propertiesProvider, dataStore, null, emptyCache, connectivityRegistry, propertyRegistry, deviceFeatures, scheduler, permissionChecker, networkMonitor);
  }

  @Override
  public void performAction(ActionModel actionModel) {
    // Only the action, context id, context name and page title carry values. Every other argument
    // is null or false.
    executeAction(actionModel, null, getContextId(), getContextName(), null, pageTitle, null, null, false, null, null);
  }

  @Override
  protected void onDocumentEmpty() {
    actionQueue.trigger();
  }

  /**
   * Adds nothing to the base behaviour.
   */
  @Override
  protected void setLoading(boolean loading) {
    super.setLoading(loading);
  }

  @Override
  public void setTemplate(final TemplateModel model) {
    super.setTemplate(model);
    // An empty template keeps the screen loading, and a non-empty one ends the loading.
    setLoading(isTemplateEmpty());
  }

  public MutableLiveData<Boolean> getLoadingState2() {
    return loadingState4;
  }

  public MutableLiveData<Boolean> getExpandedLive() {
    return expandedLive;
  }

  public MutableLiveData<Boolean> getAutoExpandLive() {
    return autoExpandLive;
  }

  public RefreshSignal getActionQueue() {
    return actionQueue;
  }

  WriteBackPayload getNavigator() {
    return navigator;
  }

  void loadDocument(final String id,
                              final String pendingDocumentId,
                              final List<? extends ParamValue<?>> availableParamList,
                              final String contextId,
                              final String contextName,
                              final String source,
                              final String title,
                              final boolean contextualDocument) {
    super.setDocument(id, availableParamList, null, contextId, contextName, false);
    // loadingState4 holds true exactly when the document is contextual.
    setLoading3(contextualDocument);
    // Unlike loadTemplate, this passes null as the context id for the pending document.
    setPendingDocument(pendingDocumentId, availableParamList, null);
    // The source string becomes the context name here. The contextName argument only reaches
    // setDocument.
    setContextName(source);
    pageTitle = title;
  }

  void loadTemplate(final TemplateModel model,
                    final String pendingDocumentId,
                    final List<? extends ParamValue<?>> availableParamList,
                    final String contextId,
                    final String contextName,
                    final String actionExpiration,
                    final boolean contextualDocument) {
    super.setDocumentSilently(model.getId(), availableParamList, contextId, contextName);
    setLoading3(contextualDocument);
    setPendingDocument(pendingDocumentId, availableParamList, contextId);
    // actionExpiration is stored as the context name, in the same position where loadDocument uses
    // source.
    setContextName(actionExpiration);
    // Applying the template last means the loading state taken from isTemplateEmpty follows the
    // document setup.
    setTemplate(model);
  }

  public void setLoading3(boolean loading) {
    // LiveData.setValue must be called on the main thread.
    loadingState4.setValue(loading);
  }

  void setNavigator(WriteBackPayload navigator) {
    this.navigator = navigator;
  }
}
