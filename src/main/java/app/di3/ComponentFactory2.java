package app.di3;

import static ew.j.f;

import app.core.AppComponent;
import app.web.BaseBinding;
import app.web.WebViewClientDelegates;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ServiceNowSession;
import ew.e_2;
import ew.k_2;

/**
 * Supplies the WebViewClientDelegates built from the session, the environment, the AppComponent
 * and a BaseBinding.
 */
public final class ComponentFactory2 implements e_2<WebViewClientDelegates> {
  private final ApplicationModule configProvider;

  private final k_2<ServiceNowSession> serviceNowSessionProvider;

  private final k_2<EnvironmentManager> sessionProvider;

  private final k_2<AppComponent> appComponentProvider;

  private final k_2<BaseBinding> bindingProvider;

  public ComponentFactory2(
      ApplicationModule configProvider,
      k_2<ServiceNowSession> serviceNowSessionProvider,
      k_2<EnvironmentManager> sessionProvider,
      k_2<AppComponent> appComponentProvider,
      k_2<BaseBinding> bindingProvider) {
    this.configProvider = configProvider;
    this.serviceNowSessionProvider = serviceNowSessionProvider;
    this.sessionProvider = sessionProvider;
    this.appComponentProvider = appComponentProvider;
    this.bindingProvider = bindingProvider;
  }

  public static ComponentFactory2 create(
      ApplicationModule configProvider,
      k_2<ServiceNowSession> serviceNowSessionProvider,
      k_2<EnvironmentManager> sessionProvider,
      k_2<AppComponent> appComponentProvider,
      k_2<BaseBinding> bindingProvider) {
    return new ComponentFactory2(
        configProvider, serviceNowSessionProvider, sessionProvider, appComponentProvider,
        bindingProvider);
  }

  /**
   * The argument order here must match ApplicationModule.createRequestHandler.
   */
  public static WebViewClientDelegates provideComponent(
      ApplicationModule instance,
      ServiceNowSession serviceNowSession,
      EnvironmentManager session,
      AppComponent appComponent,
      BaseBinding binding) {
    return f(instance.createRequestHandler(serviceNowSession, session, appComponent, binding));
  }

  @Override
  public WebViewClientDelegates get() {
    return provideComponent(
        configProvider,
        serviceNowSessionProvider.get(),
        sessionProvider.get(),
        appComponentProvider.get(),
        bindingProvider.get());
  }
}
