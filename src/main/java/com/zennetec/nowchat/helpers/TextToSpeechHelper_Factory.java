/*
 * Makes a TextToSpeechHelper from an Android Context, fetching the context from its provider on
 * each get() call and passing it to the helper's constructor.
 */
package com.zennetec.nowchat.helpers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TextToSpeechHelper_Factory implements Factory<TextToSpeechHelper> {
  private final Provider<Context> contextProvider;

  public TextToSpeechHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TextToSpeechHelper get() {
    // Every call returns a new helper; nothing here caches one.
    return newInstance(contextProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider, so only one provider type is
   * stored.
   */
  public static TextToSpeechHelper_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new TextToSpeechHelper_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static TextToSpeechHelper_Factory create(Provider<Context> contextProvider) {
    return new TextToSpeechHelper_Factory(contextProvider);
  }

  public static TextToSpeechHelper newInstance(Context context) {
    return new TextToSpeechHelper(context);
  }
}
