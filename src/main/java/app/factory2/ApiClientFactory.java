package app.factory2;

import custommap.ParameterMapFragmentProvider;
import ew.e_2;
import ew.j;

/** Factory class for creating instances of `ParameterMapFragmentProvider`. */
public final class ApiClientFactory implements e_2<ParameterMapFragmentProvider> {
  /**
   * Single shared instance created on first getInstance call.
   */
  private static final class SingletonHolder {
    static final ApiClientFactory instance = new ApiClientFactory();
  }

  public static ApiClientFactory getInstance() {
    return ApiClientFactory.SingletonHolder.instance;
  }

  public static ParameterMapFragmentProvider provideApiClient() {
    // No dependencies; result passes through j.f.
    return
    j.f(OfflineAttachmentStorageManager.instance.provideParameterMapFragmentProvider());
  }

  @Override
  public ParameterMapFragmentProvider get() {
    return provideApiClient();
  }
}
