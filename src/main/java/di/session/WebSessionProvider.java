/*
 * Dagger factory that builds a new ThemeRepository on each get from nine dependency providers.
 * Seven are resolved at call time, so each repository receives whatever instances their bindings
 * give at that moment. The base URL and ApiVersion providers are passed on unresolved. create
 * wraps providers in a factory, and newInstance builds the repository directly from values.
 */
package di.session;

import android.webkit.CookieManager;

import app.model.ThemeColors;
import app.model.ThemeColorsRepository;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ApiVersion;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;
public final class WebSessionProvider implements Factory<ThemeRepository> {
  private final Provider<ThemeColors> session;

  private final Provider<CookieManager> cookieManager;

  private final Provider<String> baseUrl;

  private final Provider<EnvironmentManager> sdkConfig;

  private final Provider<VariantStore> networkConfig;

  private final Provider<CustomThemeColorsMapper> cache;

  private final Provider<ApiVersion> clientConfig;

  private final Provider<ThemeColorsRepository> authProvider;

  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Only stores the providers; none is resolved until get, so building this factory creates no
   * dependency.
   */
  public WebSessionProvider(Provider<ThemeColors> session,
      Provider<CookieManager> cookieManager, Provider<String> baseUrl,
      Provider<EnvironmentManager> sdkConfig, Provider<VariantStore> networkConfig,
      Provider<CustomThemeColorsMapper> cache, Provider<ApiVersion> clientConfig,
      Provider<ThemeColorsRepository> authProvider, Provider<CoroutineDispatcher> dispatcher) {
    this.session = session;
    this.cookieManager = cookieManager;
    this.baseUrl = baseUrl;
    this.sdkConfig = sdkConfig;
    this.networkConfig = networkConfig;
    this.cache = cache;
    this.clientConfig = clientConfig;
    this.authProvider = authProvider;
    this.dispatcher = dispatcher;
  }

  /**
   * Same as the constructor; it wraps the providers without resolving any of them.
   */
  public static WebSessionProvider create(
      Provider<ThemeColors> session, Provider<CookieManager> cookieManager,
      Provider<String> baseUrl, Provider<EnvironmentManager> sdkConfig,
      Provider<VariantStore> networkConfig, Provider<CustomThemeColorsMapper> cache,
      Provider<ApiVersion> clientConfig, Provider<ThemeColorsRepository> authProvider,
      Provider<CoroutineDispatcher> dispatcher) {
    return new WebSessionProvider(session, cookieManager, baseUrl, sdkConfig, networkConfig, cache, clientConfig, authProvider, dispatcher);
  }

  /**
   * Builds the repository from values that are already resolved, apart from the two providers it
   * takes as they are.
   */
  public static ThemeRepository newInstance(
      ThemeColors session, CookieManager cookieManager, javax.inject.Provider<String> baseUrl,
      EnvironmentManager sdkConfig, VariantStore networkConfig, CustomThemeColorsMapper cache,
      javax.inject.Provider<ApiVersion> clientConfig, ThemeColorsRepository authProvider,
      CoroutineDispatcher dispatcher) {
    return new ThemeRepository(session, cookieManager, baseUrl, sdkConfig, networkConfig, cache, clientConfig, authProvider, dispatcher);
  }

  /**
   * Every call makes a new ThemeRepository; whether it shares its session, cookie manager or
   * dispatcher instances with earlier ones depends on how those providers are bound.
   */
  @Override
  public ThemeRepository get() {
    // The provision providers for baseUrl and clientConfig are passed through as javax.inject.Provider
    // without calling get(); that only compiles if they share that type.
    return newInstance(session.get(), cookieManager.get(), baseUrl, sdkConfig.get(), networkConfig.get(), cache.get(), clientConfig, authProvider.get(), dispatcher.get());
  }
}
