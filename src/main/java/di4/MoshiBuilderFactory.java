package di4;

import com.squareup.moshi.Moshi;

import ew.e_2;
import ew.j;

/**
 * Each get() asks the module for a builder. Nothing is kept here, so sharing one builder depends
 * on how this factory is wrapped.
 */
public final class MoshiBuilderFactory implements e_2<Moshi.Builder> {
  private final NetworkModule module;

  public MoshiBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  public static MoshiBuilderFactory create(NetworkModule module) {
    return new MoshiBuilderFactory(module);
  }

  public static Moshi.Builder provideMoshiBuilder(NetworkModule instance) {
    return j.f(instance.moshiBuilder());
  }

  @Override
  public Moshi.Builder get() {
    return provideMoshiBuilder(module);
  }
}
