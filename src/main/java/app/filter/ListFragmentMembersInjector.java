/*
 * Static generic setters that write each dependency straight into a field of an
 * ItemStreamFragment. The dependencies are analytics and Boolean providers, document and session
 * repositories, an intent factory, a LiveData<Boolean>, an OfflineModeManager and an
 * ActionCacheKeyResolver. Nothing is validated, so the caller must supply each value before the
 * fragment uses it.
 */
package app.filter;

import androidx.lifecycle.LiveData;

import app.reports.ActionCacheKeyResolver;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.res.OfflineModeManager;

public final class ListFragmentMembersInjector<I extends ListTemplateItem> {
  public static <I extends ListTemplateItem> void injectAnalytics(
    ItemStreamFragment<I> instance,
    Provider<AppseeAnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static <I extends ListTemplateItem> void injectRepository(
    ItemStreamFragment<I> instance,
    DocumentRepository repository) {
    instance.documentRepository = repository;
  }

  public static <I extends ListTemplateItem> void injectEnabledProvider(
    ItemStreamFragment<I> instance,
    Provider<Boolean> booleanProvider) {
    instance.booleanProvider = booleanProvider;
  }

  public static <I extends ListTemplateItem> void injectIntentFactory(
    ItemStreamFragment<I> instance,
    IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * The LiveData<Boolean> is stored in dialogStyleLiveData.
   */
  public static <I extends ListTemplateItem> void injectLoadingData(
    ItemStreamFragment<I> instance,
    LiveData<Boolean> dialogStyleLiveData) {
    instance.dialogStyleLiveData = dialogStyleLiveData;
  }

  /**
   * Takes a SessionRepository and stores it in launcherRepository.
   */
  public static <I extends ListTemplateItem> void injectDocumentProvider(
    ItemStreamFragment<I> instance,
    SessionRepository launcherRepository) {
    instance.launcherRepository = launcherRepository;
  }

  /**
   * This stores an OfflineModeManager in featureFlags; go by the assignment rather than the method
   * name.
   */
  public static <I extends ListTemplateItem> void injectSortingProvider(
    ItemStreamFragment<I> instance,
    OfflineModeManager featureFlags2) {
    instance.featureFlags = featureFlags2;
  }

  public static <I extends ListTemplateItem> void injectSelectionCallback(
    ItemStreamFragment<I> instance,
    ActionCacheKeyResolver destinationResolver) {
    instance.destinationResolver = destinationResolver;
  }
}
