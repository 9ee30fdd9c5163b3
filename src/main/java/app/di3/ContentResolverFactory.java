package app.di3;

import static ew.j.f;

import android.content.ContentResolver;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the ContentResolver, which ApplicationModule derives from a Context.
 */
public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final ApplicationModule configProvider;

  private final Provider<Context> contextProvider;

  public ContentResolverFactory(
      ApplicationModule configProvider, Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  public static ContentResolverFactory create(
      ApplicationModule configProvider, Provider<Context> contextProvider) {
    return new ContentResolverFactory(configProvider, contextProvider);
  }

  /**
   * Static so callers holding a Context need no factory instance.
   */
  public static ContentResolver provideContentResolver(
      ApplicationModule instance, Context context) {
    return f(instance.getContentResolver(context));
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(configProvider, contextProvider.get());
  }
}
