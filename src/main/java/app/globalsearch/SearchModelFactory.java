/*
 * Assembles a GlobalSearchViewModel from twelve stored providers, covering the search repository,
 * analytics, timing, performance tracing, UI rules, offline mode, event handling, two schedulers,
 * the environment and the results poller. The constructor and create only store the providers in
 * one fixed order. get resolves ten of them and passes the analytics tracker and elapsed timer
 * providers through unresolved. newInstance is the single place that calls the view model
 * constructor, so both paths share its argument order.
 */
package app.globalsearch;

import com.zennetec.mobilesky.repository.GlobalSearchRepository;
import com.zennetec.mobilesky.ui.search.GlobalSearchViewModel;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.analytics.ElapsedTimer;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;

import app.debugdrawer.PerformanceTraceReporter;
import app.event.EventActionHandler;
import app.res.OfflineModeManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.reactivex.rxjava3.core.Scheduler;

public final class SearchModelFactory implements Factory<GlobalSearchViewModel> {
  private final Provider<GlobalSearchRepository> repository;

  private final Provider<AppseeAnalyticsTracker> analytics;

  /**
   * Passed to the view model as a provider, not resolved, so the ElapsedTimer is fetched only when
   * the view model asks for it.
   */
  private final Provider<ElapsedTimer> tracker;

  /**
   * Holds the PerformanceTraceReporter provider, resolved at each get.
   */
  private final Provider<PerformanceTraceReporter> presenterProvider;

  private final Provider<AnalyticsManager> navigator;

  private final Provider<UIRulesDocumentProcessor> rules;

  private final Provider<OfflineModeManager> resolver;

  /**
   * EventActionHandler provider; SdkClientFactory is a factory of this type and builds a new
   * handler per get.
   */
  private final Provider<EventActionHandler> client;

  /**
   * listener and sink have the same type Scheduler and differ only by position, so swapping them in a
   * constructor call would still compile.
   */
  private final Provider<Scheduler> listener;

  private final Provider<Scheduler> sink;

  private final Provider<EnvironmentManager> settings;

  /**
   * Results poller provider, of the type SearchHandlerFactory produces.
   */
  private final Provider<GeniusResultsPoller> bindings;

  public SearchModelFactory(Provider<GlobalSearchRepository> repository,
      Provider<AppseeAnalyticsTracker> analytics, Provider<ElapsedTimer> tracker,
      Provider<PerformanceTraceReporter> presenterProvider,
      Provider<AnalyticsManager> navigator, Provider<UIRulesDocumentProcessor> rules,
      Provider<OfflineModeManager> resolver, Provider<EventActionHandler> client,
      Provider<Scheduler> listener, Provider<Scheduler> sink,
      Provider<EnvironmentManager> settings, Provider<GeniusResultsPoller> bindings) {
    this.repository = repository;
    this.analytics = analytics;
    this.tracker = tracker;
    this.presenterProvider = presenterProvider;
    this.navigator = navigator;
    this.rules = rules;
    this.resolver = resolver;
    this.client = client;
    this.listener = listener;
    this.sink = sink;
    this.settings = settings;
    this.bindings = bindings;
  }

  public static SearchModelFactory create(Provider<GlobalSearchRepository> repository,
      Provider<AppseeAnalyticsTracker> analytics, Provider<ElapsedTimer> tracker,
      Provider<PerformanceTraceReporter> presenterProvider,
      Provider<AnalyticsManager> navigator, Provider<UIRulesDocumentProcessor> rules,
      Provider<OfflineModeManager> resolver, Provider<EventActionHandler> client,
      Provider<Scheduler> listener, Provider<Scheduler> sink,
      Provider<EnvironmentManager> settings, Provider<GeniusResultsPoller> bindings) {
    return new SearchModelFactory(repository, analytics, tracker, presenterProvider, navigator, rules, resolver, client, listener, sink, settings, bindings);
  }

  /**
   * Argument order must match the GlobalSearchViewModel constructor exactly, above all the two Scheduler
   * parameters, which the compiler cannot tell apart.
   */
  public static GlobalSearchViewModel newInstance(GlobalSearchRepository repository,
      javax.inject.Provider<AppseeAnalyticsTracker> analytics,
      javax.inject.Provider<ElapsedTimer> tracker, PerformanceTraceReporter presenterProvider,
      AnalyticsManager navigator, UIRulesDocumentProcessor rules,
      OfflineModeManager resolver, EventActionHandler client, Scheduler listener,
      Scheduler sink, EnvironmentManager settings, GeniusResultsPoller bindings) {
    return new GlobalSearchViewModel(repository, analytics, tracker, presenterProvider, navigator, rules, resolver, client, listener, sink, settings, bindings);
  }

  @Override
  public GlobalSearchViewModel get() {
    // Every call builds a new view model and calls get on ten providers at that moment. For
    // example, if client is an SdkClientFactory and bindings a SearchHandlerFactory, each new view
    // model receives its own new EventActionHandler and its own new poller.
    return newInstance(repository.get(), analytics, tracker, presenterProvider.get(), navigator.get(), rules.get(), resolver.get(), client.get(), listener.get(), sink.get(), settings.get(), bindings.get());
  }
}
