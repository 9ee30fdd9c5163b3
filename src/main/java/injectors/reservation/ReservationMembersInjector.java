/*
 * Fills a ReservationFragment's injected fields from five providers. injectMembers resolves each
 * provider once per call, in a fixed order, and hands each value to a static inject method that
 * assigns one fragment field. The static methods can also be called alone with values already in
 * hand. The assignments go straight to the fields, so those fields must remain visible to this
 * package.
 */
package injectors.reservation;

import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import app.parameter.ParameterPresenterFactory;
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationFragment;
import mapview.MapViewProvider;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

/**
 * Holds only providers; nothing is resolved until injectMembers runs.
 */
public final class ReservationMembersInjector implements MembersInjector<ReservationFragment> {
  private final Provider<ReservationScreenFactory> pseudoFragmentFactoryProvider;

  private final Provider<MapViewProvider> presenterProvider;

  private final Provider<ParameterPresenterFactory> writebackManagerFactoryProvider;

  private final Provider<LiveData<ThemeColors>> themeColorsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ReservationMembersInjector(Provider<ReservationScreenFactory> pseudoFragmentFactoryProvider,
      Provider<MapViewProvider> presenterProvider,
      Provider<ParameterPresenterFactory> writebackManagerFactoryProvider,
      Provider<LiveData<ThemeColors>> themeColorsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.pseudoFragmentFactoryProvider = pseudoFragmentFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.writebackManagerFactoryProvider = writebackManagerFactoryProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on injectMembers.
   */
  public static MembersInjector<ReservationFragment> create(
      Provider<ReservationScreenFactory> pseudoFragmentFactoryProvider,
      Provider<MapViewProvider> presenterProvider,
      Provider<ParameterPresenterFactory> writebackManagerFactoryProvider,
      Provider<LiveData<ThemeColors>> themeColorsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ReservationMembersInjector(pseudoFragmentFactoryProvider, presenterProvider,
        writebackManagerFactoryProvider, themeColorsProvider, viewModelFactoryProvider);
  }

  /**
   * Each provider is resolved anew on every injection, so two fragments get separate instances
   * unless a binding itself shares one.
   */
  @Override
  public void injectMembers(ReservationFragment instance) {
    injectSession(instance, pseudoFragmentFactoryProvider.get());
    injectRepository(instance, presenterProvider.get());
    injectLogger(instance, writebackManagerFactoryProvider.get());
    injectLiveData(instance, themeColorsProvider.get());
    injectTracker(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the factory to the fragment's pseudoFragmentFactory field.
   */
  public static void injectSession(ReservationFragment instance, ReservationScreenFactory session) {
    instance.pseudoFragmentFactory = session;
  }

  /**
   * Stores the MapViewProvider (the EncoderSource) in the fragment's presenter field.
   */
  public static void injectRepository(ReservationFragment instance, MapViewProvider repository) {
    instance.presenter = repository;
  }

  /**
   * Assigns the ParameterPresenterFactory to writebackManagerFactory.
   */
  public static void injectLogger(ReservationFragment instance,
      ParameterPresenterFactory logger) {
    instance.writebackManagerFactory = logger;
  }

  /**
   * The fragment receives the LiveData object itself rather than a current ThemeColors value, so
   * reads through it reflect whatever value it holds later.
   */
  public static void injectLiveData(ReservationFragment instance, LiveData<ThemeColors> liveData) {
    instance.themeColors = liveData;
  }

  /**
   * Stores the ViewModelFactory in viewModelFactory.
   */
  public static void injectTracker(ReservationFragment instance,
      ViewModelFactory tracker) {
    instance.viewModelFactory = tracker;
  }
}
