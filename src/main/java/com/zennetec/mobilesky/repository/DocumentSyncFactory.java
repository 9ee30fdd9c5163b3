/*
 * Builds ParameterDocumentRepository instances from ten providers. create and the constructor only
 * store them, so no dependency is resolved before get(). Each get() resolves nine providers on the
 * spot and hands over the UIRulesDocumentProcessor provider unresolved, so the repository obtains
 * the rules processor itself. Every get() call produces a new repository.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;
import com.zennetec.sdk.utils.TimeSource;

import app.inputaction.attachment.InputActionAttachmentCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.ui.components.AppNotifier;

import app.res.OfflineModeManager;

import app.action.PerformanceTraceTracker;

import app.inject.repository.LocationPermissionGate;

import app.inject.repository.PageBuilder;

public final class DocumentSyncFactory implements Factory<ParameterDocumentRepository> {
  /**
   * The only provider handed through unresolved, matching the provider-typed first parameter of
   * newInstance.
   */
  private final Provider<UIRulesDocumentProcessor> rulesProvider;

  private final Provider<EnvironmentManager> restClientProvider;

  /**
   * Field names do not follow the types they supply: this one yields a TimeSource, the next an
   * AppNotifier and the next a LocationPermissionGate, so pair them with the constructor by
   * position.
   */
  private final Provider<TimeSource> deviceInfoProvider;

  private final Provider<AppNotifier> networkProvider;

  private final Provider<LocationPermissionGate> documentProvider;

  /**
   * Yields the FullDocumentNetworkModelJsonDeserializer, the sixth constructor argument.
   */
  private final Provider<FullDocumentNetworkModelJsonDeserializer> deserializerProvider;

  /**
   * Yields a PerformanceTraceTracker, followed by the PageBuilder from sessionHelperProvider.
   */
  private final Provider<PerformanceTraceTracker> syncStoreProvider;

  private final Provider<PageBuilder> sessionHelperProvider;

  private final Provider<OfflineModeManager> connectivityProvider;

  /**
   * Yields the InputActionAttachmentCache, the tenth and last argument.
   */
  private final Provider<InputActionAttachmentCache> downloadProvider;

  public DocumentSyncFactory(
      Provider<UIRulesDocumentProcessor> rulesProvider,
      Provider<EnvironmentManager> restClientProvider,
      Provider<TimeSource> deviceInfoProvider,
      Provider<AppNotifier> networkProvider,
      Provider<LocationPermissionGate> documentProvider,
      Provider<FullDocumentNetworkModelJsonDeserializer> deserializerProvider,
      Provider<PerformanceTraceTracker> syncStoreProvider,
      Provider<PageBuilder> sessionHelperProvider,
      Provider<OfflineModeManager> connectivityProvider,
      Provider<InputActionAttachmentCache> downloadProvider
  ) {
    this.rulesProvider = rulesProvider;
    this.restClientProvider = restClientProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.networkProvider = networkProvider;
    this.documentProvider = documentProvider;
    this.deserializerProvider = deserializerProvider;
    this.syncStoreProvider = syncStoreProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.connectivityProvider = connectivityProvider;
    this.downloadProvider = downloadProvider;
  }

  public static DocumentSyncFactory create(
      Provider<UIRulesDocumentProcessor> rulesProvider,
      Provider<EnvironmentManager> restClientProvider,
      Provider<TimeSource> deviceInfoProvider,
      Provider<AppNotifier> networkProvider,
      Provider<LocationPermissionGate> documentProvider,
      Provider<FullDocumentNetworkModelJsonDeserializer> deserializerProvider,
      Provider<PerformanceTraceTracker> syncStoreProvider,
      Provider<PageBuilder> sessionHelperProvider,
      Provider<OfflineModeManager> connectivityProvider,
      Provider<InputActionAttachmentCache> downloadProvider
  ) {
    return new DocumentSyncFactory(
        rulesProvider,
        restClientProvider,
        deviceInfoProvider,
        networkProvider,
        documentProvider,
        deserializerProvider,
        syncStoreProvider,
        sessionHelperProvider,
        connectivityProvider,
        downloadProvider
    );
  }

  /**
   * Only rulesProvider keeps its provider type; the other nine parameters take resolved instances
   * in ParameterDocumentRepository constructor order.
   */
  public static ParameterDocumentRepository newInstance(
      javax.inject.Provider<UIRulesDocumentProcessor> rulesProvider,
      EnvironmentManager restClientProvider,
      TimeSource deviceInfoProvider,
      AppNotifier networkProvider,
      LocationPermissionGate documentProvider,
      FullDocumentNetworkModelJsonDeserializer deserializerProvider,
      PerformanceTraceTracker syncStoreProvider,
      PageBuilder sessionHelperProvider,
      OfflineModeManager connectivityProvider,
      InputActionAttachmentCache downloadProvider
  ) {
    return new ParameterDocumentRepository(
        rulesProvider,
        restClientProvider,
        deviceInfoProvider,
        networkProvider,
        documentProvider,
        deserializerProvider,
        syncStoreProvider,
        sessionHelperProvider,
        connectivityProvider,
        downloadProvider
    );
  }

  @Override
  public ParameterDocumentRepository get() {
    // Every provider except rulesProvider has get() called here, so what each call receives
    // depends on how those dependencies are bound.
    return newInstance(
        rulesProvider,
        restClientProvider.get(),
        deviceInfoProvider.get(),
        networkProvider.get(),
        documentProvider.get(),
        deserializerProvider.get(),
        syncStoreProvider.get(),
        sessionHelperProvider.get(),
        connectivityProvider.get(),
        downloadProvider.get()
    );
  }
}
