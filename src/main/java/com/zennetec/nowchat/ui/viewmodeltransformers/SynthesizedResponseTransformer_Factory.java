/*
 * Supplies SynthesizedResponseTransformer objects to the dependency graph from five providers,
 * building a new transformer on each get call. Four dependencies are resolved on each call, but
 * the Boolean provider is passed on unresolved, so the transformer can read that flag later and
 * may see a different value on each read. The two create overloads differ only in the provider
 * type they accept, and javax.inject providers are wrapped with Providers.asDaggerProvider before
 * being stored. Because newInstance is the one place that calls the constructor, a change to the
 * constructor's parameters must be matched in newInstance, get and both create methods.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import com.zennetec.nowchat.repo.StandardSearchResultRepo;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

public final class SynthesizedResponseTransformer_Factory implements Factory<SynthesizedResponseTransformer> {
  /**
   * Each field holds a provider rather than a value, so whether get returns transformers sharing
   * one adapter, manager, repo or Moshi depends on how those providers are scoped.
   */
  private final Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  private final Provider<StandardSearchResultRepo> standardSearchResultRepoProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Kept as a provider and never resolved here; get forwards the provider object itself.
   */
  private final Provider<Boolean> nassEnabledProvider;

  public SynthesizedResponseTransformer_Factory(
      Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<StandardSearchResultRepo> standardSearchResultRepoProvider,
      Provider<Moshi> moshiProvider,
      Provider<Boolean> nassEnabledProvider) {
    this.jsonAdapterProvider = jsonAdapterProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    this.standardSearchResultRepoProvider = standardSearchResultRepoProvider;
    this.moshiProvider = moshiProvider;
    this.nassEnabledProvider = nassEnabledProvider;
  }

  @Override
  public SynthesizedResponseTransformer get() {
    // Argument order must match newInstance's parameter order. A Dagger provider is accepted for
    // the javax.inject.Provider parameter, so the flag stays unresolved until the transformer
    // calls get on it.
    return newInstance(jsonAdapterProvider.get(), longClickMenuManagerProvider.get(), standardSearchResultRepoProvider.get(), moshiProvider.get(), nassEnabledProvider);
  }

  /**
   * Adapts javax.inject providers by wrapping each one, keeping the same argument order as the
   * constructor.
   */
  public static SynthesizedResponseTransformer_Factory create(
      javax.inject.Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider,
      javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider,
      javax.inject.Provider<StandardSearchResultRepo> standardSearchResultRepoProvider,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<Boolean> nassEnabledProvider) {
    return new SynthesizedResponseTransformer_Factory(Providers.asDaggerProvider(jsonAdapterProvider), Providers.asDaggerProvider(longClickMenuManagerProvider), Providers.asDaggerProvider(standardSearchResultRepoProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(nassEnabledProvider));
  }

  /**
   * Used when the caller already holds Dagger providers, so no wrapping is needed.
   */
  public static SynthesizedResponseTransformer_Factory create(
      Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<StandardSearchResultRepo> standardSearchResultRepoProvider,
      Provider<Moshi> moshiProvider,
      Provider<Boolean> nassEnabledProvider) {
    return new SynthesizedResponseTransformer_Factory(jsonAdapterProvider, longClickMenuManagerProvider, standardSearchResultRepoProvider, moshiProvider, nassEnabledProvider);
  }

  /**
   * Plain construction with no provider lookups. Callers that already have the four resolved
   * values can build a transformer here, but they still pass the flag as a provider.
   */
  public static SynthesizedResponseTransformer newInstance(
      JsonAdapter<Map<String, Object>> jsonAdapter, LongClickMenuManager longClickMenuManager,
      StandardSearchResultRepo standardSearchResultRepo, Moshi moshi,
      javax.inject.Provider<Boolean> nassEnabled) {
    return new SynthesizedResponseTransformer(jsonAdapter, longClickMenuManager, standardSearchResultRepo, moshi, nassEnabled);
  }
}
