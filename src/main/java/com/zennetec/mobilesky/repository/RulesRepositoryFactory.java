/*
 * Builds ParameterScreenRepository instances for Dagger from six providers. Each get call resolves
 * five of them at once and passes the UI rules document processor provider through unresolved, so
 * the repository obtains the processor when it needs one. newInstance calls the constructor with
 * the six values in the same order.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;

import app.inject.repository.InputChangeHandler;
import app.inject.repository.PageBuilder;
import app.inputaction.attachment.InputActionAttachmentCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RulesRepositoryFactory implements Factory<ParameterScreenRepository> {
  private final Provider<ParameterDocumentRepository> parameterDocumentRepositoryProvider;

  /**
   * The only provider get forwards without calling.
   */
  private final Provider<UIRulesDocumentProcessor> uiRulesProcessorProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<PageBuilder> pageBuilderProvider;

  private final Provider<InputChangeHandler> inputChangeHandlerProvider;

  private final Provider<InputActionAttachmentCache> attachmentCacheProvider;

  /**
   * Stores the providers only; no dependency is built here.
   */
  public RulesRepositoryFactory(
      Provider<ParameterDocumentRepository> parameterDocumentRepositoryProvider,
      Provider<UIRulesDocumentProcessor> uiRulesProcessorProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<PageBuilder> pageBuilderProvider,
      Provider<InputChangeHandler> inputChangeHandlerProvider,
      Provider<InputActionAttachmentCache> attachmentCacheProvider) {
    this.parameterDocumentRepositoryProvider = parameterDocumentRepositoryProvider;
    this.uiRulesProcessorProvider = uiRulesProcessorProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.pageBuilderProvider = pageBuilderProvider;
    this.inputChangeHandlerProvider = inputChangeHandlerProvider;
    this.attachmentCacheProvider = attachmentCacheProvider;
  }

  @Override
  public ParameterScreenRepository get() {
    // The processor provider goes in second position as a provider, while the other five are
    // resolved in argument order before the constructor runs; a failing provider stops the build.
    return newInstance(parameterDocumentRepositoryProvider.get(), uiRulesProcessorProvider, environmentManagerProvider.get(), pageBuilderProvider.get(), inputChangeHandlerProvider.get(), attachmentCacheProvider.get());
  }

  /**
   * Same parameters as the constructor, forwarded unchanged.
   */
  public static RulesRepositoryFactory create(
      Provider<ParameterDocumentRepository> parameterDocumentRepositoryProvider,
      Provider<UIRulesDocumentProcessor> uiRulesProcessorProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<PageBuilder> pageBuilderProvider,
      Provider<InputChangeHandler> inputChangeHandlerProvider,
      Provider<InputActionAttachmentCache> attachmentCacheProvider) {
    return new RulesRepositoryFactory(parameterDocumentRepositoryProvider, uiRulesProcessorProvider, environmentManagerProvider, pageBuilderProvider, inputChangeHandlerProvider, attachmentCacheProvider);
  }

  /**
   * The processor parameter is declared as javax.inject.Provider, so the repository can be built
   * with any such provider.
   */
  public static ParameterScreenRepository newInstance(
      ParameterDocumentRepository parameterDocumentRepository,
      javax.inject.Provider<UIRulesDocumentProcessor> uiRulesProcessorProvider,
      EnvironmentManager environmentManager, PageBuilder pageBuilder,
      InputChangeHandler inputChangeHandler, InputActionAttachmentCache attachmentCache) {
    // Order must stay in step with ParameterScreenRepository's constructor and the call in get.
    return new ParameterScreenRepository(parameterDocumentRepository, uiRulesProcessorProvider, environmentManager, pageBuilder, inputChangeHandler, attachmentCache);
  }
}
