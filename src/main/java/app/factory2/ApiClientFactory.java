/*
 * Supplies a ParameterMapFragmentProvider from the argument-free
 * provideParameterMapFragmentProvider on OfflineAttachmentStorageManager.instance, and rejects a
 * null result through checkNotNullFromProvides. get() and the static provideApiClient follow the
 * same path.
 */
package app.factory2;

import custommap.ParameterMapFragmentProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
/** Factory class for creating instances of `ParameterMapFragmentProvider`. */
public final class ApiClientFactory implements Factory<ParameterMapFragmentProvider> {
  /**
   * The JVM initializes this holder class once, on the first getInstance call, so all callers
   * share one factory.
   */
  private static final class SingletonHolder {
    static final ApiClientFactory instance = new ApiClientFactory();
  }

  public static ApiClientFactory getInstance() {
    return ApiClientFactory.SingletonHolder.instance;
  }

  public static ParameterMapFragmentProvider provideApiClient() {
    return
    Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideParameterMapFragmentProvider());
  }

  @Override
  public ParameterMapFragmentProvider get() {
    return provideApiClient();
  }
}
