/*
 * Produces DefaultColorsAndStrings from an Android Context and a StringProviderImpl. get()
 * resolves both providers on each call and hands the values to newInstance. The factory holds only
 * the two providers, never a built instance.
 */
package com.zennetec.nowchat.network;

import android.content.Context;

import com.zennetec.nowchat.providers.StringProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DefaultColorsAndStrings_Factory implements Factory<DefaultColorsAndStrings> {
  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this field is a Provider of StringProviderImpl. get() calls .get() on it to
   * obtain the instance passed on.
   */
  private final Provider<StringProviderImpl> stringProvider;

  public DefaultColorsAndStrings_Factory(Provider<Context> contextProvider,
      Provider<StringProviderImpl> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public DefaultColorsAndStrings get() {
    return newInstance(contextProvider.get(), stringProvider.get());
  }

  /**
   * Overload for javax.inject providers, each adapted with Providers.asDaggerProvider before
   * storage.
   */
  public static DefaultColorsAndStrings_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StringProviderImpl> stringProvider) {
    return new DefaultColorsAndStrings_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(stringProvider));
  }

  public static DefaultColorsAndStrings_Factory create(Provider<Context> contextProvider,
      Provider<StringProviderImpl> stringProvider) {
    return new DefaultColorsAndStrings_Factory(contextProvider, stringProvider);
  }

  public static DefaultColorsAndStrings newInstance(Context context,
      StringProviderImpl stringProvider) {
    return new DefaultColorsAndStrings(context, stringProvider);
  }
}
