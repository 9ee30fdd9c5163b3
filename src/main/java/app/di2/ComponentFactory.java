/*
 * Creates the application-wide GlobalComponent from an Application and a RemoteLogSender. The
 * factory checks both arguments, then builds a component with a fresh ContextModule. Its
 * initialize step wires a Context provider and a Handler provider, each wrapped so it is computed
 * once per component. The component's accessors then combine these cached values with the stored
 * RemoteLogSender.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import app.logging.RemoteLogSender;
import app.net.EventMarker;

import com.zennetec.sdk.auth.DataWiper;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ComponentFactory {

    public static GlobalComponent.GlobalComponentFactory factory() {
        return new ComponentFactoryImpl();
    }

    private static final class ComponentImpl implements GlobalComponent {
        private final ComponentImpl self = this;
        private final ContextModule module;
        private Provider<Application> applicationProvider;
        private Provider<Context> contextProvider;
        private Provider<Handler> handlerProvider;

        private final RemoteLogSender dataConfig;

        private ComponentImpl(ContextModule contextModule, Application applicationParam,
                RemoteLogSender dataConfigParam) {
            this.dataConfig = dataConfigParam;
            this.module = contextModule;
            this.initialize(contextModule, applicationParam, dataConfigParam);
        }

        private void initialize(ContextModule contextModule, Application applicationParam, RemoteLogSender dataConfigParam) {
            applicationProvider = InstanceFactory.create(applicationParam);
            // DoubleCheck memoizes the Context, so every DataWiper built by this component shares
            // one value from ContextModule.
            contextProvider = DoubleCheck.provider(ContextProvider.createProvider(contextModule, applicationProvider));
            handlerProvider = DoubleCheck.provider(app.di2.HandlerProvider.createProvider(contextModule));
        }

        @Override
        public EventMarker getLogger() {
            // Not cached: each call asks the module for the logger again.
            return CoreServiceProvider.provideCoreService(module);
        }

        @Override
        public DataWiper getCredentials() {
            // Builds a new DataWiper on every call, but the context and handler come from the
            // memoized providers.
            return new DataWiper(contextProvider.get(), handlerProvider.get(), dataConfig);
        }
    }

    private static final class ComponentFactoryImpl implements GlobalComponent.GlobalComponentFactory {
        ComponentFactoryImpl() {
        }

        @Override
        public GlobalComponent create(Application application, RemoteLogSender dataConfig) {
            // Fails fast on null inputs before any module or provider is created.
            Preconditions.checkNotNull(application);
            Preconditions.checkNotNull(dataConfig);
            return new ComponentImpl(new ContextModule(), application, dataConfig);
        }
    }
}
