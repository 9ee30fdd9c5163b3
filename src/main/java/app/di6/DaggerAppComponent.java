/*
 * Builds the theming component's object graph from one Application instance. The static factory()
 * returns a factory whose create() rejects a null Application and builds a ComponentImpl with a
 * fresh AppModule. initialize then wires each provider from the ones built before it, so their
 * order matters. Each accessor on ThemingComponent only reads from one of these providers.
 */
package app.di6;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.model.ThemeColorsLiveData;
import app.model.ThemeColorsRepository;
import app.model.ThemeColorsRepositoryFactory;
import app.model.ThemeColorsState;
import app.model.ThemeColorsStateFactory;
import app.model.ThemeColorsSupplier;
import app.theming.ThemingComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.StateFlow;

 public final class DaggerAppComponent {
  public static ThemingComponent.ComponentFactory factory() {
    return new Factory();
  }

  private static final class Factory implements ThemingComponent.ComponentFactory {
    @Override
    public ThemingComponent create(Application application) {
      Preconditions.checkNotNull(application);
      return new ComponentImpl(new AppModule(), application);
    }
  }

  private static final class ComponentImpl implements ThemingComponent {
    private final ComponentImpl component = this;

    private Provider<Application> applicationProvider;

    private Provider<Context> contextProviderProvider;

    private Provider<ThemeColorsState> viewStateProvider;

    private Provider<ThemeColors> themeColorsProvider;

    private Provider<ThemeColorsRepository> resultProviderProvider;

    private Provider<ThemeColorsSupplier> repositoryProvider;

    private Provider<LiveData<ThemeColors>> liveDataProvider;

    private Provider<ThemeColorsLiveData> viewModelProvider;

    private Provider<StateFlow<ThemeColors>> flowProvider;

    private final AppModule module;

    private ComponentImpl(AppModule module, Application applicationParam) {

      this.module = module;

      // Wiring runs inside the constructor, so every provider field is set before any accessor can
      // be called.
      initialize(module, applicationParam);

    }

    /**
     * The order follows the dependency chain: Application, Context, state, colors, repository,
     * then the four views of the repository. The DoubleCheck wrappers cache each result for the
     * life of this component, so repeated calls return one shared instance. viewStateProvider is
     * not wrapped, but it is only read through the cached themeColorsProvider, so its factory runs
     * once.
     */
    private void initialize(final AppModule module, final Application applicationParam) {
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.contextProviderProvider = DoubleCheck.provider(ContextProviderFactory.create(module, applicationProvider));
      this.viewStateProvider = ThemeColorsStateFactory.create(contextProviderProvider);
      this.themeColorsProvider = DoubleCheck.provider(ViewStateFactory.create(module, viewStateProvider));
      // The supplier, LiveData, view model and flow below all take this one cached provider, so
      // they are built over the same repository instance.
      this.resultProviderProvider = DoubleCheck.provider(ThemeColorsRepositoryFactory.create(themeColorsProvider));
      this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(module, resultProviderProvider));
      this.liveDataProvider = DoubleCheck.provider(LiveDataFactory.create(module, resultProviderProvider));
      this.viewModelProvider = DoubleCheck.provider(ViewModelFactory.create(module, resultProviderProvider));
      this.flowProvider = DoubleCheck.provider(FlowFactory.create(module, resultProviderProvider));
    }

    @Override
    public ThemeColorsLiveData viewModel() {
      return viewModelProvider.get();
    }

    @Override
    public ThemeColors themeColors() {
      // Unlike viewState(), this result is not cached: each call asks the module again to derive
      // colors from the shared repository.
      return ViewStateFromResultFactory.provideViewState(module, resultProviderProvider.get());
    }

    @Override
    public ThemeColorsRepository repository() {
      return resultProviderProvider.get();
    }

    @Override
    public StateFlow<ThemeColors> flow() {
      return flowProvider.get();
    }

    @Override
    public ThemeColorsSupplier supplier() {
      return repositoryProvider.get();
    }

    @Override
    public ThemeColors viewState() {
      return themeColorsProvider.get();
    }

    @Override
    public LiveData<ThemeColors> liveData() {
      return liveDataProvider.get();
    }
  }
}
