/*
 * Builds the object graph behind AMBClient. The builder checks its four arguments for null and
 * hands them, together with a new NetworkModule, to ComponentImpl. ComponentImpl's initialize
 * chains the providers so that each later factory receives the earlier ones it depends on.
 * getClient resolves the whole chain on its first call.
 */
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

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import javax.net.SocketFactory;

import io.reactivex.rxjava3.core.Scheduler;

public final class DaggerAmbComponent {
  public static AmbComponent.Builder builder() {
    return new BuilderImpl();
  }

  private static final class BuilderImpl implements AmbComponent.Builder {
    @Override
    public AmbComponent build(final Application application, final String name,
        final Endpoint endpoint, final Logger ambConfig) {
      Preconditions.checkNotNull(application);
      Preconditions.checkNotNull(name);
      Preconditions.checkNotNull(endpoint);
      Preconditions.checkNotNull(ambConfig);
      // Each build creates its own NetworkModule and its own set of DoubleCheck providers, so
      // every component caches its own instances.
      return new ComponentImpl(new NetworkModule(), application, name, endpoint, ambConfig);
    }
  }

  private static final class ComponentImpl implements AmbComponent {
    private final ComponentImpl component = this;

    private Provider<String> nameProvider;

    private Provider<Endpoint> endpointProvider;

    private Provider<Moshi.Builder> moshiBuilderProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<a0_2.a_2> retrofitBuilderProvider;

    private Provider<Application> applicationProvider;

    private Provider<ConnectivityManager> connectivityManagerProvider;

    private Provider<SocketFactory> socketFactoryProvider;

    private Provider<Logger> ambConfigProvider;

    private Provider<AmbClientFactory> clientSettingsProvider;

    private Provider<w_2> apiClientProvider;

    private Provider<AMBClient> ambClientProvider;

    private ComponentImpl(NetworkModule networkModuleParam, Application applicationParam,
        String nameParam, Endpoint endpointParam, Logger ambConfigParam) {
      initialize(networkModuleParam, applicationParam, nameParam, endpointParam, ambConfigParam);
    }

    private void initialize(final NetworkModule networkModuleParam,
        final Application applicationParam, final String nameParam, final Endpoint endpointParam,
        final Logger ambConfigParam) {
      // Assignment order matters here. Each field is read when it is passed to a later create
      // call, so moving a line below its use would hand that factory a null provider.
      this.nameProvider = InstanceFactory.create(nameParam);
      this.endpointProvider = InstanceFactory.create(endpointParam);
      // A DoubleCheck provider creates its value once per component and returns that value
      // afterwards. The Moshi, a0_2.a_2 and SocketFactory providers are not wrapped, so each get()
      // on them asks the module again.
      this.moshiBuilderProvider = DoubleCheck.provider(MoshiBuilderFactory.create(networkModuleParam));
      this.moshiProvider = MoshiFactory.create(networkModuleParam, moshiBuilderProvider);
      this.retrofitBuilderProvider = RetrofitBuilderFactory.create(networkModuleParam, endpointProvider);
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.connectivityManagerProvider = DoubleCheck.provider(ConnectivityManagerFactory.create(networkModuleParam, applicationProvider));
      this.socketFactoryProvider = SocketFactoryProvider.create(networkModuleParam, endpointProvider);
      this.ambConfigProvider = InstanceFactory.create(ambConfigParam);
      this.clientSettingsProvider = DoubleCheck.provider(AmbClientFactoryCreator.create(moshiProvider, retrofitBuilderProvider, connectivityManagerProvider, socketFactoryProvider, ambConfigProvider));
      this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(networkModuleParam));
      this.ambClientProvider = DoubleCheck.provider(AmbClientCreator.create(nameProvider, endpointProvider, clientSettingsProvider, apiClientProvider, ambConfigProvider));
    }

    /**
     * Returns the same AMBClient on every call for this component, and builds it with its
     * DoubleCheck dependencies on the first call.
     */
    @Override
    public AMBClient getClient() {
      return ambClientProvider.get();
    }
  }
}
