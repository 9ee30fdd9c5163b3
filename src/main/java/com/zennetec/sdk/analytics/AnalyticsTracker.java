/*
 * Sends search analytics signals through RestClient. Each public method starts an autocomplete,
 * refined-search or clicked-result request and subscribes to it on the RxJava io scheduler. On
 * completion it logs a debug line, and on failure it logs an error. The returned Disposable is
 * never kept, so callers get no result and cannot cancel.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.rest.bodies.AutoCompleteSignal;
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;

import javax.inject.Inject;
import logging.Logger;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AnalyticsTracker {
  /**
   * The only collaborator; every signal goes through it.
   */
  private RestClient client;

  @Inject
  public AnalyticsTracker(final RestClient client) {
    this.client = client;
  }

  /**
   * The log helpers declare throws Throwable so they fit the RxJava Action and Consumer types used
   * in subscribe.
   */
  private static void logAutoComplete(final String searchTerm, final String suggestion, final String type,
      final String searchConfigId, final int clickRank) throws Throwable {
    Logger.debug("AutoComplete: query term '%s', suggestion '%s', type `%s`, searchConfigId '%s', clickRank '%s'",
        searchTerm, suggestion, type, searchConfigId, clickRank);
  }

  private static void logAutoCompleteError(final Throwable e) throws Throwable {
    Logger.error(e, "Unable to send search analytics track");
  }

  private static void logSearchRefined(final String searchTerm, final String appletScope) throws Throwable {
    Logger.debug("Search term '%s' refined, applicationID %s", new Object[] { searchTerm, appletScope });
  }

  private static void logSearchRefinedError(final Throwable e) throws Throwable {
    Logger.error(e, "Unable to send search analytics refined");
  }

  private static void logResultClicked(final String searchTerm, final String appletScope, final Integer clickRank)
      throws Throwable {
    Logger.debug("Search term '%s' result clicked, applicationID %s, clickRank %s",
        new Object[] { searchTerm, appletScope, clickRank });
  }

  private static void logResultClickedError(final Throwable e) throws Throwable {
    Logger.error(e, "Unable to send search analytics track");
  }

  public void trackAutoComplete(final String searchTerm, final String suggestion, final String type,
      final String searchConfigId, final int clickRank) {
    // The argument order differs from this method's: the search config id comes first, and the
    // last two constructor arguments are null.
    this.client.sendAutoCompleteSignal(
        new AutoCompleteSignal(searchConfigId, searchTerm, suggestion, type, clickRank, null, null))
        .subscribeOn(Schedulers.io())
        .subscribe(() -> logAutoComplete(searchTerm, suggestion, type, searchConfigId, clickRank),
            AnalyticsTracker::logAutoCompleteError);
  }

  public void trackSearchRefined(final String appletScope, final String actionScopeId, final String searchTerm) {
    this.client.sendSearchRefinedSignal(appletScope, actionScopeId, searchTerm).subscribeOn(Schedulers.io())
        .subscribe(() -> logSearchRefined(searchTerm, appletScope), AnalyticsTracker::logSearchRefinedError);
  }

  public void trackResultClicked(final String appletScope, final String actionScopeId, final String searchTerm,
      final Integer clickRank, final ClickedSignal signal) {
    // When the call comes from AnalyticsManager.trackClick, clickRank is already one-based.
    this.client.sendResultClickedSignal(appletScope, actionScopeId, searchTerm, clickRank, signal)
        .subscribeOn(Schedulers.io())
        .subscribe(() -> logResultClicked(searchTerm, appletScope, clickRank),
            AnalyticsTracker::logResultClickedError);
  }
}
