package app.homepage;

import com.zennetec.mobilesky.utils.ParcelableCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory that wraps the provided cache in a new ApplicationModule each time get() is called.
 */
public final class ActionStoreFactory implements Factory<ApplicationModule> {
  private final Provider<ParcelableCache> storeProvider;

  public ActionStoreFactory(Provider<ParcelableCache> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ApplicationModule get() {
    return newInstance(storeProvider.get());
  }

  public static ActionStoreFactory create(Provider<ParcelableCache> storeProvider) {
    return new ActionStoreFactory(storeProvider);
  }

  /**
   * Nothing is cached, so each call creates a separate ApplicationModule.
   */
  public static ApplicationModule newInstance(ParcelableCache store) {
    return new ApplicationModule(store);
  }
}
