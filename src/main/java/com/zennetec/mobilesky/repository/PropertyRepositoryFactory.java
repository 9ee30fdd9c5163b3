/*
 * Wires QrScannerParamsSync from two stored providers, and get() resolves only the
 * QrScannerParamsHolder before calling newInstance.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.sdk.ServiceNowSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

import provider.QrScannerParamsHolder;

/**
 * Creates a new QrScannerParamsSync on each get(). The ServiceNowSession is supplied lazily through its
 * provider.
 */
public final class PropertyRepositoryFactory implements Factory<QrScannerParamsSync> {
  private final Provider<ServiceNowSession> settingsProvider;

  private final Provider<QrScannerParamsHolder> storageProvider;

  public PropertyRepositoryFactory(
      Provider<ServiceNowSession> settingsProvider,
      Provider<QrScannerParamsHolder> storageProvider
  ) {
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  public static PropertyRepositoryFactory create(
      Provider<ServiceNowSession> settingsProvider,
      Provider<QrScannerParamsHolder> storageProvider
  ) {
    return new PropertyRepositoryFactory(settingsProvider, storageProvider);
  }

  /**
   * Parameter order matches the QrScannerParamsSync constructor: the session provider first, then
   * the resolved holder.
   */
  public static QrScannerParamsSync newInstance(
      javax.inject.Provider<ServiceNowSession> settingsProvider,
      QrScannerParamsHolder storageProvider
  ) {
    return new QrScannerParamsSync(settingsProvider, storageProvider);
  }

  @Override
  public QrScannerParamsSync get() {
    // The holder is fetched again on every get(), while the same session provider is reused.
    return newInstance(settingsProvider, storageProvider.get());
  }
}
