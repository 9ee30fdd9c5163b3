/*
 * Builds ReferenceListRepository instances. get() resolves the ApiVersion and DocumentItemMapper
 * providers and passes the UIRulesDocumentProcessor and ReferenceListDocumentFactory providers
 * through unresolved, leaving those lookups to the repository. Each get() returns a new
 * repository.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.mobilesky.utils.DocumentItemMapper;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ReferenceListDocumentFactory;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncTaskFactory implements Factory<ReferenceListRepository> {
  private final Provider<UIRulesDocumentProcessor> rulesProvider;

  private final Provider<ApiVersion> sdkProvider;

  /**
   * Named settingsProvider but yields a ReferenceListDocumentFactory, the third constructor
   * argument.
   */
  private final Provider<ReferenceListDocumentFactory> settingsProvider;

  /**
   * Named sessionProvider but yields the DocumentItemMapper, resolved on each get().
   */
  private final Provider<DocumentItemMapper> sessionProvider;

  public SyncTaskFactory(
      Provider<UIRulesDocumentProcessor> rulesProvider,
      Provider<ApiVersion> sdkProvider,
      Provider<ReferenceListDocumentFactory> settingsProvider,
      Provider<DocumentItemMapper> sessionProvider
  ) {
    this.rulesProvider = rulesProvider;
    this.sdkProvider = sdkProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SyncTaskFactory create(
      Provider<UIRulesDocumentProcessor> rulesProvider,
      Provider<ApiVersion> sdkProvider,
      Provider<ReferenceListDocumentFactory> settingsProvider,
      Provider<DocumentItemMapper> sessionProvider
  ) {
    return new SyncTaskFactory(
        rulesProvider,
        sdkProvider,
        settingsProvider,
        sessionProvider
    );
  }

  /**
   * Two parameters stay provider-typed, so the repository decides when to obtain the rules
   * processor and the document factory.
   */
  public static ReferenceListRepository newInstance(
      javax.inject.Provider<UIRulesDocumentProcessor> rulesProvider,
      ApiVersion sdkProvider,
      javax.inject.Provider<ReferenceListDocumentFactory> settingsProvider,
      DocumentItemMapper sessionProvider
  ) {
    return new ReferenceListRepository(
        rulesProvider,
        sdkProvider,
        settingsProvider,
        sessionProvider
    );
  }

  @Override
  public ReferenceListRepository get() {
    // Order follows the constructor: the rules provider, the resolved ApiVersion, the document
    // factory provider, then the resolved mapper.
    return newInstance(
        rulesProvider,
        sdkProvider.get(),
        settingsProvider,
        sessionProvider.get()
    );
  }
}
