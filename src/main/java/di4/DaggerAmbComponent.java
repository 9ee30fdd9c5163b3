package di4;

import android.app.Application;
import android.net.ConnectivityManager;

import client.AmbClientCreator;
import amb2.AmbClientFactory;
import client.AmbClientFactoryCreator;
import client.Endpoint;

import com.zennetec.amb.AMBClient;
import com.zennetec.amb.Logger;
import com.squareup.moshi.Moshi;

import e20.a0_2;

import ew.d;
import ew.f;
import ew.j;
import ew.k_2;

import javax.net.SocketFactory;

import qw.w_2;

public final class DaggerAmbComponent {
  public static AmbComponent.Builder builder() {
    return new BuilderImpl();
  }

  private static final class BuilderImpl implements AmbComponent.Builder {
    @Override
    public AmbComponent build(final Application application, final String name,
        final Endpoint endpoint, final Logger ambConfig) {
      j.b(application);
      j.b(name);
      j.b(endpoint);
      j.b(ambConfig);
      // Each build gets its own NetworkModule, so separate components share no module instance.
      return new ComponentImpl(new NetworkModule(), application, name, endpoint, ambConfig);
    }
  }

  private static final class ComponentImpl implements AmbComponent {
    private final ComponentImpl component = this;

    private k_2<String> nameProvider;

    private k_2<Endpoint> endpointProvider;

    private k_2<Moshi.Builder> moshiBuilderProvider;

    private k_2<Moshi> moshiProvider;

    private k_2<a0_2.a_2> retrofitBuilderProvider;

    private k_2<Application> applicationProvider;

    private k_2<ConnectivityManager> connectivityManagerProvider;

    private k_2<SocketFactory> socketFactoryProvider;

    private k_2<Logger> ambConfigProvider;

    private k_2<AmbClientFactory> clientSettingsProvider;

    private k_2<w_2> apiClientProvider;

    private k_2<AMBClient> ambClientProvider;

    private ComponentImpl(NetworkModule networkModuleParam, Application applicationParam,
        String nameParam, Endpoint endpointParam, Logger ambConfigParam) {
      initialize(networkModuleParam, applicationParam, nameParam, endpointParam, ambConfigParam);
    }

    /**
     * Order matters. Each factory captures the provider fields as they stand at create time, so a
     * provider must be assigned before any line that passes it. Moving a line earlier would hand
     * in null.
     */
    private void initialize(final NetworkModule networkModuleParam,
        final Application applicationParam, final String nameParam, final Endpoint endpointParam,
        final Logger ambConfigParam) {
      this.nameProvider = f.a(nameParam);
      this.endpointProvider = f.a(endpointParam);
      this.moshiBuilderProvider = d.c(MoshiBuilderFactory.create(networkModuleParam));
      // moshiProvider, retrofitBuilderProvider and socketFactoryProvider are used without d.c, so
      // every get() on them calls the module anew.
      this.moshiProvider = MoshiFactory.create(networkModuleParam, moshiBuilderProvider);
      this.retrofitBuilderProvider = RetrofitBuilderFactory.create(networkModuleParam, endpointProvider);
      this.applicationProvider = f.a(applicationParam);
      this.connectivityManagerProvider = d.c(ConnectivityManagerFactory.create(networkModuleParam, applicationProvider));
      this.socketFactoryProvider = SocketFactoryProvider.create(networkModuleParam, endpointProvider);
      this.ambConfigProvider = f.a(ambConfigParam);
      this.clientSettingsProvider = d.c(AmbClientFactoryCreator.create(moshiProvider, retrofitBuilderProvider, connectivityManagerProvider, socketFactoryProvider, ambConfigProvider));
      this.apiClientProvider = d.c(ApiClientFactory.create(networkModuleParam));
      // Comes last because it takes both clientSettingsProvider and apiClientProvider, which must
      // already be set.
      this.ambClientProvider = d.c(AmbClientCreator.create(nameProvider, endpointProvider, clientSettingsProvider, apiClientProvider, ambConfigProvider));
    }

    @Override
    public AMBClient getClient() {
      return ambClientProvider.get();
    }
  }
}
