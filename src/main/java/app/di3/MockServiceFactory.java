package app.di3;

import android.content.Context;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.mock.MockService;

/**
 * Supplies a MockService from a Context and an EnvironmentManager, both read on each get.
 */
public final class MockServiceFactory implements ew.e_2<MockService> {
  private final AppModule module;

  private final ew.k_2<Context> contextProvider;

  private final ew.k_2<EnvironmentManager> sdkProvider;

  public MockServiceFactory(AppModule module, ew.k_2<Context> contextProvider,
      ew.k_2<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public MockService get() {
    return provideMockService(module, contextProvider.get(), sdkProvider.get());
  }

  public static MockService provideMockService(AppModule instance, Context context,
      EnvironmentManager sdk) {
    // The module result is passed through ew.j.f.
    return ew.j.f(instance.createMockSession(context, sdk));
  }
}
