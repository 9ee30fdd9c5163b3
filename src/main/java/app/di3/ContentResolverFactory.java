package app.di3;

import static ew.j.f;

import android.content.ContentResolver;
import android.content.Context;
import ew.e_2;
import ew.k_2;

/**
 * Supplies the ContentResolver, which ApplicationModule derives from a Context.
 */
public final class ContentResolverFactory implements e_2<ContentResolver> {
  private final ApplicationModule configProvider;

  private final k_2<Context> contextProvider;

  public ContentResolverFactory(
      ApplicationModule configProvider, k_2<Context> contextProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  public static ContentResolverFactory create(
      ApplicationModule configProvider, k_2<Context> contextProvider) {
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
