/*
 * Supplies OutputCardTransformer objects to Dagger from a JSON adapter for string-keyed maps, a
 * map of OutputCard values keyed by string, and a FallbackOutputCard. The adapter and the card map
 * are resolved in get(). The fallback card is wrapped in a Lazy, so it is only obtained when the
 * transformer asks for it. newInstance then hands the transformer a method reference to that Lazy
 * rather than the Lazy itself.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import com.zennetec.nowchat.ui.controls.inline.outputCard.FallbackOutputCard;
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCard;
import com.squareup.moshi.JsonAdapter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OutputCardTransformer_Factory implements Factory<OutputCardTransformer> {
  private final Provider<JsonAdapter<Map<String, Object>>> genericJsonAdapterProvider;

  private final Provider<Map<String, OutputCard>> outputCardsProvider;

  // Not called in get(); it is only reached through the Lazy built around it.
  private final Provider<FallbackOutputCard> defaultCardProvider;

  public OutputCardTransformer_Factory(
      Provider<JsonAdapter<Map<String, Object>>> genericJsonAdapterProvider,
      Provider<Map<String, OutputCard>> outputCardsProvider,
      Provider<FallbackOutputCard> defaultCardProvider) {
    this.genericJsonAdapterProvider = genericJsonAdapterProvider;
    this.outputCardsProvider = outputCardsProvider;
    this.defaultCardProvider = defaultCardProvider;
  }

  @Override
  public OutputCardTransformer get() {
    // DoubleCheck.lazy caches the first value it obtains, so within one transformer the fallback
    // card is fetched at most once. Each get() creates a fresh Lazy and therefore a separate
    // cache.
    return newInstance(genericJsonAdapterProvider.get(), outputCardsProvider.get(), DoubleCheck.lazy(defaultCardProvider));
  }

  public static OutputCardTransformer_Factory create(
      javax.inject.Provider<JsonAdapter<Map<String, Object>>> genericJsonAdapterProvider,
      javax.inject.Provider<Map<String, OutputCard>> outputCardsProvider,
      javax.inject.Provider<FallbackOutputCard> defaultCardProvider) {
    return new OutputCardTransformer_Factory(Providers.asDaggerProvider(genericJsonAdapterProvider), Providers.asDaggerProvider(outputCardsProvider), Providers.asDaggerProvider(defaultCardProvider));
  }

  public static OutputCardTransformer_Factory create(
      Provider<JsonAdapter<Map<String, Object>>> genericJsonAdapterProvider,
      Provider<Map<String, OutputCard>> outputCardsProvider,
      Provider<FallbackOutputCard> defaultCardProvider) {
    return new OutputCardTransformer_Factory(genericJsonAdapterProvider, outputCardsProvider, defaultCardProvider);
  }

  public static OutputCardTransformer newInstance(
      JsonAdapter<Map<String, Object>> genericJsonAdapter,
      Map<String, OutputCard> outputCards, Lazy<FallbackOutputCard> defaultCard) {
    // defaultCard::get is bound to this Lazy, so every call the transformer makes goes through its
    // caching.
    return new OutputCardTransformer(genericJsonAdapter, outputCards, defaultCard::get);
  }
}
