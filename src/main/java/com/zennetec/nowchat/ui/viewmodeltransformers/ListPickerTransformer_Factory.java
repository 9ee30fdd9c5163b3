/*
 * Supplies ListPickerTransformer objects to Dagger from seven dependencies: Android Resources, a
 * Moshi, UrlUtils, a JSON adapter for string-keyed maps, a map of OutputCard values keyed by
 * string, a LongClickMenuManager and a SynthesizedResponseTransformer. Each dependency has its own
 * stored provider. get() resolves all seven in a fixed order and hands them to newInstance, which
 * forwards them by position to the ListPickerTransformer constructor. Because parameters are
 * matched by position, the constructor, the field assignments, get() and both create overloads
 * must keep the same order whenever a dependency is added or removed.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCard;
import com.zennetec.nowchat.ui.menu.LongClickMenuManager;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListPickerTransformer_Factory implements Factory<ListPickerTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  // Resolves to a Moshi JsonAdapter that reads and writes JSON objects as Map<String, Object>;
  // OutputCardTransformer_Factory takes a provider of the same type.
  private final Provider<JsonAdapter<Map<String, Object>>> genericJsonAdapterProvider;

  // Map of OutputCard instances keyed by string; OutputCardTransformer_Factory also depends on
  // this map type, so the two transformers can be given the same set of cards.
  private final Provider<Map<String, OutputCard>> outputCardsProvider;

  private final Provider<LongClickMenuManager> longClickMenuManagerProvider;

  // OutputTextTransformer_Factory also takes a SynthesizedResponseTransformer provider; whether
  // both transformers get the same instance depends on how that provider is scoped.
  private final Provider<SynthesizedResponseTransformer> synthesizedResponseTransformerProvider;

  public ListPickerTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider, Provider<UrlUtils> urlUtilsProvider,
      Provider<JsonAdapter<Map<String, Object>>> genericJsonAdapterProvider,
      Provider<Map<String, OutputCard>> outputCardsProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<SynthesizedResponseTransformer> synthesizedResponseTransformerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.genericJsonAdapterProvider = genericJsonAdapterProvider;
    this.outputCardsProvider = outputCardsProvider;
    this.longClickMenuManagerProvider = longClickMenuManagerProvider;
    this.synthesizedResponseTransformerProvider = synthesizedResponseTransformerProvider;
  }

  @Override
  public ListPickerTransformer get() {
    // All seven providers are resolved eagerly on each call, before the transformer is
    // constructed.
    return newInstance(resourcesProvider.get(), moshiProvider.get(), urlUtilsProvider.get(), genericJsonAdapterProvider.get(), outputCardsProvider.get(), longClickMenuManagerProvider.get(), synthesizedResponseTransformerProvider.get());
  }

  public static ListPickerTransformer_Factory create(
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<UrlUtils> urlUtilsProvider,
      javax.inject.Provider<JsonAdapter<Map<String, Object>>> genericJsonAdapterProvider,
      javax.inject.Provider<Map<String, OutputCard>> outputCardsProvider,
      javax.inject.Provider<LongClickMenuManager> longClickMenuManagerProvider,
      javax.inject.Provider<SynthesizedResponseTransformer> synthesizedResponseTransformerProvider) {
    // Every javax.inject provider is adapted separately, and the wrapped providers are passed in
    // the same order as the parameters.
    return new ListPickerTransformer_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(urlUtilsProvider), Providers.asDaggerProvider(genericJsonAdapterProvider), Providers.asDaggerProvider(outputCardsProvider), Providers.asDaggerProvider(longClickMenuManagerProvider), Providers.asDaggerProvider(synthesizedResponseTransformerProvider));
  }

  public static ListPickerTransformer_Factory create(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider, Provider<UrlUtils> urlUtilsProvider,
      Provider<JsonAdapter<Map<String, Object>>> genericJsonAdapterProvider,
      Provider<Map<String, OutputCard>> outputCardsProvider,
      Provider<LongClickMenuManager> longClickMenuManagerProvider,
      Provider<SynthesizedResponseTransformer> synthesizedResponseTransformerProvider) {
    return new ListPickerTransformer_Factory(resourcesProvider, moshiProvider, urlUtilsProvider, genericJsonAdapterProvider, outputCardsProvider, longClickMenuManagerProvider, synthesizedResponseTransformerProvider);
  }

  public static ListPickerTransformer newInstance(Resources resources, Moshi moshi,
      UrlUtils urlUtils, JsonAdapter<Map<String, Object>> genericJsonAdapter,
      Map<String, OutputCard> outputCards, LongClickMenuManager longClickMenuManager,
      SynthesizedResponseTransformer synthesizedResponseTransformer) {
    return new ListPickerTransformer(resources, moshi, urlUtils, genericJsonAdapter, outputCards, longClickMenuManager, synthesizedResponseTransformer);
  }
}
