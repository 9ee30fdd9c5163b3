/*
 * Dagger factory that builds a MockSession through the module's createMockSession, with the module
 * instance fixed by the constructor.
 */
package app.di3;

import android.content.Context;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.mock.MockSession;

/**
 * Supplies a MockSession from a Context and an EnvironmentManager, both read on each get.
 */
public final class MockServiceFactory implements dagger.internal.Factory<MockSession> {
  private final AppModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public MockServiceFactory(AppModule module, dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public MockSession get() {
    // The Context provider is called before the EnvironmentManager provider, and both values go
    // straight to provideMockService.
    return provideMockService(module, contextProvider.get(), sdkProvider.get());
  }

  public static MockSession provideMockService(AppModule instance, Context context,
      EnvironmentManager sdk) {
    // checkNotNullFromProvides turns a null session into a NullPointerException, so get returns
    // only non-null sessions.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMockSession(context, sdk));
  }
}
