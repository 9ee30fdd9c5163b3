/*
 * Dagger factory that builds a DocumentUiState from an OfflinePreferences provider, a Date
 * provider and a provider of an Integer list.
 */
package com.zennetec.sdk.offline;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Date;
import java.util.List;

public final class OfflineStateFactory implements Factory<DocumentUiState> {
  private final Provider<OfflinePreferences> preferencesProvider;

  private final Provider<Date> dateProvider;

  private final Provider<List<Integer>> integersProvider;

  public OfflineStateFactory(Provider<OfflinePreferences> preferencesProvider,
      Provider<Date> dateProvider, Provider<List<Integer>> integersProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dateProvider = dateProvider;
    this.integersProvider = integersProvider;
  }

  @Override
  public DocumentUiState get() {
    // The Date provider is passed as-is rather than resolved, so DocumentUiState can obtain a Date
    // whenever it asks. The preferences and the integer list are resolved once per get call.
    return newInstance(preferencesProvider.get(), dateProvider, integersProvider.get());
  }

  public static OfflineStateFactory create(Provider<OfflinePreferences> preferencesProvider,
      Provider<Date> dateProvider, Provider<List<Integer>> integersProvider) {
    return new OfflineStateFactory(preferencesProvider, dateProvider, integersProvider);
  }

  public static DocumentUiState newInstance(OfflinePreferences preferences,
      javax.inject.Provider<Date> date, List<Integer> integers) {
    return new DocumentUiState(preferences, date, integers);
  }
}
