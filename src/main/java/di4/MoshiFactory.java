/*
 * Builds a Moshi by passing the builder from its provider to NetworkModule.moshi, and rejects a
 * null result through checkNotNullFromProvides.
 */
package di4;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MoshiFactory implements Factory<Moshi> {
  private final NetworkModule module;

  private final Provider<Moshi.Builder> moshiBuilderProvider;

  public MoshiFactory(NetworkModule module, Provider<Moshi.Builder> moshiBuilderProvider) {
    this.module = module;
    this.moshiBuilderProvider = moshiBuilderProvider;
  }

  public static MoshiFactory create(NetworkModule module,
      Provider<Moshi.Builder> moshiBuilderProvider) {
    return new MoshiFactory(module, moshiBuilderProvider);
  }

  public static Moshi provideMoshi(NetworkModule instance, Moshi.Builder moshiBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.moshi(moshiBuilder));
  }

  @Override
  public Moshi get() {
    // The builder is fetched first on each call. Under DaggerAmbComponent that provider is cached,
    // so repeated calls pass the same Moshi.Builder to the module.
    return provideMoshi(module, moshiBuilderProvider.get());
  }
}
