/*
 * Builds a String for Dagger by handing the Context from its provider to AppModule.getDeviceId.
 * Nothing is cached, so each get() calls the module again.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppStringFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppStringFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppStringFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppStringFactory(module, contextProvider);
  }

  public static String provideAppString(AppModule module, Context context) {
    // Throws NullPointerException instead of returning null if getDeviceId yields null, so callers
    // of this binding never see null.
    return Preconditions.checkNotNullFromProvides(module.getDeviceId(context));
  }

  @Override
  public String get() {
    return provideAppString(module, contextProvider.get());
  }
}
