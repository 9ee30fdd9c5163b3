/*
 * Pairs a fixed AppModule with a Context provider. get() resolves the Context on each call, and
 * the static provideContentResolver asks the module for the resolver.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.ContentResolver;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the ContentResolver, which AppModule derives from a Context.
 */
public final class ContentResolverFactory implements Factory<ContentResolver> {
  /**
   * Held as the module itself, so the same AppModule serves every call.
   */
  private final AppModule configProvider;

  private final Provider<Context> contextProvider;

  public ContentResolverFactory(
      AppModule configProvider, Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  public static ContentResolverFactory create(
      AppModule configProvider, Provider<Context> contextProvider) {
    return new ContentResolverFactory(configProvider, contextProvider);
  }

  public static ContentResolver provideContentResolver(
      AppModule instance, Context context) {
    // If getContentResolver returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of passing null on.
    return checkNotNullFromProvides(instance.getContentResolver(context));
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(configProvider, contextProvider.get());
  }
}
