package injection;

import adaptiveauth.AdaptiveAuthHost;
import app.auth.networktoken.DeviceRegistrationManager;
import app.auth.networktoken.NetworkTokenInterceptor;
import app.auth.networktoken.WebViewClientNetworkTokenHandler;
import com.zennetec.storage.StorageComponentApi;
import dagger.android.DispatchingAndroidInjector;
import app.theming.ThemingComponent;

/**
 * The adaptive-auth graph. One instance serves the whole process: EnvironmentManager sets it once
 * at startup, and activities built by the system read it back to inject themselves.
 */
public interface InjectorProvider {
  javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjector();

  NetworkTokenInterceptor authComponent();

  DeviceRegistrationManager coreComponent();

  WebViewClientNetworkTokenHandler webViewClientHandler();

  static void setComponent(InjectorProvider component) {
    Holder.component = component;
  }

  /**
   * Null until setComponent has run.
   */
  static InjectorProvider getComponent() {
    return Holder.component;
  }

  interface Builder {
    Builder appComponent(AdaptiveAuthHost appComponent);

    Builder storage(StorageComponentApi storage);

    Builder dispatcher(ThemingComponent dispatcher);

    InjectorProvider build();
  }

  final class Holder {
    private static volatile InjectorProvider component;

    private Holder() {
    }
  }
}
