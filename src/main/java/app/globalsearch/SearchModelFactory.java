package app.globalsearch;

import com.zennetec.mobilesky.repository.GlobalSearchRepository;
import com.zennetec.mobilesky.ui.search.GlobalSearchViewModel;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.analytics.ElapsedTimer;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;

import app.debugdrawer.PerformanceTraceReporter;
import app.event.EventActionHandler;
import app.res.OfflineModeTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

import qw.w_2;

/**
 * Supplies a new GlobalSearchViewModel on each get(). The analytics tracker and elapsed timer stay
 * behind providers; all other dependencies are resolved at that call.
 */
public final class SearchModelFactory implements Factory<GlobalSearchViewModel> {
  private final Provider<GlobalSearchRepository> repository;

  private final Provider<AppseeAnalyticsTracker> analytics;

  private final Provider<ElapsedTimer> tracker;

  private final Provider<PerformanceTraceReporter> presenterProvider;

  private final Provider<AnalyticsTracker> navigator;

  private final Provider<UIRulesDocumentProcessor> rules;

  private final Provider<OfflineModeTracker> resolver;

  private final Provider<EventActionHandler> client;

  /**
   * listener and sink have the same type w_2 and differ only by position, so swapping them in a
   * constructor call would still compile.
   */
  private final Provider<w_2> listener;

  private final Provider<w_2> sink;

  private final Provider<EnvironmentManager> settings;

  private final Provider<GeniusResultsPoller> bindings;

  public SearchModelFactory(Provider<GlobalSearchRepository> repository,
      Provider<AppseeAnalyticsTracker> analytics, Provider<ElapsedTimer> tracker,
      Provider<PerformanceTraceReporter> presenterProvider,
      Provider<AnalyticsTracker> navigator, Provider<UIRulesDocumentProcessor> rules,
      Provider<OfflineModeTracker> resolver, Provider<EventActionHandler> client,
      Provider<w_2> listener, Provider<w_2> sink,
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
      Provider<AnalyticsTracker> navigator, Provider<UIRulesDocumentProcessor> rules,
      Provider<OfflineModeTracker> resolver, Provider<EventActionHandler> client,
      Provider<w_2> listener, Provider<w_2> sink,
      Provider<EnvironmentManager> settings, Provider<GeniusResultsPoller> bindings) {
    return new SearchModelFactory(repository, analytics, tracker, presenterProvider, navigator, rules, resolver, client, listener, sink, settings, bindings);
  }

  /**
   * Argument order must match the GlobalSearchViewModel constructor exactly, above all the two w_2
   * parameters, which the compiler cannot tell apart.
   */
  public static GlobalSearchViewModel newInstance(GlobalSearchRepository repository,
      javax.inject.Provider<AppseeAnalyticsTracker> analytics,
      javax.inject.Provider<ElapsedTimer> tracker, PerformanceTraceReporter presenterProvider,
      AnalyticsTracker navigator, UIRulesDocumentProcessor rules,
      OfflineModeTracker resolver, EventActionHandler client, w_2 listener,
      w_2 sink, EnvironmentManager settings, GeniusResultsPoller bindings) {
    return new GlobalSearchViewModel(repository, analytics, tracker, presenterProvider, navigator, rules, resolver, client, listener, sink, settings, bindings);
  }

  @Override
  public GlobalSearchViewModel get() {
    // analytics and tracker are passed without get(), so they are resolved only when the view
    // model asks; every other provider is called here, once per view model.
    return newInstance(repository.get(), analytics, tracker, presenterProvider.get(), navigator.get(), rules.get(), resolver.get(), client.get(), listener.get(), sink.get(), settings.get(), bindings.get());
  }
}
