/*
 * Looks up the destination for an action off the main thread and exposes the load state, the
 * destination and any error message as LiveData. loadAction hands the repository's result to
 * subscribeToActions. subscribeToActions runs it on the IO scheduler only when the state is IDLE
 * and the session is not offline. The state then moves to LOADING, then COMPLETED with the
 * destination posted, or to ERROR with a message. Separately, the documents-loaded signal drives a
 * one-time banner flag, and a FragmentStackManager is registered as a screen-change observer.
 * onCleared removes those observers and disposes the subscriptions.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.action2.PopupManager;
import app.activityhost.ActivityHostFactory;
import app.event.EventActionHandler;
import app.res.OfflineModeManager;
import app.res.ResourceIds2;
import app.ui.components.ContentItem;

import com.zennetec.mobilesky.database.app.ActionModelAction;
import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.ui.documents.templates.popups.ui.PopupUiModel;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.utils.ActionHandler;
import com.zennetec.mobilesky.utils.ActionHandlingComposition;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.auth.InstanceSwitchReason;

import app.livedata.SingleLiveEvent2;


import screen.observer.ScreenChangeRegistry;

import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;

public class ActionViewModel extends AndroidViewModel implements ActionHandler {
  private final PushNotificationRepository actionRepository;
  private final DocumentRepository documentRepository;

  private final OfflineModeManager sessionStore;
  private final ApplicationRepository syncRepository;

  private final EnvironmentManager sdkClient;

  private final ScreenChangeRegistry featureFlags;
  private final EventActionHandler eventActionHandler;

  private final dagger.Lazy<ContentItem> contentProvider;
  /**
   * Created eagerly, registered with featureFlags in the constructor, and handed out unchanged by
   * getMenuState.
   */
  private final FragmentStackManager menuState = new FragmentStackManager(true, new ConcurrentSkipListSet<>());

  private Disposable actionDisposable;
  private ActionManager actionManager;
  /**
   * Read synchronously as the guard in subscribeToActions. setState never sets it back to IDLE, so
   * after the first subscription or offline error, later loadAction calls return early.
   */
  private LoadState state = LoadState.IDLE;

  private final MutableLiveData<DestinationScreen> destinationLiveData = new MutableLiveData<>();
  private final MediatorLiveData<LoadState> stateLiveData = new MediatorLiveData<>();
  private final SingleLiveEvent2<String> errorLiveData = new SingleLiveEvent2<>();
  /**
   * Latches to true after the first time the banner is shown.
   */
  private boolean bannerShown = false;
  private final CompositeDisposable disposables = new CompositeDisposable();

  private final MediatorLiveData<Boolean> bannerVisibleLiveData = new MediatorLiveData<>();

  private PopupManager popupRouter;

  @javax.inject.Inject
  public ActionViewModel(
          Application application,
          PushNotificationRepository actionRepository,
          DocumentRepository documentRepository,
          OfflineModeManager sessionStore,
          ApplicationRepository syncRepository,
          EnvironmentManager sdkClient,
          ScreenChangeRegistry featureFlags,
          dagger.Lazy<ContentItem> contentProvider,
          EventActionHandler eventActionHandler, ActivityHostFactory activityHostFactory) {

    super(application);

    this.actionRepository = actionRepository;
    this.documentRepository = documentRepository;

    this.sessionStore = sessionStore;
    this.syncRepository = syncRepository;
    this.sdkClient = sdkClient;
    this.featureFlags = featureFlags;
    this.contentProvider = contentProvider;
    registerMenuState();
    this.eventActionHandler = eventActionHandler;
    // The popup manager is created for SingleTabActivity and shared by getPopups, getPopupRouter
    // and every ActionHandlingComposition.
    this.popupRouter = activityHostFactory.create(SingleTabActivity.class);

    // MediatorLiveData delivers source emissions on the main thread, which is why updateBanner can
    // use setValue.
    bannerVisibleLiveData
            .addSource(documentRepository.getDocumentsLoaded(), loaded -> {
              updateBanner(loaded);
            });

  }

  private void registerMenuState(){
    featureFlags.addScreenChangeObserver(menuState);
  }

  private void showLoading(Disposable disposable) throws Throwable {
    setState(LoadState.LOADING);
  }

  private void showCompleted(DestinationScreen destination) throws Throwable {
    setState(LoadState.COMPLETED);
  }

  private void postDestination(DestinationScreen destination) throws Throwable {
    destinationLiveData.postValue(destination);
  }

  private void handleError(Throwable error) throws Throwable {
    showErrorMessage(error.getLocalizedMessage());
  }

  // The banner is shown only the first time the documents report as loaded.
  private void updateBanner(Boolean value) {
    // value is unboxed, so the source must emit non-null values. For example, the first true while
    // bannerShown is false gives show true and sets the latch. Any later emission, true or false,
    // gives false and hides the banner.
    boolean show = value && !bannerShown;

    bannerVisibleLiveData.setValue(show);

    if (show) {
      bannerShown = true;
      bannerVisibleLiveData.setValue(true);
    }
  }

  private void subscribeToActions(Single<DestinationScreen> actionSingle) {
    // A null result is ignored without changing state.
    if (actionSingle == null) return;
    if (this.state != LoadState.IDLE) return;

    // Going offline sets ERROR through showErrorMessage, using the localized offline text, and
    // nothing is subscribed.
    if (sessionStore.isOffline()) {
      showErrorMessage(getApplication().getResources().getString(ResourceIds2.offline_action_not_available_text));
      return;
    }

    // doOnSubscribe sets LOADING when the subscription is made. doOnSuccess sets COMPLETED before
    // postDestination publishes the destination. Failures go to handleError, whose message can be
    // null when the throwable has none.
    actionDisposable = actionSingle
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(this::showLoading)
            .doOnSuccess(this::showCompleted)
            .subscribe(this::postDestination, this::handleError);

  }

  private void setState(LoadState loadState) {
    this.state = loadState;
    // postValue is used because the success and error callbacks run on an IO thread.
    this.stateLiveData.postValue(loadState);
  }

  public void showErrorMessage(String message) {
    setState(LoadState.ERROR);
    errorLiveData.postValue(message);
  }

  public void setActionManager(ActionManager actionManager) {
    this.actionManager = actionManager;
  }

  public void loadAction(ActionModelAction action) {
    // Single.fromPublisher turns an empty result, or one with more than one item, into an error,
    // which ends in handleError.
    subscribeToActions(Single.fromPublisher(actionRepository.getActionDestination(action).toFlowable()));
  }

  public LiveData<Boolean> getBannerVisible() {
    // Each call returns a new LiveData that drops repeated values, such as the repeated false from
    // later document emissions.
    return Transformations.distinctUntilChanged(bannerVisibleLiveData);
  }

  @Override
  public CompositeDisposable getCompositeDisposable() {
    return disposables;
  }

  @Override
  public ActionHandlingComposition getActionService() {
    // A new composition is built on every call. It holds whatever ActionManager was last set,
    // which is null before setActionManager is called.
    return new ActionHandlingComposition(
            actionManager,
            eventActionHandler,
            popupRouter,
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            sessionStore,
            sdkClient);
  }

  @Override
  protected void onCleared() {
    super.onCleared();

    // actionDisposable stays null when no action was ever subscribed.
    if (actionDisposable != null) {
      actionDisposable.dispose();
    }

    // Clears the registry's screen-change observers, including menuState, before clearing the
    // disposables handed out through getCompositeDisposable.
    featureFlags.clearScreenChangeObservers();
    disposables.clear();
  }

  public LiveData<DestinationScreen> getDestination() {
    return destinationLiveData;
  }

  public LiveData<String> getErrorMessage() {
    return errorLiveData;
  }

  public FragmentStackManager getMenuState() {
    return menuState;
  }

  public LiveData<LoadState> getState() {
    return stateLiveData;
  }

  public LiveData<List<PopupUiModel>> getPopups() {
    return popupRouter.getPopups();
  }

  public PopupManager getPopupRouter() {
    return popupRouter;
  }

  public kotlin.Pair<InstanceSwitchReason.BannerType, String> getBannerInfo() {
    // contentProvider.get() resolves ContentItem on the first call.
    return contentProvider.get().getBannerContent();
  }

  public enum LoadState {
    IDLE,
    LOADING,
    COMPLETED,
    ERROR
  }
}
