package injection;

import adapter.Adapter;
import adaptiveauth.AdaptiveAuthConfig;
import adaptiveauth.AdaptiveAuthHost;
import avc.AvcConfig;
import avc.AvcDecoderFactory;
import providers.NetworkTokenProvider;
import android.webkit.CookieManager;
import com.google.gson.Gson;
import retrofit2.Retrofit;

/**
 * Module behind the adaptive-auth component's bindings; each *Factory in this package calls the
 * matching method on the single INSTANCE.
 */
public final class ProviderModule {
  public static final ProviderModule INSTANCE = new ProviderModule();

  private ProviderModule() {
  }

  public Gson gson() {
    return new Gson();
  }

  /**
   * A Retrofit builder that already converts bodies with the given Gson; callers add the base URL
   * and client.
   */
  public Retrofit.Builder gsonConverterFactory(Gson gson) {
    return new Retrofit.Builder()
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
  }

  public CookieManager cookieManager() {
    return CookieManager.getInstance();
  }

  /**
   * The instance URL the host is signed in to; null before an environment is chosen.
   */
  public String bindString(AdaptiveAuthHost application) {
    return application.getEnvironmentUrl();
  }

  public AvcDecoderFactory avcDecoderFactory(AvcConfig config) {
    return new AvcDecoderFactory(config);
  }

  /**
   * The network tokens come from the binding the given provider (the ModelProvider) makes.
   */
  public NetworkTokenProvider client(javax.inject.Provider<? extends NetworkTokenProvider> modelProvider) {
    return modelProvider.get();
  }

  public Adapter adapter(AdaptiveAuthHost application) {
    return new Adapter(application);
  }

  public AdaptiveAuthConfig config(AdaptiveAuthHost application) {
    return new AdaptiveAuthConfig("adaptive_auth/register_device");
  }
}
