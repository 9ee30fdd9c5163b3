/*
 * Dagger factory for ContextHelper. Each get() resolves a Context from its provider and passes it
 * to AppModule.createHelper, so every call yields a newly built helper.
 */
package app.di5;

import android.content.Context;

import app.helper.ContextHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
public final class ContextHelperFactory implements Factory<ContextHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextHelper get() {
    return provideContextHelper(module, contextProvider.get());
  }

  public static ContextHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ContextHelperFactory(module, contextProvider);
  }

  public static ContextHelper provideContextHelper(AppModule instance, Context context) {
    // A null result from the module raises NullPointerException here, so it never reaches the
    // injected class.
    return Preconditions.checkNotNullFromProvides(instance.createHelper(context));
  }
}
