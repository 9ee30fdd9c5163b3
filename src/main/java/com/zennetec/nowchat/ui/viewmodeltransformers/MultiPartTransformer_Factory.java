/*
 * Supplies MultiPartTransformer objects to Dagger from Android Resources and a map of
 * ItemTransformer values keyed by MessageType. Unlike Resources, the map is not resolved here.
 * get() hands the stored provider itself to newInstance, so MultiPartTransformer decides when the
 * map is built and read.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.zennetec.nowchat.network.MessageType;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiPartTransformer_Factory implements Factory<MultiPartTransformer> {
  // Kept as a provider and passed on unresolved, so building this factory or the transformer never
  // requests the map of transformers.
  private final Provider<Map<MessageType, ItemTransformer>> transformersProvider;

  private final Provider<Resources> resourcesProvider;

  public MultiPartTransformer_Factory(
      Provider<Map<MessageType, ItemTransformer>> transformersProvider,
      Provider<Resources> resourcesProvider) {
    this.transformersProvider = transformersProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public MultiPartTransformer get() {
    // The Dagger provider is passed where newInstance expects a javax.inject.Provider, which
    // compiles because it is a subtype of that interface.
    return newInstance(transformersProvider, resourcesProvider.get());
  }

  public static MultiPartTransformer_Factory create(
      javax.inject.Provider<Map<MessageType, ItemTransformer>> transformersProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new MultiPartTransformer_Factory(Providers.asDaggerProvider(transformersProvider), Providers.asDaggerProvider(resourcesProvider));
  }

  public static MultiPartTransformer_Factory create(
      Provider<Map<MessageType, ItemTransformer>> transformersProvider,
      Provider<Resources> resourcesProvider) {
    return new MultiPartTransformer_Factory(transformersProvider, resourcesProvider);
  }

  public static MultiPartTransformer newInstance(
      javax.inject.Provider<Map<MessageType, ItemTransformer>> transformers, Resources resources) {
    return new MultiPartTransformer(transformers, resources);
  }
}
