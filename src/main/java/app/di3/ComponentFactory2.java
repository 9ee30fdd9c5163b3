/*
 * Produces the WebViewClientDelegates that AppModule.createRequestHandler builds from a session
 * object, an EnvironmentManager, an AppComponent and a BaseBinding. The module instance is held
 * directly and reused on every get(), while the other four are resolved from providers each time.
 * The static provideComponent makes the call and rejects a null result. Any caller holding the
 * pieces can use it without a factory.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.core2.AppComponent;
import app.web.BaseBinding;
import app.webview2.WebViewClientDelegates;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ServiceNowSession;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComponentFactory2 implements Factory<WebViewClientDelegates> {
  /**
   * A concrete module, not a provider, so every call goes to the same AppModule object.
   */
  private final AppModule configProvider;

  private final Provider<ServiceNowSession> serviceNowSessionProvider;

  private final Provider<EnvironmentManager> sessionProvider;

  private final Provider<AppComponent> appComponentProvider;

  private final Provider<BaseBinding> bindingProvider;

  public ComponentFactory2(
      AppModule configProvider,
      Provider<ServiceNowSession> serviceNowSessionProvider,
      Provider<EnvironmentManager> sessionProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<BaseBinding> bindingProvider) {
    this.configProvider = configProvider;
    this.serviceNowSessionProvider = serviceNowSessionProvider;
    this.sessionProvider = sessionProvider;
    this.appComponentProvider = appComponentProvider;
    this.bindingProvider = bindingProvider;
  }

  public static ComponentFactory2 create(
      AppModule configProvider,
      Provider<ServiceNowSession> serviceNowSessionProvider,
      Provider<EnvironmentManager> sessionProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<BaseBinding> bindingProvider) {
    return new ComponentFactory2(
        configProvider, serviceNowSessionProvider, sessionProvider, appComponentProvider,
        bindingProvider);
  }

  /**
   * The argument order here must match AppModule.createRequestHandler.
   */
  public static WebViewClientDelegates provideComponent(
      AppModule instance,
      ServiceNowSession serviceNowSession,
      EnvironmentManager session,
      AppComponent appComponent,
      BaseBinding binding) {
    // A null from createRequestHandler makes checkNotNullFromProvides throw a NullPointerException
    // here.
    return checkNotNullFromProvides(instance.createRequestHandler(serviceNowSession, session, appComponent, binding));
  }

  @Override
  public WebViewClientDelegates get() {
    // Dependencies are resolved left to right, the session object first and the binding last.
    return provideComponent(
        configProvider,
        serviceNowSessionProvider.get(),
        sessionProvider.get(),
        appComponentProvider.get(),
        bindingProvider.get());
  }
}
