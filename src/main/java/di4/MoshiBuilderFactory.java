/*
 * Supplies a Moshi.Builder from NetworkModule.moshiBuilder(), calling the module on each get() and
 * throwing through checkNotNullFromProvides if it returns null; DaggerAmbComponent caches the
 * result with DoubleCheck.
 */
package di4;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class MoshiBuilderFactory implements Factory<Moshi.Builder> {
  private final NetworkModule module;

  public MoshiBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  public static MoshiBuilderFactory create(NetworkModule module) {
    return new MoshiBuilderFactory(module);
  }

  public static Moshi.Builder provideMoshiBuilder(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.moshiBuilder());
  }

  @Override
  public Moshi.Builder get() {
    return provideMoshiBuilder(module);
  }
}
