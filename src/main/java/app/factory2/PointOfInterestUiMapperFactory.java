/*
 * Dagger factory for PointOfInterestUiMapper. get() resolves the Android Context provider on each
 * call and passes the Context to
 * OfflineAttachmentStorageManager.instance.providePointOfInterestUiMapper;
 * checkNotNullFromProvides rejects a null result.
 */
package app.factory2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import indoormap.pointofinterest.PointOfInterestUiMapper;

public final class PointOfInterestUiMapperFactory implements Factory<PointOfInterestUiMapper> {
  private final Provider<Context> contextProvider;

  public PointOfInterestUiMapperFactory(Provider<Context> provider) {
    contextProvider = provider;
  }

  public static PointOfInterestUiMapperFactory create(Provider<Context> provider) {
    return new PointOfInterestUiMapperFactory(provider);
  }

  public static PointOfInterestUiMapper provide(Context context) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.providePointOfInterestUiMapper(context));
  }

  @Override
  public PointOfInterestUiMapper get() {
    // The Context is fetched at call time, so the mapper receives whatever Context the provider
    // yields at that moment.
    return provide(contextProvider.get());
  }
}
