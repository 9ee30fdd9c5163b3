/*
 * Dagger factory that builds a ParameterTemplateAdapter from 28 providers. The constructor and
 * create only store the providers. Each get call resolves 20 of them and forwards the other eight
 * unresolved, so the adapter can obtain those itself later. The static createPresenter does the
 * construction. The positional parameter lists of get, createPresenter and the
 * ParameterTemplateAdapter constructor must stay aligned.
 */
package app.factory;

import android.os.Handler;

import androidx.lifecycle.LiveData;

import app.action.PerformanceTraceTracker;
import app.auth.networktoken.WebViewClientNetworkTokenHandler;
import app.barcode.multiscan.BarcodeInputViewBinder;
import app.barcode.multiscan.BottomSheetController;
import app.barcode.multiscan.InputAdapter;
import app.barcode.multiscan.InputGroupAdapter;
import app.barcode.singlescan.ScanViewBinder;
import app.common.AccessibilityBinder;
import app.common.DialogBuilder;
import app.indoormap.reservation.ReservationScreenDelegate;
import app.inject.ReferenceListBinder;
import app.inject.SingleSelectReferenceListAdapter;
import app.injection.domain.SliderModelFactory;
import app.injection.singleton.ParameterNumberItemHelper;
import app.model.ThemeColors;
import app.res.OfflineModeManager;
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.storage.SecureStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import obrelia.CardsProvider;
import obrelia.NotificationSettings;
import app.webview2.WebViewClientDelegates;

/**
 * Field names do not describe what the fields hold. The type argument of each Provider is the only
 * reliable guide to which dependency it supplies.
 */
public final class PresenterFactory implements Factory<ParameterTemplateAdapter> {
  /**
   * Each field is final and set once in the constructor; get reads the fields but never reassigns
   * them.
   */
  private final Provider<SecureStorage> storage;

  private final Provider<OfflineModeManager> session;

  private final Provider<SingleSelectReferenceListAdapter> reader;

  private final Provider<InputAdapter> network;

  private final Provider<InputGroupAdapter> preferences;

  private final Provider<PerformanceTraceTracker> account;

  /**
   * Two LiveData providers sit side by side, told apart only by their type arguments: theme colors
   * here, and a Boolean in loadingSource.
   */
  private final Provider<LiveData<ThemeColors>> stateSource;

  /**
   * Resolved in get and passed directly after the theme LiveData, matching createPresenter's
   * order. SubPresenterFactory takes these two in the reverse order.
   */
  private final Provider<LiveData<Boolean>> loadingSource;

  /**
   * sdk is one of the providers forwarded unresolved, so get itself never obtains an ApiVersion.
   */
  private final Provider<ApiVersion> sdk;

  private final Provider<ReservationScreenDelegate> tracker;

  private final Provider<Handler> handler;

  private final Provider<ReferenceListBinder> scheduler;

  private final Provider<ScanViewBinder> navigator;

  private final Provider<BarcodeInputViewBinder> policy;

  private final Provider<ViewModelFactory> logger;

  private final Provider<BottomSheetController> config;

  private final Provider<CardsProvider> tokens;

  private final Provider<AccessibilityBinder> resources;

  private final Provider<DialogBuilder> strings;

  private final Provider<ParameterNumberItemHelper> cache;

  private final Provider<OfflineCacheManager> offlineStore;

  private final Provider<UrlLinkHandler> userProfile;

  private final Provider<DeepLinkNavigator> deepLinks;

  private final Provider<WebViewClientNetworkTokenHandler> flags;

  private final Provider<WebViewClientDelegates> mediator;

  private final Provider<SliderModelFactory> events;

  private final Provider<NotificationSettings> auth;

  private final Provider<AppseeAnalyticsTracker> usageTracker;

  /**
   * Stores the providers without calling get, so creating the factory builds none of the
   * dependencies.
   */
  public PresenterFactory(Provider<SecureStorage> storage,
      Provider<OfflineModeManager> session, Provider<SingleSelectReferenceListAdapter> reader,
      Provider<InputAdapter> network, Provider<InputGroupAdapter> preferences,
      Provider<PerformanceTraceTracker> account, Provider<LiveData<ThemeColors>> stateSource,
      Provider<LiveData<Boolean>> loadingSource, Provider<ApiVersion> sdk,
      Provider<ReservationScreenDelegate> tracker, Provider<Handler> handler,
      Provider<ReferenceListBinder> scheduler, Provider<ScanViewBinder> navigator,
      Provider<BarcodeInputViewBinder> policy, Provider<ViewModelFactory> logger,
      Provider<BottomSheetController> config, Provider<CardsProvider> tokens,
      Provider<AccessibilityBinder> resources, Provider<DialogBuilder> strings,
      Provider<ParameterNumberItemHelper> cache, Provider<OfflineCacheManager> offlineStore,
      Provider<UrlLinkHandler> userProfile, Provider<DeepLinkNavigator> deepLinks,
      Provider<WebViewClientNetworkTokenHandler> flags,
      Provider<WebViewClientDelegates> mediator, Provider<SliderModelFactory> events,
      Provider<NotificationSettings> auth, Provider<AppseeAnalyticsTracker> usageTracker) {
    this.storage = storage;
    this.session = session;
    this.reader = reader;
    this.network = network;
    this.preferences = preferences;
    this.account = account;
    this.stateSource = stateSource;
    this.loadingSource = loadingSource;
    this.sdk = sdk;
    this.tracker = tracker;
    this.handler = handler;
    this.scheduler = scheduler;
    this.navigator = navigator;
    this.policy = policy;
    this.logger = logger;
    this.config = config;
    this.tokens = tokens;
    this.resources = resources;
    this.strings = strings;
    this.cache = cache;
    this.offlineStore = offlineStore;
    this.userProfile = userProfile;
    this.deepLinks = deepLinks;
    this.flags = flags;
    this.mediator = mediator;
    this.events = events;
    this.auth = auth;
    this.usageTracker = usageTracker;
  }

  @Override
  public ParameterTemplateAdapter get() {
    // reader, network, preferences, sdk, tracker, logger, cache and usageTracker go through as
    // providers. Every other argument is resolved with get on each call. Whether a call yields
    // fresh or shared instances depends on the scope each provider was bound with.
    return createPresenter(storage.get(), session.get(), reader, network, preferences, account.get(), stateSource.get(), loadingSource.get(), sdk, tracker, handler.get(), scheduler.get(), navigator.get(), policy.get(), logger, config.get(), tokens.get(), resources.get(), strings.get(), cache, offlineStore.get(), userProfile.get(), deepLinks.get(), flags.get(), mediator.get(), events.get(), auth.get(), usageTracker);
  }

  /**
   * Static entry point equivalent to the constructor; it takes the same 28 providers in the same
   * order.
   */
  public static PresenterFactory create(Provider<SecureStorage> storage,
      Provider<OfflineModeManager> session, Provider<SingleSelectReferenceListAdapter> reader,
      Provider<InputAdapter> network, Provider<InputGroupAdapter> preferences,
      Provider<PerformanceTraceTracker> account, Provider<LiveData<ThemeColors>> stateSource,
      Provider<LiveData<Boolean>> loadingSource, Provider<ApiVersion> sdk,
      Provider<ReservationScreenDelegate> tracker, Provider<Handler> handler,
      Provider<ReferenceListBinder> scheduler, Provider<ScanViewBinder> navigator,
      Provider<BarcodeInputViewBinder> policy, Provider<ViewModelFactory> logger,
      Provider<BottomSheetController> config, Provider<CardsProvider> tokens,
      Provider<AccessibilityBinder> resources, Provider<DialogBuilder> strings,
      Provider<ParameterNumberItemHelper> cache, Provider<OfflineCacheManager> offlineStore,
      Provider<UrlLinkHandler> userProfile, Provider<DeepLinkNavigator> deepLinks,
      Provider<WebViewClientNetworkTokenHandler> flags,
      Provider<WebViewClientDelegates> mediator, Provider<SliderModelFactory> events,
      Provider<NotificationSettings> auth, Provider<AppseeAnalyticsTracker> usageTracker) {
    return new PresenterFactory(storage, session, reader, network, preferences, account, stateSource, loadingSource, sdk, tracker, handler, scheduler, navigator, policy, logger, config, tokens, resources, strings, cache, offlineStore, userProfile, deepLinks, flags, mediator, events, auth, usageTracker);
  }

  /**
   * Builds the adapter directly from values and providers, without a factory instance. The eight
   * javax.inject.Provider parameters are the ones get leaves unresolved.
   */
  public static ParameterTemplateAdapter createPresenter(SecureStorage storage,
      OfflineModeManager session, javax.inject.Provider<SingleSelectReferenceListAdapter> reader,
      javax.inject.Provider<InputAdapter> network, javax.inject.Provider<InputGroupAdapter> preferences,
      PerformanceTraceTracker account, LiveData<ThemeColors> stateSource,
      LiveData<Boolean> loadingSource, javax.inject.Provider<ApiVersion> sdk,
      javax.inject.Provider<ReservationScreenDelegate> tracker, Handler handler, ReferenceListBinder scheduler,
      ScanViewBinder navigator, BarcodeInputViewBinder policy, javax.inject.Provider<ViewModelFactory> logger,
      BottomSheetController config, CardsProvider tokens, AccessibilityBinder resources,
      DialogBuilder strings, javax.inject.Provider<ParameterNumberItemHelper> cache,
      OfflineCacheManager offlineStore, UrlLinkHandler userProfile,
      DeepLinkNavigator deepLinks, WebViewClientNetworkTokenHandler flags,
      WebViewClientDelegates mediator, SliderModelFactory events, NotificationSettings auth,
      javax.inject.Provider<AppseeAnalyticsTracker> usageTracker) {
    // Arguments pass straight through in their declared order, so that order is also the
    // ParameterTemplateAdapter constructor's order.
    return new ParameterTemplateAdapter(storage, session, reader, network, preferences, account, stateSource, loadingSource, sdk, tracker, handler, scheduler, navigator, policy, logger, config, tokens, resources, strings, cache, offlineStore, userProfile, deepLinks, flags, mediator, events, auth, usageTracker);
  }
}
