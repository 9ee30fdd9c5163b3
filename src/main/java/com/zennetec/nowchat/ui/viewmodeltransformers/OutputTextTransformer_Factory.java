/*
 * Supplies OutputTextTransformer objects to Dagger from a SynthesizedResponseTransformer, a Moshi,
 * a ChatRepo and a Boolean flag. The first three are resolved in get() and passed as values. The
 * flag is passed as its provider, so the transformer reads it when it chooses instead of having it
 * fixed at construction.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import com.zennetec.nowchat.repo.ChatRepo;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OutputTextTransformer_Factory implements Factory<OutputTextTransformer> {
  private final Provider<SynthesizedResponseTransformer> synthesizedResponseTransformerProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  // Provider of a Boolean flag; it stays unresolved here and is forwarded as is to the
  // transformer.
  private final Provider<Boolean> nassEnabledProvider;

  public OutputTextTransformer_Factory(
      Provider<SynthesizedResponseTransformer> synthesizedResponseTransformerProvider,
      Provider<Moshi> moshiProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<Boolean> nassEnabledProvider) {
    this.synthesizedResponseTransformerProvider = synthesizedResponseTransformerProvider;
    this.moshiProvider = moshiProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.nassEnabledProvider = nassEnabledProvider;
  }

  @Override
  public OutputTextTransformer get() {
    // nassEnabledProvider is passed without get(), so an existing transformer can see a change in
    // what it returns, depending on how the provider is bound.
    return newInstance(synthesizedResponseTransformerProvider.get(), moshiProvider.get(), chatRepoProvider.get(), nassEnabledProvider);
  }

  public static OutputTextTransformer_Factory create(
      javax.inject.Provider<SynthesizedResponseTransformer> synthesizedResponseTransformerProvider,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<ChatRepo> chatRepoProvider,
      javax.inject.Provider<Boolean> nassEnabledProvider) {
    return new OutputTextTransformer_Factory(Providers.asDaggerProvider(synthesizedResponseTransformerProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(chatRepoProvider), Providers.asDaggerProvider(nassEnabledProvider));
  }

  public static OutputTextTransformer_Factory create(
      Provider<SynthesizedResponseTransformer> synthesizedResponseTransformerProvider,
      Provider<Moshi> moshiProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<Boolean> nassEnabledProvider) {
    return new OutputTextTransformer_Factory(synthesizedResponseTransformerProvider, moshiProvider, chatRepoProvider, nassEnabledProvider);
  }

  // The flag parameter is typed as javax.inject.Provider; the Dagger provider from the field fits
  // because it is a subtype.
  public static OutputTextTransformer newInstance(
      SynthesizedResponseTransformer synthesizedResponseTransformer, Moshi moshi, ChatRepo chatRepo,
      javax.inject.Provider<Boolean> nassEnabled) {
    return new OutputTextTransformer(synthesizedResponseTransformer, moshi, chatRepo, nassEnabled);
  }
}
