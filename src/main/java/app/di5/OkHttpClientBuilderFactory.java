/*
 * Supplies an OkHttpClient.Builder by collecting eight dependencies from providers and passing
 * them to HttpClientFactory.createHttpClient. The dependencies are four header interceptors, a
 * token interceptor, a SocketFactory, a list of ConnectionSpecs and the EnvironmentManager. The
 * result is a Builder, not a finished client, so whoever receives it can still add settings before
 * calling build(). Several field names do not match the types they hold; the declared type is what
 * counts.
 */
package app.di5;

import app.network.AcceptLanguageInterceptor;
import app.network.ClientTypeHeaderInterceptor;
import app.network.DateFormatHeaderInterceptor;
import app.network.UserAgentInterceptor;
import app.auth.networktoken.NetworkTokenInterceptor;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import javax.net.SocketFactory;

import okhttp3.OkHttpClient;

public final class OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpClientFactory module;

  /**
   * Yields the UserAgentInterceptor, the first interceptor passed on.
   */
  private final Provider<UserAgentInterceptor> requestInterceptorProvider;

  /**
   * Despite its name, this holds the ClientTypeHeaderInterceptor provider, not any cache.
   */
  private final Provider<ClientTypeHeaderInterceptor> httpCache;

  /**
   * Holds the DateFormatHeaderInterceptor provider; the name does not describe its content.
   */
  private final Provider<DateFormatHeaderInterceptor> dispatcher;

  private final Provider<SocketFactory> socketFactoryProvider;

  /**
   * Supplies the ConnectionSpec list that limits which TLS or cleartext setups the client may use.
   */
  private final Provider<List<okhttp3.ConnectionSpec>> connectionSpecsProvider;

  /**
   * Holds the NetworkTokenInterceptor provider, whatever the name suggests.
   */
  private final Provider<NetworkTokenInterceptor> proxyProvider;

  /**
   * Holds the AcceptLanguageInterceptor provider.
   */
  private final Provider<AcceptLanguageInterceptor> retryProvider;

  /**
   * Holds the EnvironmentManager provider, passed last to createHttpClient.
   */
  private final Provider<EnvironmentManager> authenticatorProvider;

  public OkHttpClientBuilderFactory(HttpClientFactory module,
      Provider<UserAgentInterceptor> requestInterceptorProvider,
      Provider<ClientTypeHeaderInterceptor> httpCache,
      Provider<DateFormatHeaderInterceptor> dispatcher,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<List<okhttp3.ConnectionSpec>> connectionSpecsProvider,
      Provider<NetworkTokenInterceptor> proxyProvider,
      Provider<AcceptLanguageInterceptor> retryProvider,
      Provider<EnvironmentManager> authenticatorProvider) {
    this.module = module;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.httpCache = httpCache;
    this.dispatcher = dispatcher;
    this.socketFactoryProvider = socketFactoryProvider;
    this.connectionSpecsProvider = connectionSpecsProvider;
    this.proxyProvider = proxyProvider;
    this.retryProvider = retryProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The providers are read in exactly the parameter order of provideOkHttpClientBuilder.
    // Reordering the calls or the parameters would hand an interceptor to the wrong slot only if
    // the types matched, which they do not here, so the compiler guards this order.
    return provideOkHttpClientBuilder(module, requestInterceptorProvider.get(), httpCache.get(), dispatcher.get(), socketFactoryProvider.get(), connectionSpecsProvider.get(), proxyProvider.get(), retryProvider.get(), authenticatorProvider.get());
  }

  public static OkHttpClientBuilderFactory create(HttpClientFactory module,
      Provider<UserAgentInterceptor> requestInterceptorProvider,
      Provider<ClientTypeHeaderInterceptor> httpCache,
      Provider<DateFormatHeaderInterceptor> dispatcher,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<List<okhttp3.ConnectionSpec>> connectionSpecsProvider,
      Provider<NetworkTokenInterceptor> proxyProvider,
      Provider<AcceptLanguageInterceptor> retryProvider,
      Provider<EnvironmentManager> authenticatorProvider) {
    return new OkHttpClientBuilderFactory(module, requestInterceptorProvider, httpCache, dispatcher, socketFactoryProvider, connectionSpecsProvider, proxyProvider, retryProvider, authenticatorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(HttpClientFactory instance,
      UserAgentInterceptor requestInterceptor,
      ClientTypeHeaderInterceptor httpCache, DateFormatHeaderInterceptor dispatcher,
      SocketFactory socketFactory, List<okhttp3.ConnectionSpec> connectionSpecs, NetworkTokenInterceptor proxy,
      AcceptLanguageInterceptor retry, EnvironmentManager authenticator) {
    // Any null Builder from createHttpClient is rejected with a NullPointerException before it can
    // reach a caller.
    return Preconditions.checkNotNullFromProvides(instance.createHttpClient(requestInterceptor, httpCache, dispatcher, socketFactory, connectionSpecs, proxy, retry, authenticator));
  }
}
