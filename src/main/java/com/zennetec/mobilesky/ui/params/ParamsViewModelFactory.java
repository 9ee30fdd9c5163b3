/*
 * Builds ReportParamsViewModel for Dagger from six providers: the list repository, the image param
 * mediator, the performance trace reporter, the outbox view model, the document repository and the
 * pending WBA requests. get resolves every provider afresh on each call and passes the results to
 * newInstance. The argument order in get, newInstance and the ReportParamsViewModel constructor
 * must stay aligned, since each position maps to one dependency.
 */
package com.zennetec.mobilesky.ui.params;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.ParamListRepository;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.sdk.offline.OutboxViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ParamsViewModelFactory implements Factory<ReportParamsViewModel> {
  private final Provider<ParamListRepository> repositoryProvider;

  /**
   * Despite its name, this supplies the ImageParamMediator.
   */
  private final Provider<ImageParamMediator> cacheProvider;

  /**
   * Supplies the PerformanceTraceReporter passed as the view model's third argument.
   */
  private final Provider<app.debugdrawer.PerformanceTraceReporter> sessionProvider;

  private final Provider<OutboxViewModel> offlineClientProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<PendingWbaRequests> syncProvider;

  public ParamsViewModelFactory(Provider<ParamListRepository> repositoryProvider,
      Provider<ImageParamMediator> cacheProvider,
      Provider<app.debugdrawer.PerformanceTraceReporter> sessionProvider,
      Provider<OutboxViewModel> offlineClientProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<PendingWbaRequests> syncProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.offlineClientProvider = offlineClientProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.syncProvider = syncProvider;
  }

  public static ParamsViewModelFactory create(
      Provider<ParamListRepository> repositoryProvider,
      Provider<ImageParamMediator> cacheProvider,
      Provider<app.debugdrawer.PerformanceTraceReporter> sessionProvider,
      Provider<OutboxViewModel> offlineClientProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<PendingWbaRequests> syncProvider) {
    // Static entry point with the same parameter order as the constructor.
    return new ParamsViewModelFactory(repositoryProvider, cacheProvider, sessionProvider, offlineClientProvider, documentRepositoryProvider, syncProvider);
  }

  public static ReportParamsViewModel newInstance(ParamListRepository repository,
      ImageParamMediator cache, app.debugdrawer.PerformanceTraceReporter session,
      OutboxViewModel offlineClient, DocumentRepository documentRepository,
      PendingWbaRequests sync) {
    // Lets a caller build the view model from already resolved dependencies, without providers.
    return new ReportParamsViewModel(repository, cache, session, offlineClient, documentRepository, sync);
  }

  @Override
  public ReportParamsViewModel get() {
    // No instance is cached, so every call yields a new view model with freshly provided
    // dependencies.
    return newInstance(repositoryProvider.get(), cacheProvider.get(), sessionProvider.get(), offlineClientProvider.get(), documentRepositoryProvider.get(), syncProvider.get());
  }
}
